package guide;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * Shows one guide step's view in a popup next to its anchor; a tap on the guide or outside it
 * closes it. step is 0 for the camera button, 1 for the crop screen and 2 for the save button.
 */
public final class GuideRunnable implements Runnable {
    public final Activity activity;
    public final View guideView;
    public final View anchor;
    public final GuideHelper guide;
    public final int step;

    public GuideRunnable(Activity activity, View guideView, View anchor, GuideHelper guide, int step) {
        this.activity = activity;
        this.guideView = guideView;
        this.anchor = anchor;
        this.guide = guide;
        this.step = step;
    }

    @Override
    public final void run() {
        // The screen may have closed during the delay.
        if (activity.isFinishing() || activity.isDestroyed() || anchor.getWindowToken() == null) {
            return;
        }
        PopupWindow popup = new PopupWindow(guideView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setOutsideTouchable(true);
        guideView.setOnClickListener(v -> popup.dismiss());
        popup.showAsDropDown(anchor);
    }
}
