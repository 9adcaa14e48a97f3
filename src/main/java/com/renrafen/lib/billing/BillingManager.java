/*
 * Abstract billing facade declaring initialization, purchase flows, queries, consumption, listener
 * registration and feature checks; getInstance obtains the concrete implementation from ImplUtil,
 * and BillingChecker uses it to query current purchases. Setup is reported through onBeginSetUp,
 * onSetUpFinished and onRetrySetUp. Purchase outcomes are reported through onPurchaseSuccess and
 * onPurchaseFailure, carrying a CallBackInfo. Callers get query and purchase results through the
 * listener interfaces they pass in.
 */
package com.renrafen.lib.billing;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.renrafen.lib.billing.callback.CallBackInfo;
import com.renrafen.lib.billing.callback.IBillingCallback;
import com.renrafen.lib.billing.callback.IBillingUpdateListener;
import com.renrafen.lib.billing.callback.IConsumeResponseListener;
import com.renrafen.lib.billing.callback.IPurchaseHistoryRespnseListener;
import com.renrafen.lib.billing.callback.IPurchaseResponseListener;
import com.renrafen.lib.billing.callback.IQueryResponseListener;
import com.renrafen.lib.billing.callback.ISkuDetailsResponseListener;
import com.renrafen.lib.billing.function.BillingFunction;
import com.renrafen.lib.billing.params.Props;
import com.renrafen.lib.billing.params.render.PropsRender;
import com.renrafen.lib.protocol.impl.ImplUtil;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.InAppMessageResponseListener;

import java.util.List;

@Keep
public abstract class BillingManager
        implements IBilling6
{
    /**
     * Delegates to ImplUtil on each call; whether the same instance comes back each time is
     * decided there.
     */
    public static BillingManager getInstance() {
        return ImplUtil.getInstance(BillingManager.class);
    }

    /**
     * The three init overloads add, in turn, a cut flag and a PropsRender such as
     * DefaultPropsRender, which fills purchase properties; each returns a BillingManager.
     */
    public abstract BillingManager init(String appKey);
    public abstract BillingManager init(String appKey, boolean cut);
    public abstract BillingManager init(String appKey, boolean cut, PropsRender billing);
    public abstract void startPurchaseFlow(CallBackInfo info);
    /**
     * Differs from the next overload only by the extra oldSkus string.
     */
    public abstract void initiatePurchaseFlow(Activity activity, String key, String oldSkus, Props props, IPurchaseResponseListener listener);
    public abstract void initiatePurchaseFlow(Activity activity, String key, Props props, IPurchaseResponseListener listener);
    public abstract boolean isSkuBought(String... skus);
    public abstract boolean isFunctionSupport(String function);
    public abstract boolean isFunctionSupport(Context context, String function);
    /**
     * The listener receives a response code and a purchase list; BillingChecker treats 0 as
     * success and a null list as no answer.
     */
    public abstract void queryPurchases(IQueryResponseListener listener);
    public abstract void queryPurchaseHistoryAsync(String skuType, IPurchaseHistoryRespnseListener listener);
    public abstract void querySkuDetailsAsync(String skuType, List<String> skuList, ISkuDetailsResponseListener listener);
    public abstract void querySkuDetailsAsync(String skuType, ISkuDetailsResponseListener listener);
    public abstract void querySkuDetailAsync();
    public abstract void registerBillingUpdatesListener(IBillingUpdateListener listener);
    public abstract void unregisterBillingUpdatesListener(IBillingUpdateListener listener);
    public abstract void onRetrySetUp();
    public abstract void consumePurchases(String token, IConsumeResponseListener listener);
    public abstract void onBeginSetUp();
    public abstract void onSetUpFinished(boolean result, BillingResult billingResult);
    public abstract void onPurchaseSuccess(CallBackInfo info);
    public abstract void onPurchaseFailure(CallBackInfo info);
    public abstract void onFirstQueryResponse(int responseCode, List<Purchase> purchasesList);
    /**
     * addProcessCallback and addFunction return a BillingManager, so registrations can be chained.
     */
    public abstract BillingManager addProcessCallback(@NonNull IBillingCallback processCallback);
    public abstract BillingManager addFunction(BillingFunction function);
    public abstract void handlePaymentDeclines(Activity activity, InAppMessageResponseListener params);
    public abstract List<IBillingCallback> getProcessCallback();
    public abstract void openPlayStoreSubscriptions(Context context);
    public abstract boolean isSubscriptionSupported();
    public abstract boolean isFeatureSupported(String feature);
    public abstract boolean isProductDetailsSupported();
}
