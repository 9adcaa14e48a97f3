/* Stand-in for Firebase App Check (not served): keeps the last token and hands it out. */
package com.google.firebase.appcheck.internal;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.appcheck.AppCheckToken;

public class DefaultFirebaseAppCheck {
    private AppCheckToken cachedToken;

    public synchronized void updateStoredToken(AppCheckToken token) {
        cachedToken = token;
    }

    public synchronized void retrieveStoredToken(TaskCompletionSource<Void> source) {
        source.trySetResult(null);
    }
}
