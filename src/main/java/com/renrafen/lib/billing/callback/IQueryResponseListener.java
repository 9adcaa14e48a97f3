package com.renrafen.lib.billing.callback;

import com.android.billingclient.api.Purchase;

import java.util.List;

/**
 * Receives the verified purchases of BillingManager.queryPurchases.
 */
public interface IQueryResponseListener {
    void onSkuListResponse(int responseCode, List<Purchase> purchases);
}
