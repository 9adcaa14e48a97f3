/*
 * Handles a successful sign-in or sign-out task for a GoogleDriveSignManager, selected by the type
 * code, and pushes the outcome to the manager's listeners.
 */
package gdrive;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.OnSuccessListener;

import auth.AuthCallback;

import java.util.Iterator;

public final class SuccessListener implements OnSuccessListener {
    public final int type;

    public final GoogleDriveSignManager manager;

    public SuccessListener(GoogleDriveSignManager googleDriveSignManager, int i) {
        this.type = i;
        this.manager = googleDriveSignManager;
    }

    @Override
    public final void onSuccess(Object obj) {
        int i = this.type;
        GoogleDriveSignManager googleDriveSignManager = this.manager;
        GoogleSignInAccount result;
        // Type 0 expects the task result to be a GoogleSignInAccount, while other types ignore the
        // result.
        switch (i) {
            case 0:
                result = (GoogleSignInAccount) obj;
                googleDriveSignManager.getClass();
                com.facebook.share.internal.d_2.i("GoogleDriverSignManager", "Signed in as " + result.getEmail());
                // An account that signed in without granting drive.file is reported as a failure,
                // and no client is built. With the scope, initDrive runs before listeners receive
                // onSignedIn, so they can call getDrive right away.
                if (googleDriveSignManager.hasDrivePermission(result)) {
                    googleDriveSignManager.initDrive();
                    Iterator it = googleDriveSignManager.listeners.iterator();
                    while (it.hasNext()) {
                        ((AuthCallback) it.next()).onSignedIn(result);
                    }
                    googleDriveSignManager.notifySignedIn(true);
                    return;
                } else {
                    googleDriveSignManager.notifyError(new Exception("No Drive Permission"), true);
                    googleDriveSignManager.notifySignedIn(false);
                    return;
                }
            default:
                Iterator listenerIterator = googleDriveSignManager.listeners.iterator();
                while (listenerIterator.hasNext()) {
                    ((AuthCallback) listenerIterator.next()).onSignedOut();
                }
                // The Drive client is dropped after sign-out, and the broadcast state comes from
                // isSignedIn, which reads the last signed-in account again.
                googleDriveSignManager.drive = null;
                googleDriveSignManager.notifySignedIn(googleDriveSignManager.isSignedIn());
                return;
        }
    }
}
