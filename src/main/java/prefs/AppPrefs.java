package prefs;

import android.content.SharedPreferences;

import app.AppContextHolder;

/**
 * The app's own settings ("cam_pdf"): theme ("light_mode"), backup and notification flags. Opened
 * once, on first class load; needs the app context to be set by then.
 */
public abstract class AppPrefs {
    public static final SharedPreferences mPrefs = AppContextHolder.getContext().getSharedPreferences("cam_pdf", 0);

    public static final SharedPreferences preferences = mPrefs;
}
