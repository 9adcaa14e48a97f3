/*
 * Handles a failed sign-in or sign-out task for a GoogleDriveSignManager, with the reaction chosen
 * by the type code.
 */
package gdrive;

import com.google.android.gms.tasks.OnFailureListener;

public final class FailureListener implements OnFailureListener {
    public final int type;

    public final GoogleDriveSignManager manager;

    public FailureListener(GoogleDriveSignManager googleDriveSignManager, int i) {
        this.type = i;
        this.manager = googleDriveSignManager;
    }

    @Override
    public final void onFailure(Exception exc) {
        // Type 0 is a failed sign-in and always broadcasts signed-out. Any other type is a failed
        // sign-out, which broadcasts the current state because the account may still be signed in.
        switch (this.type) {
            case 0:
                GoogleDriveSignManager googleDriveSignManager = this.manager;
                googleDriveSignManager.getClass();
                com.facebook.share.internal.d_2.h("GoogleDriverSignManager", "Unable to sign in.");
                googleDriveSignManager.notifyError(exc, true);
                googleDriveSignManager.notifySignedIn(false);
                return;
            default:
                GoogleDriveSignManager googleDriveSignManager2 = this.manager;
                googleDriveSignManager2.notifyError(exc, false);
                googleDriveSignManager2.notifySignedIn(googleDriveSignManager2.isSignedIn());
                return;
        }
    }
}
