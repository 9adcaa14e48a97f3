/*
 * Posted runnable that ends the edit screen. Action 0 just finishes the activity. Any other action
 * first dismisses the dialog held in the activity's fragmentHolder, if one exists, and then
 * finishes.
 */
package app.edit;

import app.base.BaseDialog;

import com.renrafen.selvator.ui.edit.NewEditActivity;

public final class ActivityFinishTask implements Runnable {
    public final NewEditActivity activity;
    public final int action;

    public ActivityFinishTask(NewEditActivity newEditActivity, int action) {
        this.action = action;
        this.activity = newEditActivity;
    }

    @Override
    public final void run() {
        int action = this.action;
        NewEditActivity newEditActivity = this.activity;
        switch (action) {
            case 0:
                int defaultTarget = NewEditActivity.initialState;
                com.bumptech.glide.c_2.n(newEditActivity, "this$0");
                newEditActivity.finish();
                break;
            default:
                int defaultTargetValue = NewEditActivity.initialState;
                com.bumptech.glide.c_2.n(newEditActivity, "this$0");
                BaseDialog baseDialog = newEditActivity.fragmentHolder;
                // fragmentHolder is null when no dialog was ever created; in that case only finish
                // runs.
                if (baseDialog != null) {
                    baseDialog.dismiss();
                }
                newEditActivity.finish();
                break;
        }
    }
}
