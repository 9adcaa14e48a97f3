/*
 * Routes a Play services task cancellation to one of three reactions chosen by the type code given
 * at construction. Codes 0 and 1 treat the target as a GoogleDriveSignManager, report a sign-in or
 * sign-out error to its listeners and then broadcast a sign-in state. Any other code treats the
 * target as a ScannerTask and removes it from its cache.
 */
package gdrive;

import com.google.android.gms.tasks.OnCanceledListener;

import app.drive.ScannerTask;

public final class CancelListener implements OnCanceledListener {
    /**
     * Selects the branch in onCanceled: 0 for a cancelled sign-in, 1 for a cancelled sign-out,
     * anything else for a ScannerTask target.
     */
    public final int type;

    public final Object target;

    public CancelListener(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void onCanceled() {
        int i = this.type;
        java.lang.Object obj = this.target;
        switch (i) {
            case 0:
                GoogleDriveSignManager googleDriveSignManager = (GoogleDriveSignManager) obj;
                googleDriveSignManager.getClass();
                com.facebook.share.internal.d_2.k("GoogleDriverSignManager", "Canceled to sign in.");
                googleDriveSignManager.notifyError(new Exception("Canceled to sign"), true);
                googleDriveSignManager.notifySignedIn(false);
                return;
            case 1:
                GoogleDriveSignManager googleDriveSignManager2 = (GoogleDriveSignManager) obj;
                googleDriveSignManager2.getClass();
                googleDriveSignManager2.notifyError(new Exception("logout cancel"), false);
                // A cancelled sign-out may leave the account signed in, so the real state is
                // queried instead of assuming false as the sign-in branch does.
                googleDriveSignManager2.notifySignedIn(googleDriveSignManager2.isSignedIn());
                return;
            default:
                ScannerTask listenerWrapper = (ScannerTask) obj;
                com.bumptech.glide.c_2.n(listenerWrapper, "$listenerWrapper");
                listenerWrapper.removeFromCache();
                return;
        }
    }
}
