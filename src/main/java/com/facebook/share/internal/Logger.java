package com.facebook.share.internal;

import android.content.Context;

import app.tracking.codeless.Analytics;

/**
 * The app's own event logging helpers (merged into this package by the shrinker).
 */
public final class Logger {
    private Logger() {
    }

    /** Logs the outcome of a backup and the screen or notification it was started from. */
    public static void logBackupResult(Context context, String from, boolean success) {
        Analytics.logEvent(context, "backup_result", "from", from, "result", String.valueOf(success));
    }
}
