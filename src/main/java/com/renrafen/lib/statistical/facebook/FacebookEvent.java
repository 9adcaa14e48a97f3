/*
 * Analytics sink with type bit 16 that writes each event to Logcat, and only after init has stored
 * an app id.
 */
package com.renrafen.lib.statistical.facebook;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.renrafen.lib.statistical.EventAble;

/**
 * Facebook app events sink. Events go to Logcat (tag FacebookEvent), once init has set the app id.
 */
public final class FacebookEvent implements EventAble {

    public static final int TYPE = 16;
    private static final String TAG = "FacebookEvent";
    private static final FacebookEvent INSTANCE = new FacebookEvent();

    /**
     * Null until init runs; it doubles as the "initialised" flag for logEvent.
     */
    private String mAppId;

    private FacebookEvent() {
    }

    public static FacebookEvent getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appId) {
        // The context is not kept; only the id is stored.
        mAppId = appId;
    }

    @Override
    public int getType() {
        return TYPE;
    }

    @Override
    public void logEvent(Context context, String eventName, Bundle params) {
        if (mAppId == null) {
            // Events logged before init are dropped silently, not queued.
            return;
        }
        // Null params are printed as "{}".
        Log.d(TAG, "event " + eventName + " " + (params != null ? params : "{}"));
    }
}
