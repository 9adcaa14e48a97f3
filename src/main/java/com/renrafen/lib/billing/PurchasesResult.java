/*
 * Pairs a BillingResult with the purchases that came with it, both given at construction and
 * exposed read-only.
 */
package com.renrafen.lib.billing;

import androidx.annotation.NonNull;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import java.util.List;

public class PurchasesResult {

    private final BillingResult billingResult;

    /**
     * Stored as passed in, without a copy, so callers share this list.
     */
    private final List<Purchase> list;

    public PurchasesResult(@NonNull BillingResult billingResult, @NonNull List<Purchase> list) {
        this.billingResult = billingResult;
        this.list = list;
    }

    public final BillingResult getBillingResult() {
        return this.billingResult;
    }

    public final List<Purchase> getPurchasesList() {
        return this.list;
    }

    /**
     * Reads the code from the stored result on each call.
     */
    public final int getResponseCode() {
        return this.billingResult.getResponseCode();
    }
}
