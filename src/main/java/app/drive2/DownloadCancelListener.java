/*
 * Cancel callback for a restore download. Both modes clear the manager's downloading flag before
 * reporting anything. Mode 0 passes a cancel Exception to NullOptionsHolder.EMPTY.reportError,
 * while other modes call onCancel on each RestoreListener registered with that dispatcher.
 */
package app.drive2;

import app.event.RestoreDispatcher;
import app.listeners.NullOptionsHolder;
import app.tasks.RestoreListener;

import com.google.android.gms.tasks.OnCanceledListener;


public final class DownloadCancelListener implements OnCanceledListener {
    public final GoogleDriveManager manager;
    public final int mode;

    @Override
    public final void onCanceled() {
        switch (this.mode) {
            case 0: {
                GoogleDriveManager manager1 = this.manager;
                // Cleared before anything is reported, so code run by the report already sees
                // downloading as false.
                manager1.downloading = false;
                com.facebook.share.internal.d_2.k("GoogleDriverManager", "Download cancel!");
                NullOptionsHolder.EMPTY.reportError(new Exception("cancel"));
                break;
            }
            default: {
                GoogleDriveManager manager1 = this.manager;
                manager1.downloading = false;
                com.facebook.share.internal.d_2.k("GoogleDriverManager", "Download cancel!");
                RestoreDispatcher dispatcher = NullOptionsHolder.EMPTY;
                new Exception("cancel");
                // Tell every registered restore listener that the download was cancelled.
                dispatcher.lock.lock();
                // The unlock sits in finally, so a listener that throws does not leave the
                // dispatcher locked.
                try {
                    for (RestoreListener listener : dispatcher.listeners) {
                        listener.onCancel();
                    }
                } finally {
                    dispatcher.lock.unlock();
                }

                break;
            }
        }
    }

    public DownloadCancelListener(GoogleDriveManager manager, int mode) {
        super();
        this.mode = mode;
        this.manager = manager;
    }
}
