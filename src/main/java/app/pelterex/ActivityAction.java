/*
 * Performs one UI step on PelteRexActivity, chosen by mode. Mode 0 closes the save dialog with a
 * failure toast. Mode 1 shows the dialog with the identifying message. Mode 2 shows it with no
 * message. Any other mode finishes the activity. The activity's saveDialog is built lazily here
 * and shared by modes 0 to 2, so one dialog instance is reused across the runs.
 */
package app.pelterex;

import android.app.Activity;
import android.widget.Toast;

import com.renrafen.selvator.ui.camera.pelterex.PelteRexActivity;
import com.cam.pdf.R;

import app.permission.LoadingHelper;

public final class ActivityAction implements Runnable {
    public final PelteRexActivity activity;
    public final int mode;

    public ActivityAction(PelteRexActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        Integer messageRes;
        int mode = this.mode;
        PelteRexActivity activity = this.activity;
        switch (mode) {
            case 0:
                // The failure toast is tied to an existing dialog: with no dialog, mode 0 does
                // nothing at all.
                LoadingHelper loadingHelper = activity.saveDialog;
                if (loadingHelper != null) {
                    loadingHelper.dismiss();
                    Toast.makeText(activity.context, R.string.save_fail, Toast.LENGTH_SHORT).show();
                    return;
                }
                return;
            case 1:
                LoadingHelper loadingHelper2 = activity.saveDialog;
                if (loadingHelper2 == null) {
                    messageRes = Integer.valueOf(R.string.identifying);
                    activity.saveDialog = new LoadingHelper(activity.mainHandler, activity.context, messageRes);
                } else {
                    messageRes = Integer.valueOf(R.string.identifying);
                    loadingHelper2.m3 = messageRes;
                }
                activity.saveDialog.showLoading();
                return;
            case 2:
                int DEFAULT_FLAG = PelteRexActivity.initialState;
                Activity activity2 = activity.context;
                // Without a host context no dialog can be built, so mode 2 then does nothing.
                if (activity2 != null) {
                    if (activity.saveDialog == null) {
                        activity.saveDialog = new LoadingHelper(activity.mainHandler, activity2, (Integer) null);
                    }
                    activity.saveDialog.showLoading();
                    return;
                }
                return;
            default:
                // Every mode outside 0 to 2 ends the activity.
                activity.finish();
                return;
        }
    }
}
