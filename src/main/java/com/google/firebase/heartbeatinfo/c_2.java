package com.google.firebase.heartbeatinfo;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

/**
 * The app's own API 26 helpers (callers check the SDK level): notification channels and the
 * foreground service start. Channel ids
 * match the ones the services post to: "backup_restore", "message" and "default".
 */
public final class c_2 {

    private c_2() {
    }

    /** Marks the start of an API 26 block; nothing to do at run time. */
    public static void o() {
    }

    /** Channel for backup, restore and download progress. */
    public static NotificationChannel w(CharSequence name) {
        return new NotificationChannel("backup_restore", name, NotificationManager.IMPORTANCE_LOW);
    }

    /** Progress updates make no sound. */
    public static void p(NotificationChannel channel) {
        channel.setSound(null, null);
    }

    /** No vibration for the channel. */
    public static void z(NotificationChannel channel) {
        channel.enableVibration(false);
    }

    /** Channel for result messages (backup/restore finished or failed). */
    public static NotificationChannel B(CharSequence name) {
        return new NotificationChannel("message", name, NotificationManager.IMPORTANCE_HIGH);
    }

    /** Result messages show a badge on the launcher icon. */
    public static void C(NotificationChannel channel) {
        channel.setShowBadge(true);
    }

    /** Channel of the upload/download services of the PDF-to-Word job. */
    public static NotificationChannel a() {
        return new NotificationChannel("default", "Default", NotificationManager.IMPORTANCE_LOW);
    }

    /** Starts a service that will go to the foreground (API 26+). */
    public static void t(Context context, Intent intent) {
        context.startForegroundService(intent);
    }
}
