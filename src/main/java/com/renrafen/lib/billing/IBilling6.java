/*
 * Declares the product-details side of billing: a bulk query split into subscription and in-app
 * ids, single and typed product queries whose results go to a listener, and two purchase-flow
 * starters, one of which also takes an account id, both carrying props and reporting the outcome
 * to a purchase listener.
 */
package com.renrafen.lib.billing;

import android.app.Activity;

import com.renrafen.lib.billing.callback.IProductDetailsResponseListener;
import com.renrafen.lib.billing.callback.IPurchaseResponseListener;
import com.renrafen.lib.billing.params.Props;

import java.util.List;

/**
 * The product-details (Billing 5+) part of the billing API; offerIndex picks the subscription
 * offer to buy.
 */
public interface IBilling6 {
    void queryProductDetailAsync(List<String> subIds, List<String> inAppIds);

    void queryProductDetailsAsync(String productId, IProductDetailsResponseListener listener);

    void queryProductDetailsAsync(String productType, List<String> productIds, IProductDetailsResponseListener listener);

    void initiatePurchaseFlow(Activity activity, String productId, int offerIndex, Props props,
            IPurchaseResponseListener listener);

    void initiatePurchaseFlow(Activity activity, String productId, String accountId, int offerIndex,
            Props props, IPurchaseResponseListener listener);
}
