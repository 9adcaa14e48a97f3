package com.renrafen.lib.billing.callback;

import com.android.billingclient.api.Purchase;

import java.util.List;

/**
 * The end of a purchase flow: onSuccess with the verified purchases, or onFailure with the
 * response code and a second code (the request code, or a local error such as -4 or -5).
 */
public interface IPurchaseResponseListener {
    void onSuccess(int responseCode, List<Purchase> purchases);

    void onFailure(int responseCode, int subCode);
}
