/*
 * Holds one loaded page of a folder listing: the parent's local and cloud ids, its items, the
 * token for the next page and an optional error. Values of the view model's resultsByHash map are
 * cast to this type. Path-bar clicks read it to refill the list, and loadScannerList reads it to
 * build the next-page request. Apart from nextPageToken, every field is final.
 */
package com.renrafen.selvator.ui.restore;

import com.renrafen.selvator.bean.ScannerInfo;

import java.util.ArrayList;
import java.util.List;

public final class ScannerListState {
    public final Throwable exception;
    /**
     * The only non-final field, and it takes part in equals and hashCode, so changing it changes
     * the object's hash, which matters whenever the object is held as a hash key.
     */
    public String nextPageToken;
    public final String parentCloudId;
    public final Long parentId;
    public final List<ScannerInfo> scannerInfos;

    /**
     * Convenience constructor for a successful load, which leaves exception null.
     */
    public ScannerListState(Long parentId, String parentCloudId, ArrayList scannerInfos, String nextPageToken) {
        this(parentId, parentCloudId, scannerInfos, nextPageToken, null);
    }

    public ScannerListState(Long parentId, String parentCloudId, ArrayList scannerInfos, String nextPageToken, Throwable exception) {
        this.parentId = parentId;
        this.parentCloudId = parentCloudId;
        // The caller's list is stored as given, without a copy, so later changes to that list show
        // through scannerInfos.
        this.scannerInfos = scannerInfos;
        this.nextPageToken = nextPageToken;
        this.exception = exception;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ScannerListState)) {
            return false;
        }
        ScannerListState scannerListState = (ScannerListState) obj;
        if (!com.bumptech.glide.c_2.e(this.parentId, scannerListState.parentId) || !com.bumptech.glide.c_2.e(this.parentCloudId, scannerListState.parentCloudId) || !com.bumptech.glide.c_2.e(this.scannerInfos, scannerListState.scannerInfos) || !com.bumptech.glide.c_2.e(this.nextPageToken, scannerListState.nextPageToken) || !com.bumptech.glide.c_2.e(this.exception, scannerListState.exception)) {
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
        String parentCloudId = this.parentCloudId;
        // The hash chains parentId, parentCloudId, scannerInfos, nextPageToken and exception in
        // that order, multiplying by 31 at each step. Null fields count as 0, except scannerInfos,
        // which must be non-null.
        int hashCode = ((parentCloudId == null ? 0 : parentCloudId.hashCode()) + (parentIdHash * 31)) * 31;
        int hashCode2 = this.scannerInfos.hashCode();
        String nextPageToken = this.nextPageToken;
        int hashCode3 = ((nextPageToken == null ? 0 : nextPageToken.hashCode()) + ((hashCode2 + hashCode) * 31)) * 31;
        Throwable exception = this.exception;
        if (exception != null) {
            exceptionHash = exception.hashCode();
        } else {
            exceptionHash = 0;
        }
        return hashCode3 + exceptionHash;
    }

    @Override
    public final String toString() {
        // The printed label is VMScannerList rather than the class name.
        return "VMScannerList(parentId=" + this.parentId + ", parentCloudId=" + this.parentCloudId + ", scannerInfos=" + this.scannerInfos + ", nextPageToken=" + this.nextPageToken + ", exception=" + this.exception + ")";
    }
}
