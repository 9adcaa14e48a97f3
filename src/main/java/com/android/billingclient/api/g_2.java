package com.android.billingclient.api;

/**
 * Play Billing's subscription-update builder, merged into this app by the shrinker: only the flag
 * that CloudSyncManager.buildFlowParams reads.
 */
public final class g_2 {
    /** Whether the flow may start without old-purchase information. */
    public boolean a;
}
