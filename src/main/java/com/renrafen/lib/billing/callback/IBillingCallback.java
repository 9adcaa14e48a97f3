package com.renrafen.lib.billing.callback;

import com.android.billingclient.api.Purchase;

import java.util.List;

/**
 * Follows the billing process: setup, the first purchase query and each purchase flow.
 */
public interface IBillingCallback {
    void onBeginSetUp();

    void onSetUpFinished(boolean isSubscriptionSupported, int responseCode);

    void onRetrySetUp();

    void onFirstQueryResponse(int responseCode, List<Purchase> purchases);

    void startPurchaseFlow(CallBackInfo info);

    void onPurchaseSuccess(CallBackInfo info);

    void onPurchaseFailure(CallBackInfo info);
}
