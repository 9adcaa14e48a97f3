/*
 * Advances the batch dialog once per processed image; cropAndProcess posts it only when there is
 * more than one image. Mode 0 also calls the listener's onUpdate, while other modes only update
 * the dialog.
 */
package app.camera;

import app.dialog.ProgressDialog;

public final class ProgressTick implements Runnable {
    public final int mode;
    public final ScanProcessor owner;
    public final int progress;
    public final int total;

    public ProgressTick(ScanProcessor owner, int progress, int total, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.progress = progress;
        this.total = total;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                ScanProcessor this$0 = owner;
                ProgressDialog progressDialog = (ProgressDialog) this$0.batchDialog;
                if (progressDialog != null) {
                    // progress is the zero-based loop index, so image 0 of 3 shows as 1 of 3.
                    progressDialog.updateProgress(this.progress + 1, this.total);
                }
                // The listener is read when the task runs, not when it was posted.
                ScanListener listener = this$0.listener;
                if (listener != null) {
                    listener.onUpdate();
                }
                break;
            }
            default: {
                ScanProcessor this$0 = owner;
                ProgressDialog progressDialog = (ProgressDialog) this$0.batchDialog;
                if (progressDialog != null) {
                    progressDialog.updateProgress(this.progress + 1, this.total);
                }
                break;
            }
        }
    }
}
