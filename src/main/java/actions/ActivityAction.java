package actions;

import android.app.Activity;

/**
 * Runnable handed to the privacy dialog by MainActivity: run when the user declines the privacy
 * terms, and it closes the screen.
 */
public final class ActivityAction implements Runnable {
    public final Activity activity;
    public final int mode;

    public ActivityAction(Activity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void run() {
        activity.finish();
    }
}
