/*
 * Holds one ScannerInfo together with an optional parent id and an optional error, compared field
 * by field in equals and hashCode and printed by toString.
 */
package com.renrafen.selvator.ui.restore;

import com.renrafen.selvator.bean.ScannerInfo;

public final class ScannerInfoState {
    public final Throwable exception;
    public final Long parentId;
    public final ScannerInfo scannerInfo;

    public ScannerInfoState(Long parentId, ScannerInfo scannerInfo, Throwable exception) {
        this.parentId = parentId;
        this.scannerInfo = scannerInfo;
        this.exception = exception;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ScannerInfoState)) {
            return false;
        }
        ScannerInfoState scannerInfoState = (ScannerInfoState) obj;
        // Compares parentId, scannerInfo and exception in pairs, and any mismatch makes the states
        // unequal, so two states that differ only in their error are not equal.
        if (!com.bumptech.glide.c_2.e(this.parentId, scannerInfoState.parentId) || !com.bumptech.glide.c_2.e(this.scannerInfo, scannerInfoState.scannerInfo) || !com.bumptech.glide.c_2.e(this.exception, scannerInfoState.exception)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int parentIdHash;
        int exceptionHash;
        Long parentId = this.parentId;
        if (parentId == null) {
            parentIdHash = 0;
        } else {
            parentIdHash = parentId.hashCode();
        }
        // Combines the fields as ((parentIdHash * 31) + scannerInfo hash) * 31 + exceptionHash;
        // scannerInfo is used without a null check, so hashCode requires a non-null scannerInfo.
        int hashCode = (this.scannerInfo.hashCode() + (parentIdHash * 31)) * 31;
        Throwable exception = this.exception;
        if (exception != null) {
            exceptionHash = exception.hashCode();
        } else {
            exceptionHash = 0;
        }
        return hashCode + exceptionHash;
    }

    @Override
    public final String toString() {
        // The printed label is VMScanner rather than the class name.
        return "VMScanner(parentId=" + this.parentId + ", scannerInfo=" + this.scannerInfo + ", exception=" + this.exception + ")";
    }
}
