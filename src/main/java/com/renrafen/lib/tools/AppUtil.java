/*
 * Reads the app's display label from the package manager.
 */
package com.renrafen.lib.tools;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public final class AppUtil {

    private AppUtil() {
    }

    /** The application's label as the package manager shows it. */
    public static String getAppName(Context context) {
        PackageManager packageManager = context.getPackageManager();
        ApplicationInfo info = context.getApplicationInfo();
        CharSequence label = packageManager.getApplicationLabel(info);
        // Falls back to the package name when the label comes back null.
        return label != null ? label.toString() : context.getPackageName();
    }
}
