/*
 * Contract for an object that owns a BillingClient and drives purchases: it starts a flow by
 * billing key, receives queried product details and purchase results, maps product ids to billing
 * types, and runs requests through executeServiceRequest. getClient may return null, so callers
 * must check it.
 */
package com.renrafen.lib.billing;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renrafen.lib.billing.callback.IPurchaseResponseListener;
import com.renrafen.lib.billing.params.Props;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;

public interface BillingHost {
    void startPurchaseFlow(String billingKey);

    @Nullable
    BillingClient getClient();

    void onProductQueried(@Nullable ProductDetails product);

    void onPurchasesUpdated(@NonNull BillingResult result);

    @Nullable
    String getBillingTypeById(@NonNull String productId);

    void executeServiceRequest(@NonNull Runnable runnable);

    void setCurrentPurchase(@Nullable IPurchaseResponseListener listener,
        @NonNull String type, @Nullable String productId, @NonNull Props props);
}
