package com.renrafen.lib.statistical.firebase.extra;

import android.content.Context;

import com.renrafen.lib.statistical.privacy.PrivacyManager;

/**
 * Decides whether an event may be sent. By default only after the user agreed to data collection.
 */
public class DefaultEventController {

    public boolean needSend(Context ctx, String eventName) {
        return PrivacyManager.getInstance().isUserAgreeAuthorizeDataCollection(ctx);
    }
}
