package views;

import android.view.View;

import app.coroutines.DeviceUtils;

/**
 * Shows and hides a panel, sliding it (DeviceUtils) when animate is true, else at once.
 */
public final class PanelVisibility {
    private PanelVisibility() {
    }

    public static void hideView(View view, boolean animate) {
        if (animate) {
            DeviceUtils.slideOut(view);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    public static void showView(View view, boolean animate) {
        if (animate) {
            DeviceUtils.slideIn(view);
        } else {
            view.setVisibility(View.VISIBLE);
        }
    }
}
