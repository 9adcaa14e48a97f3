package theme;

import android.content.Context;

import app.coroutines.DeviceUtils;

/**
 * Reads the light or dark theme's attributes, which name drawables and colours per theme.
 */
public final class ThemeUtils {
    private ThemeUtils() {
    }

    public static int resolveAttr(Context context, int attr) {
        return DeviceUtils.resolveThemeAttr(context, attr);
    }

    public static int getThemeResId(Context context, int attr) {
        return DeviceUtils.resolveThemeAttr(context, attr);
    }

    public static int resolveThemeAttr(Context context, int attr) {
        return DeviceUtils.resolveThemeAttr(context, attr);
    }
}
