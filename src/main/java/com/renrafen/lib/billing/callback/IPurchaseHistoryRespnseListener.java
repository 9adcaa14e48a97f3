/*
 * Library-named alias of the billing client's purchase-history callback, adding no methods.
 */
package com.renrafen.lib.billing.callback;

import com.android.billingclient.api.PurchaseHistoryResponseListener;

public interface IPurchaseHistoryRespnseListener extends PurchaseHistoryResponseListener {
}
