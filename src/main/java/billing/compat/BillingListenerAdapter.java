/*
 * Bridges two billing-library callbacks, product details and SKU details, onto one
 * ProductDetailsListener held in callback. Each response is forwarded with its BillingResult and
 * list unchanged, so a single UI listener serves both query paths.
 */
package billing.compat;

import com.renrafen.lib.billing.callback.IProductDetailsResponseListener;
import com.renrafen.lib.billing.callback.ISkuDetailsResponseListener;
import com.android.billingclient.api.BillingResult;
import com.bumptech.glide.c_2;

import java.util.List;

import app.vip.ui.ProductDetailsListener;

public final class BillingListenerAdapter implements IProductDetailsResponseListener, ISkuDetailsResponseListener {
    public final ProductDetailsListener callback;

    public BillingListenerAdapter(ProductDetailsListener productDetailsListener) {
        this.callback = productDetailsListener;
    }

    @Override
    public void onProductDetailsResponse(BillingResult billingResult, List list) {
        ProductDetailsListener callback = this.callback;
        c_2.n(callback, "$callback");
        c_2.n(billingResult, "billingResult");
        c_2.n(list, "detailsList");
        callback.onProductDetailsResponse(billingResult, list);
    }

    @Override
    public void onSkuDetailsResponse(BillingResult billingResult, List list) {
        // Only callback and billingResult go through c_2.n here; unlike the product-details path,
        // the list is forwarded without that step.
        ProductDetailsListener callback = this.callback;
        c_2.n(callback, "$callback");
        c_2.n(billingResult, "billingResult");
        callback.onSkuDetailsResponse(billingResult, list);
    }
}
