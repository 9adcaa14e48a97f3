/*
 * Stand-in for Crashlytics' report file orderings (Crashlytics is not served and collects nothing
 * here): only the two file comparators the app's comparator hands on to.
 */
package com.google.firebase.crashlytics.internal.persistence;

import java.io.File;

public final class CrashlyticsReportPersistence {
    private static final String PRIORITY_EVENT_SUFFIX = "_";

    private CrashlyticsReportPersistence() {
    }

    /** Session directories with the newest (greatest) id first. */
    public static int latestSessionIdFirst(File f1, File f2) {
        return f2.getName().compareTo(f1.getName());
    }

    /** Event files by name, oldest first, ignoring the priority suffix. */
    public static int oldestEventFileFirst(File f1, File f2) {
        return eventName(f1).compareTo(eventName(f2));
    }

    private static String eventName(File file) {
        String name = file.getName();
        return name.endsWith(PRIORITY_EVENT_SUFFIX) ? name.substring(0, name.length() - PRIORITY_EVENT_SUFFIX.length()) : name;
    }
}
