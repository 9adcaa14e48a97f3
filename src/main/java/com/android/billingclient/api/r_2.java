package com.android.billingclient.api;

import org.json.JSONObject;

/**
 * Play Billing's product details, merged into this app by the shrinker: the raw JSON and the
 * product type read by CloudSyncManager.buildFlowParams.
 */
public final class r_2 {
    public JSONObject b;
    /** The product type ("inapp", "subs", "play_pass_subs"). */
    public String d;
}
