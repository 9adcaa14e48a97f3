/*
 * Success callback for a restore download. In every mode it clears the manager's downloading flag
 * and calls NullOptionsHolder.EMPTY.reportSuccess.
 */
package app.drive2;

import app.listeners.NullOptionsHolder;

import com.google.android.gms.tasks.OnSuccessListener;

public final class DownloadSuccessListener implements OnSuccessListener {
    public final GoogleDriveManager manager;
    public final int mode;


    @Override
    public final void onSuccess(Object result) {
        GoogleDriveManager manager;
        switch (this.mode) {
            case 0: {
                this.manager.downloading = false;
                com.facebook.share.internal.d_2.k("GoogleDriverManager", "Download success!");
                // The result Object is never read, so only the fact of success is reported and no
                // per-file outcome.
                NullOptionsHolder.EMPTY.reportSuccess();

                break;
            }
            default: {
                manager = this.manager;
                manager.downloading = false;
                com.facebook.share.internal.d_2.k("GoogleDriverManager", "Download success!");
                NullOptionsHolder.EMPTY.reportSuccess();


                break;
            }
        }
    }

    public DownloadSuccessListener(GoogleDriveManager manager, int mode) {
        super();
        this.mode = mode;
        this.manager = manager;
    }
}
