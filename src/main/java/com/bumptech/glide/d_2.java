package com.bumptech.glide;

import android.content.Context;
import android.content.res.TypedArray;

import java.util.Collection;

/**
 * The app's own merged helpers: collection emptiness, argument checks and the theme's status bar
 * mode.
 */
public final class d_2 {

    private d_2() {
    }

    /** True when collection is null or holds nothing. */
    public static boolean k0(Collection collection) {
        return collection == null || collection.isEmpty();
    }

    /** Checks an argument; false throws IllegalArgumentException with message. */
    public static void o(boolean condition, Object message) {
        if (!condition) {
            throw new IllegalArgumentException(String.valueOf(message));
        }
    }

    /**
     * Status bar mode of the app's theme: 0 when the theme is full screen (no status bar to leave
     * room for), -1 when the status bar is shown.
     */
    public static int b0(Context context) {
        TypedArray attrs = context.getTheme().obtainStyledAttributes(new int[]{android.R.attr.windowFullscreen});
        try {
            return attrs.getBoolean(0, false) ? 0 : -1;
        } finally {
            attrs.recycle();
        }
    }
}
