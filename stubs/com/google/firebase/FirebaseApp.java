/*
 * Stand-in for Firebase's FirebaseApp (Firebase is not served): only the application context the
 * other stand-ins need. It is the one given to initializeApp, else the running application.
 */
package com.google.firebase;

import android.content.Context;

public final class FirebaseApp {
    private static Context applicationContext;

    private FirebaseApp() {
    }

    public static synchronized void initializeApp(Context context) {
        applicationContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized Context getApplicationContext() {
        if (applicationContext == null) {
            try {
                applicationContext = (Context) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("FirebaseApp is not initialized", e);
            }
        }
        return applicationContext;
    }
}
