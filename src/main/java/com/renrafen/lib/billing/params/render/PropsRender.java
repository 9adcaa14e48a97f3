package com.renrafen.lib.billing.params.render;

import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.renrafen.lib.billing.params.Props;

import java.util.List;

/**
 * Fills purchase Props from what the store returned. Each join returns the props it filled (a new
 * one when given null).
 */
public interface PropsRender {
    Props join(Props props, List<Purchase> purchases);

    Props join(Props props, SkuDetails details);

    Props join(Props props, ProductDetails product);
}
