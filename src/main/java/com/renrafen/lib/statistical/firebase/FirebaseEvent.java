/*
 * Analytics sink with type bit 4 that writes events to Logcat once a replaceable controller lets
 * them through. User properties are logged directly. With the default controller, an event passes
 * only after the user agreed to data collection in PrivacyManager.
 */
package com.renrafen.lib.statistical.firebase;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.renrafen.lib.statistical.EventAble;
import com.renrafen.lib.statistical.firebase.extra.DefaultEventController;

/**
 * Firebase analytics sink. Events and user properties go to Logcat (tag FirebaseEvent).
 */
public final class FirebaseEvent implements EventAble {

    public static final int TYPE = 4;
    private static final String TAG = "FirebaseEvent";
    private static final FirebaseEvent INSTANCE = new FirebaseEvent();

    /**
     * Gate consulted for every event; it starts as the default consent-based controller.
     */
    private DefaultEventController mController = new DefaultEventController();

    private FirebaseEvent() {
    }

    public static FirebaseEvent getInstance() {
        return INSTANCE;
    }

    public void setDefaultEventController(DefaultEventController controller) {
        // Passing null restores the default controller, so mController is never null.
        mController = controller != null ? controller : new DefaultEventController();
    }

    public void updateUserProperty(String name, String value) {
        // Not gated by the controller, unlike logEvent.
        Log.d(TAG, "user property " + name + " = " + value);
    }

    @Override
    public int getType() {
        return TYPE;
    }

    @Override
    public void logEvent(Context context, String eventName, Bundle params) {
        // The controller decides per event name; the default one ignores the name and returns the
        // stored data-collection answer, which is false until the user agrees.
        if (!mController.needSend(context, eventName)) {
            return;
        }
        Log.d(TAG, "event " + eventName + " " + (params != null ? params : "{}"));
    }
}
