/*
 * Abstracts Google sign-in for Drive access. Callers register AuthCallback listeners, start
 * sign-in from an Activity and forward that Activity's result through onActivityResult, then read
 * the Drive client or credential.
 */
package gdrive;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.Task;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.services.drive.Drive;

import auth.AuthCallback;
import app.base.BaseActivity;

public interface DriveSignManager {
    void addListener(AuthCallback listener);

    void signIn(Activity activity);

    Drive getDrive();

    void signOut(Activity activity);

    void removeListener(AuthCallback listener);

    void onActivityResult(Activity activity, int i, int i2, Intent intent);

    boolean isSignedIn();

    GoogleAccountCredential getCredential();

    GoogleSignInAccount getGoogleSignInAccount();

    Task revokeAccess(BaseActivity activity);
}
