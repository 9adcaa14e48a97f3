package com.facebook.share.internal;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.util.Log;

import java.io.Closeable;
import java.util.HashMap;
import java.util.Locale;

import app.lazy.SynchronizedLazy;
import app.tracking.codeless.Analytics;
import kotlin.jvm.functions.Function0;

/**
 * The app's own merged helpers: logging tagged by the caller, activity/context liveness checks,
 * closeFinally, lazy creation, the feedback device info and a few analytics events.
 */
public final class d_2 {

    private d_2() {
    }

    /** Log tag for a caller: a String is the tag itself, any other object gives its class name. */
    private static String tag(Object caller) {
        if (caller == null) {
            return "TAG";
        }
        if (caller instanceof String) {
            return (String) caller;
        }
        return caller.getClass().getSimpleName();
    }

    /** Logs msg at the given android.util.Log priority. */
    public static void j(Object caller, String msg, int priority) {
        Log.println(priority, tag(caller), String.valueOf(msg));
    }

    /** Logs an error, with the throwable when there is one. */
    public static void l(Object caller, String msg, Throwable error) {
        Log.e(tag(caller), String.valueOf(msg), error);
    }

    /** Debug log. */
    public static void i(Object caller, String msg) {
        Log.d(tag(caller), String.valueOf(msg));
    }

    /** Info log. */
    public static void k(Object caller, String msg) {
        Log.i(tag(caller), String.valueOf(msg));
    }

    /** Warning log. */
    public static void h(Object caller, String msg) {
        Log.w(tag(caller), String.valueOf(msg));
    }

    /** Checks that value is not null. */
    public static <T> T d(T value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }

    /** Closes closeable after a block; a close failure is added to cause when there is one. */
    public static void e(Closeable closeable, Throwable cause) {
        if (closeable == null) {
            return;
        }
        if (cause == null) {
            try {
                closeable.close();
            } catch (java.io.IOException e) {
                throw new RuntimeException(e);
            }
        } else {
            try {
                closeable.close();
            } catch (Throwable closeError) {
                cause.addSuppressed(closeError);
            }
        }
    }

    /** True when activity can still show UI: present, not finishing and not destroyed. */
    public static boolean p(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    /** True when context is present and, when it belongs to an activity, that activity is alive. */
    public static boolean q(Context context) {
        if (context == null) {
            return false;
        }
        Context current = context;
        while (current instanceof ContextWrapper) {
            if (current instanceof Activity) {
                return p((Activity) current);
            }
            Context base = ((ContextWrapper) current).getBaseContext();
            if (base == current) {
                break;
            }
            current = base;
        }
        return true;
    }

    /** A lazy value made by initializer on first use, once, under a lock. */
    public static SynchronizedLazy s(Function0 initializer) {
        return new SynchronizedLazy(initializer);
    }

    /** Device and app details placed in the body of the feedback mail, as HTML. */
    public static String n(Context context) {
        String versionName = "";
        long versionCode = 0;
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionName = info.versionName;
            versionCode = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? info.getLongVersionCode() : info.versionCode;
        } catch (Exception ignored) {
        }
        return "<br/><br/><br/>"
                + "App version: " + versionName + " (" + versionCode + ")<br/>"
                + "Android: " + Build.VERSION.RELEASE + " (API " + Build.VERSION.SDK_INT + ")<br/>"
                + "Device: " + Build.MANUFACTURER + " " + Build.MODEL + "<br/>"
                + "Language: " + Locale.getDefault().toString() + "<br/>";
    }

    /** Logs the outcome of a purchase started from the paywall. */
    public static void M(Context context, String from, String productId, boolean success) {
        HashMap<String, String> params = new HashMap<>();
        params.put("from", from);
        params.put("type", productId);
        params.put("result", String.valueOf(success));
        Analytics.logEvent(context, "go_pro_result", params);
    }

    /** Logs the outcome of signing out from the account screen. */
    public static void N(Context context, boolean success) {
        Analytics.logEvent(context, "acct_logout_result", "result", String.valueOf(success));
    }

    /** Logs the outcome of a restore with the number of items restored. */
    public static void O(Context context, int count, boolean success) {
        Analytics.logEvent(context, "restore_result", "count", String.valueOf(count), "result", String.valueOf(success));
    }
}
