/*
 * Every public overload reaches send, either directly or through another overload, so each event
 * is written to Logcat once and then forwarded once. The key-value overloads build their map with
 * params, while the map overloads pass the caller's map straight through. The only state kept is
 * the log tag.
 */
package app.tracking.codeless;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import com.renrafen.lib.statistical.StatisticalManager;

/**
 * The app's event sink. Every overload builds one parameter map and hands the event to the
 * statistical manager, which passes it on to the analytics back ends registered at start.
 */
public class Analytics {
    private static final String TAG = "Analytics";

    /**
     * With no parameters, send gets a null map and forwards an empty bundle.
     */
    public static void logEvent(Context context, String event) {
        send(context, event, null);
    }

    /**
     * Passes null as the second key, so params builds a one-entry map: key "confirm" with value
     * "true" gives {confirm=true}.
     */
    public static void logEvent(Context context, String event, String key, String value) {
        send(context, event, params(key, value, null, null));
    }

    /**
     * If key1 equals key2, the second value replaces the first in the map, so only one entry is
     * sent.
     */
    public static void logEvent(Context context, String event, String key1, String value1, String key2, String value2) {
        send(context, event, params(key1, value1, key2, value2));
    }

    /**
     * The caller's map is only read; a null map is treated like no parameters.
     */
    public static void logEvent(Context context, String event, Map<String, String> params) {
        send(context, event, params);
    }

    /**
     * Alias of the single-pair logEvent; the log and track aliases below likewise differ only in
     * name and reach the same send.
     */
    public static void logEventWithParam(Context context, String event, String key, String value) {
        logEvent(context, event, key, value);
    }

    public static void logEventWithParams(Context context, String event, Map<String, String> params) {
        send(context, event, params);
    }

    public static void logEventWithParams(Context context, String event, String key1, String value1, String key2, String value2) {
        logEvent(context, event, key1, value1, key2, value2);
    }

    public static void logParamEvent(Context context, String event, String key, String value) {
        logEvent(context, event, key, value);
    }

    public static void trackEvent(Context context, String event) {
        send(context, event, null);
    }

    public static void trackEvent(Context context, String event, String key, String value) {
        logEvent(context, event, key, value);
    }

    public static void trackEvent(Context context, String event, String key1, String value1, String key2, String value2) {
        logEvent(context, event, key1, value1, key2, value2);
    }

    public static void trackEventWithParam(Context context, String event, String key, String value) {
        logEvent(context, event, key, value);
    }

    public static void trackEventWithParams(Context context, String event, String key, String value) {
        logEvent(context, event, key, value);
    }

    public static void trackEventWithParams(Context context, String event, String key1, String value1, String key2, String value2) {
        logEvent(context, event, key1, value1, key2, value2);
    }

    /**
     * key1 is put even when null, since HashMap accepts a null key; key2 is skipped when null, and
     * value2 is then ignored.
     */
    private static Map<String, String> params(String key1, String value1, String key2, String value2) {
        Map<String, String> params = new HashMap<>();
        params.put(key1, value1);
        if (key2 != null) {
            params.put(key2, value2);
        }
        return params;
    }

    private static void send(Context context, String event, Map<String, String> params) {
        // With parameters the line reads like "mark_save {size=12, ...}"; the entry order follows
        // the HashMap and is not fixed.
        Log.d(TAG, event + (params == null ? "" : " " + params));
        Bundle bundle = new Bundle();
        if (params != null) {
            // Each value is copied as a String, and a null value stays null in the bundle.
            for (Map.Entry<String, String> entry : params.entrySet()) {
                bundle.putString(entry.getKey(), entry.getValue());
            }
        }
        // The bundle is never null here, even for an event without parameters.
        StatisticalManager.getInstance().logEvent(context, event, bundle);
    }
}
