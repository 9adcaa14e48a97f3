/*
 * Opens the loading dialog for a crop run on the handler's thread; ScanProcessor.cropAndProcess
 * posts it before processing any image. Both mode branches behave the same. With more than one
 * image it shows the batch ProgressDialog and sets its progress step. Otherwise it shows the
 * single LoadingDialog over the activity.
 */
package app.camera;

import android.app.Activity;

import app.dialog.ProgressDialog;

public final class ProgressRunnable implements Runnable {
    public final int mode;
    public final int count;
    public final ScanProcessor owner;
    public final Activity activity;

    public ProgressRunnable(int count, ScanProcessor owner, Activity activity, int mode) {
        this.mode = mode;
        this.count = count;
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Several images get the batch progress dialog, a single one the plain loading dialog.
        switch (mode) {
            case 0: {
                ScanProcessor this$0 = owner;
                if (this.count > 1) {
                    this$0.showBatchLoading();
                    ProgressDialog progressDialog = (ProgressDialog) this$0.batchDialog;
                    if (progressDialog != null) {
                        // The step splits 50 across the images and truncates: 4 images give 12,
                        // and more than 50 images give 0.
                        progressDialog.setProgressStep((int) (50.0 / this.count));
                    }
                } else {
                    // Also taken when count is 0, as for a call with no images.
                    this$0.showSingleLoading(this.activity);
                }
                break;
            }
            default: {
                ScanProcessor this$0 = owner;
                if (this.count > 1) {
                    this$0.showBatchLoading();
                    ProgressDialog progressDialog = (ProgressDialog) this$0.batchDialog;
                    if (progressDialog != null) {
                        progressDialog.setProgressStep((int) (50.0 / this.count));
                    }
                } else {
                    this$0.showSingleLoading(this.activity);
                }
                break;
            }
        }
    }
}
