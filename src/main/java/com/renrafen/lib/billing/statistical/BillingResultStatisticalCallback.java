/*
 * Turns purchase callbacks into analytics events: start, success and failure each map to a named
 * event that carries the purchase props plus the sku, function and response code. Setup and query
 * callbacks are ignored.
 */
package com.renrafen.lib.billing.statistical;

import android.content.Context;
import android.os.Bundle;

import com.android.billingclient.api.Purchase;
import com.renrafen.lib.billing.callback.CallBackInfo;
import com.renrafen.lib.billing.callback.IBillingCallback;
import com.renrafen.lib.statistical.StatisticalManager;

import java.util.List;

/**
 * Reports the start and the outcome of each purchase flow as analytics events.
 */
public class BillingResultStatisticalCallback implements IBillingCallback {

    private final Context mContext;

    public BillingResultStatisticalCallback(Context context) {
        // The application context is kept when there is one, so holding it does not keep an
        // activity alive.
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    @Override
    public void onBeginSetUp() {
    }

    @Override
    public void onSetUpFinished(boolean isSubscriptionSupported, int responseCode) {
    }

    @Override
    public void onRetrySetUp() {
    }

    @Override
    public void onFirstQueryResponse(int responseCode, List<Purchase> purchases) {
    }

    @Override
    public void startPurchaseFlow(CallBackInfo info) {
        log("billing_start", info);
    }

    @Override
    public void onPurchaseSuccess(CallBackInfo info) {
        log("billing_success", info);
    }

    @Override
    public void onPurchaseFailure(CallBackInfo info) {
        log("billing_failure", info);
    }

    private void log(String eventName, CallBackInfo info) {
        // The props form the base bundle, so a prop stored under "sku", "function" or
        // "response_code" is overwritten by the fields below; with no props, only those three
        // values are sent.
        Bundle params = info.getProps() != null ? info.getProps().toBundle() : new Bundle();
        params.putString("sku", info.getSkuId());
        params.putString("function", info.getFunctionType());
        params.putInt("response_code", info.getResponseCode());
        StatisticalManager.getInstance().logEvent(mContext, eventName, params);
    }
}
