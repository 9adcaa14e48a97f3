/*
 * Collects analytics sinks and their type bits in a single shared instance, and hands each logged
 * event to every sink whose bit is among the requested types. The one-argument-shorter logEvent
 * uses the accumulated default types.
 */
package com.renrafen.lib.statistical;

import android.content.Context;
import android.os.Bundle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands each event to every registered sink whose type is among the default types.
 */
public final class StatisticalManager {

    private static final StatisticalManager INSTANCE = new StatisticalManager();

    /**
     * A copy-on-write list lets logEvent iterate while another thread adds a sink, without the
     * loop failing.
     */
    private final List<EventAble> mEventAbles = new CopyOnWriteArrayList<>();
    private volatile int mDefaultTypes;

    private StatisticalManager() {
    }

    public static StatisticalManager getInstance() {
        return INSTANCE;
    }

    public StatisticalManager addEventAble(EventAble eventAble) {
        // Null and equal sinks are skipped, so a sink added twice still gets each event only once.
        if (eventAble != null && !mEventAbles.contains(eventAble)) {
            mEventAbles.add(eventAble);
        }
        return this;
    }

    public StatisticalManager addDefaultType(int type) {
        // Types only accumulate with OR, and nothing here clears them; while none are added the
        // mask is 0 and the default logEvent reaches no sink.
        mDefaultTypes |= type;
        return this;
    }

    public void logEvent(Context context, String eventName, Bundle params) {
        logEvent(context, mDefaultTypes, eventName, params);
    }

    public void logEvent(Context context, int types, String eventName, Bundle params) {
        for (EventAble eventAble : mEventAbles) {
            // Bit test, e.g. types 20 (4 | 16) reaches sinks of type 4 and 16, while types 4
            // reaches only the type-4 sink.
            if ((eventAble.getType() & types) != 0) {
                eventAble.logEvent(context, eventName, params);
            }
        }
    }
}
