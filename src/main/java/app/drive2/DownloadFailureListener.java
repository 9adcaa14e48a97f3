/*
 * Failure callback for a restore download: it clears the manager's downloading flag and passes the
 * exception to NullOptionsHolder.EMPTY.reportError. The two mode branches differ only in the
 * message text and call that come before the report.
 */
package app.drive2;

import app.listeners.NullOptionsHolder;

import com.google.android.gms.tasks.OnFailureListener;

public final class DownloadFailureListener implements OnFailureListener {
    public final GoogleDriveManager manager;
    public final int mode;

    @Override
    public final void onFailure(Exception e) {
        GoogleDriveManager manager;
        switch (this.mode) {
            case 0: {
                // downloading is volatile in GoogleDriveManager, so threads that read the flag
                // later see this cleared value.
                this.manager.downloading = false;
                com.facebook.share.internal.d_2.k("GoogleDriverManager", String.format("Download failure：%s!", e));
                NullOptionsHolder.EMPTY.reportError(e);
                break;
            }
            default: {
                manager = this.manager;
                manager.downloading = false;
                com.facebook.share.internal.d_2.l("GoogleDriverManager", "Download failure!", e);
                NullOptionsHolder.EMPTY.reportError(e);


                break;
            }
        }
    }

    public DownloadFailureListener(GoogleDriveManager manager, int mode) {
        super();
        this.mode = mode;
        this.manager = manager;
    }
}
