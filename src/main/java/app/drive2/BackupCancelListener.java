/*
 * Play-services cancel callback that tells the wrapped ScannerTask to run removeFromCache. Both
 * mode values take the same path, so mode only records which caller built the listener.
 */
package app.drive2;

import app.drive.ScannerTask;
import com.google.android.gms.tasks.OnCanceledListener;

public final class BackupCancelListener implements OnCanceledListener {
    public final ScannerTask listener;
    public final int mode;

    @Override
    public final void onCanceled() {
        switch (this.mode) {
            case 0: {
                listener.removeFromCache();
                break;
            }
            default: {
                listener.removeFromCache();
                break;
            }
        }
    }

    public BackupCancelListener(ScannerTask listener, int mode) {
        super();
        this.mode = mode;
        this.listener = listener;
    }
}
