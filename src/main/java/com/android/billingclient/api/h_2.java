package com.android.billingclient.api;

/**
 * Play Billing's subscription-update parameters, merged into this app by the shrinker: the old
 * purchase token, the replacement modes and the external transaction id.
 */
public final class h_2 {
    public int a;
    public int b;
    public String c;
    public String d;

    public h_2(int unused) {
    }
}
