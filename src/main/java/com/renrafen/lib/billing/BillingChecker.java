/*
 * Remembers the product of the most recent purchase in private preferences and, when a later
 * purchase query comes back empty, shows a one-time dialog offering to open the Google Play
 * subscription management page. setLastPurchase stores the first product id together with a
 * not-yet-shown flag. tryShowNotifyDialog asks BillingManager for current purchases and either
 * refreshes that record or, if nothing is owned, reads it back. The dialog appears at most once
 * per stored purchase because the flag is set to true after showing, and only setLastPurchase
 * resets it.
 */
package com.renrafen.lib.billing;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;

import com.renrafen.lib.billing.callback.IQueryResponseListener;
import com.cam.pdf.R;
import com.renrafen.lib.config.GlobalConfig;
import com.android.billingclient.api.Purchase;

import java.util.List;

public class BillingChecker {
    /**
     * Preference file name used by both accessors, so reads and writes go to the same store.
     */
    private static final String TAB_NAME = "tab_billing_check";
    public static final String KEY_SHOWED = "showed";
    public static final String KEY_SKU = "sku";

    private static SharedPreferences.Editor getEditor() {
        Context context = GlobalConfig.getInstance().getGlobalContext();
        return context.getSharedPreferences(TAB_NAME, Context.MODE_PRIVATE).edit();
    }

    private static SharedPreferences getSP() {
        Context context = GlobalConfig.getInstance().getGlobalContext();
        return context.getSharedPreferences(TAB_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Keeps only the first product id of a purchase; a null purchase or one with no products
     * leaves the stored record unchanged. commit writes synchronously, returning only after the
     * values are persisted.
     */
    @SuppressLint("ApplySharedPref")
    public static void setLastPurchase(Purchase purchase) {
        if(purchase == null) {
            return;
        }
        List<String> skuList = purchase.getProducts();
        if (skuList.size() <= 0) {
            return;
        }
        String sku = skuList.get(0);
        getSP().edit()
                .putBoolean(KEY_SHOWED, false)
                .putString(KEY_SKU, sku)
                .commit();
    }

    /**
     * Needs an Activity because the dialog is built on it and the store page is started from it;
     * all the work happens inside the query callback.
     */
    public static void tryShowNotifyDialog(final Activity activity) {
        BillingManager.getInstance().queryPurchases(new IQueryResponseListener() {
            @Override
            @SuppressLint("ApplySharedPref")
            public void onSkuListResponse(int responseCode, List<Purchase> purchases) {
                // A non-zero response code means the query failed, so nothing is known about
                // ownership and neither branch runs.
                if(responseCode != 0) {
                    return;
                }
                if(purchases == null) {
                    return;
                }
                // An owned purchase refreshes the record and re-arms the flag, so losing that
                // purchase later can prompt again.
                if(!purchases.isEmpty()) {
                    setLastPurchase(purchases.get(0));
                } else {
                    SharedPreferences sp = getSP();
                    // Defaulting to true means a device that never stored a purchase sees no
                    // dialog.
                    boolean showed = sp.getBoolean(KEY_SHOWED, true);
                    if(showed) {
                        return;
                    }
                    final String sku = sp.getString(KEY_SKU, "");
                    new AlertDialog.Builder(activity)
                            .setMessage(R.string._billing_error_fix_info)
                            .setPositiveButton(R.string._billing_error_fix_ok, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    String packageName = GlobalConfig.getInstance().getGlobalContext().getPackageName();
                                    Intent intent = new Intent();
                                    intent.setAction("android.intent.action.VIEW");
                                    String uri = "https://play.google.com/store/account/subscriptions";
                                    // Without a stored sku the general subscriptions page opens;
                                    // with one, sku and package are appended, e.g. sku monthly
                                    // adds ?sku=monthly&package= followed by this app's package
                                    // name.
                                    if(!TextUtils.isEmpty(sku)) {
                                        uri += "?sku=" + sku + "&package=" + packageName;
                                    }
                                    Uri url = Uri.parse(uri);
                                    intent.setData(url);
                                    activity.startActivity(intent);
                                    dialog.dismiss();
                                }
                            })
                            .setNegativeButton(R.string._billing_error_fix_cancel, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).create().show();
                    // Marked as shown right after show(), whichever button is later pressed, so
                    // dismissing the dialog also suppresses it until the next setLastPurchase.
                    sp.edit().putBoolean(KEY_SHOWED, true).commit();
                }
            }
        });
    }
}
