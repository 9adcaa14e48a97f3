/*
 * Library-named alias of the billing client's consume callback, adding no methods.
 */
package com.renrafen.lib.billing.callback;

import com.android.billingclient.api.ConsumeResponseListener;

public interface IConsumeResponseListener extends ConsumeResponseListener {
}
