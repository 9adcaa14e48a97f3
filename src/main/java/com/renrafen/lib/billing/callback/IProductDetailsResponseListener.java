/*
 * Library-named alias of the billing client's product-details callback, adding no methods.
 */
package com.renrafen.lib.billing.callback;

import com.android.billingclient.api.ProductDetailsResponseListener;

public interface IProductDetailsResponseListener extends ProductDetailsResponseListener {
}
