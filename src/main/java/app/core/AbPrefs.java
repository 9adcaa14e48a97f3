/*
 * Opens one private preferences file from the application context once, when the class loads.
 */
package app.core;

import android.content.SharedPreferences;

import app.AppContextHolder;

public abstract class AbPrefs {
    public static final SharedPreferences abPrefs = AppContextHolder.getContext().getSharedPreferences("ab_prefs", 0);
}
