/*
 * Keeps the last known billing state in one private SharedPreferences file, with one key per SKU,
 * function or store feature, built from a fixed prefix plus the given id. Writes use apply, so
 * later reads in this process see the new value at once while the disk write is queued.
 */
package com.renrafen.lib.billing;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The last known billing state, kept across starts: which SKUs are bought, which functions they
 * unlock, and which store features the device supports (0 unknown, 1 supported, 2 unsupported).
 */
public class BillingDb {

    private static final String NAME = "lib_billing_db";
    private static final String SKU = "sku_bought_";
    private static final String FUNCTION = "function_support_";
    private static final String FEATURE = "feature_supported_";

    private final SharedPreferences mPrefs;

    public BillingDb(Context context) {
        mPrefs = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * BillingHelper finds this method through reflection by this exact name, so renaming it makes
     * that lookup fail and report false.
     */
    public boolean isFunctionSpport(String function) {
        return mPrefs.getBoolean(FUNCTION + function, false);
    }

    public void setFunctionSupport(String function, boolean support) {
        mPrefs.edit().putBoolean(FUNCTION + function, support).apply();
    }

    public boolean isSkuBought(String skuId) {
        return mPrefs.getBoolean(SKU + skuId, false);
    }

    public void setSkuBought(String skuId, boolean bought) {
        mPrefs.edit().putBoolean(SKU + skuId, bought).apply();
    }

    /**
     * A feature that was never stored returns 0, meaning unknown.
     */
    public int getFeatureSupported(String feature) {
        return mPrefs.getInt(FEATURE + feature, 0);
    }

    public void updateFeatureSupported(String feature, int supported) {
        mPrefs.edit().putInt(FEATURE + feature, supported).apply();
    }
}
