package app.about.ui;

import android.view.View;

import com.renrafen.selvator.ui.about.AboutActivity;
import com.renrafen.lib.statistical.privacy.PrivacyManager;

/**
 * Opens the terms (mode 0) or the privacy (other modes) description dialog.
 */
public final class AboutClickListener implements View.OnClickListener {

    public final AboutActivity activity;
    public final int mode;

    /**
     * Instantiates a new About click listener.
     *
     * @param activity the activity
     */
    public AboutClickListener(AboutActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Mode 0 shows the terms description dialog and any other value the privacy one. Both are
        // shown over the given activity with a null second argument.
        if (mode == 0) {
            int defaultValue = com.renrafen.selvator.ui.about.AboutActivity.DEFAULT_VALUE;

            PrivacyManager.getInstance().showDescOfTermsDialog(activity, null);
        } else {
            int defaultValue2 = AboutActivity.DEFAULT_VALUE;

            PrivacyManager.getInstance().showDescOfPrivacyDialog(activity, null);
        }
    }
}
