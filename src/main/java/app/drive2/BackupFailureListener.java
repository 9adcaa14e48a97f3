/*
 * Failure callback that passes the exception from a backup Task to the wrapped ScannerTask's
 * reportFailure. Every mode does the same, so mode only records which caller built the listener.
 */
package app.drive2;

import app.drive.ScannerTask;
import com.google.android.gms.tasks.OnFailureListener;

public final class BackupFailureListener implements OnFailureListener {
    public final ScannerTask listener;
    public final int mode;

    @Override
    public final void onFailure(Exception e) {
        switch (this.mode) {
            case 0: {
                listener.reportFailure(e);
                break;
            }
            default: {
                listener.reportFailure(e);
                break;
            }
        }
    }

    public BackupFailureListener(ScannerTask listener, int mode) {
        super();
        this.mode = mode;
        this.listener = listener;
    }
}
