/*
 * Dialog dismiss callback that finishes the GoVipActivity it was given, so closing the dialog also
 * closes that screen.
 */
package app.vip.ui;

import android.content.DialogInterface;

import com.renrafen.selvator.ui.vip.GoVipActivity;

public final class FinishOnDismissListener implements DialogInterface.OnDismissListener {

    public final GoVipActivity activity;

    public FinishOnDismissListener(GoVipActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        this.activity.finish();
    }
}
