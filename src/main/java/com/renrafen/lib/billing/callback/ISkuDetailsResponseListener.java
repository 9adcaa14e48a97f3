/*
 * Library-named alias of the billing client's SKU-details callback, adding no methods.
 */
package com.renrafen.lib.billing.callback;

import com.android.billingclient.api.SkuDetailsResponseListener;

public interface ISkuDetailsResponseListener extends SkuDetailsResponseListener {
}
