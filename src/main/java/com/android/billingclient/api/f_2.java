package com.android.billingclient.api;

/**
 * Play Billing's per-product flow parameters, merged into this app by the shrinker.
 */
public final class f_2 {
    public r_2 a;
}
