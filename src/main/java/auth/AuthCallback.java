package auth;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

/**
 * Listener for Google Drive sign-in and sign-out, notified by gdrive.GoogleDriveSignManager.
 */
public interface AuthCallback {
    void onSignedIn(GoogleSignInAccount account);

    void onSignInStateChanged(boolean signedIn);

    void onSignInFailed(Exception e);

    void onSignedOut();

    void onSignOutFailed(Exception e);
}
