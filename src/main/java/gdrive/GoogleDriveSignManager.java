/*
 * Manages Google sign-in limited to the drive.file scope and builds the Drive client once an
 * account holds that scope. signIn launches the sign-in intent with request code 4096, and
 * onActivityResult turns the returned intent into a task. The Success, Failure and Cancel
 * listeners attached to that task call back into notifySignedIn, notifyError and initDrive.
 * signOut uses the same listeners with type 1, and the success listener clears the shared drive
 * field afterwards.
 */
package gdrive;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.tasks.Task;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.services.drive.Drive;

import auth.AuthCallback;
import app.base.BaseActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

public final class GoogleDriveSignManager implements DriveSignManager {
    public final Context appContext;
    /**
     * Registered AuthCallback objects, held without duplicates because addListener checks contains
     * first, and notified in registration order.
     */
    public final ArrayList listeners = new ArrayList();
    public final Scope driveScope = new Scope("https://www.googleapis.com/auth/drive.file");
    /**
     * Requests email plus the drive.file scope. The same options are passed to every client, so
     * sign-in, sign-out and revoke act on one configuration.
     */
    public final GoogleSignInOptions signInOptions = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().requestScopes(driveScope, new Scope[0]).build();

    public Drive drive;
    public GoogleAccountCredential credential;

    public GoogleDriveSignManager(Context context) {
        this.appContext = context.getApplicationContext();
        // Restores the Drive client at construction when the last signed-in account already has
        // the scope.
        initDrive();
    }

    public final void notifySignedIn(boolean signedIn) {
        Iterator listeners = this.listeners.iterator();

        while (listeners.hasNext()) {
            ((AuthCallback) listeners.next()).onSignInStateChanged(signedIn);
        }

    }

    public final void notifyError(Exception exception,boolean isSignIn) {
        Iterator listeners = this.listeners.iterator();

        while (listeners.hasNext()) {
            AuthCallback next= (AuthCallback) listeners.next();
            if (isSignIn){
                next.onSignInFailed(exception);
            }else {
                next.onSignOutFailed(exception);
            }
        }

    }

    public final boolean hasDrivePermission(GoogleSignInAccount account) {
        // Signed-in here means the account has been granted drive.file, so an account without that
        // scope counts as signed out.
        return account != null && account.getGrantedScopes().contains(this.driveScope);
    }

    @Override
    public final void  signIn(Activity baseActivity) {
        // Skips the UI when a scoped account and a built client both exist. Otherwise the result
        // arrives later only if the Activity forwards it to onActivityResult.
        if (isSignedIn()&&drive!=null){
            notifySignedIn(true);
        }else {
            GoogleSignInClient client = GoogleSignIn.getClient(baseActivity, signInOptions);
            baseActivity.startActivityForResult(client.getSignInIntent(), 4096);
        }
    }

    @Override
    public final GoogleSignInAccount getGoogleSignInAccount() {
        return GoogleSignIn.getLastSignedInAccount(this.appContext);
    }

    @Override
    public final void signOut(Activity baseActivity) {
        GoogleSignInClient client=GoogleSignIn.getClient(baseActivity, signInOptions);
        Task task=client == null ? null : client.signOut();
        // Without a task, it reports a sign-out error, clears the client and broadcasts the state
        // directly instead of waiting for the listeners.
        if (task==null){
            notifyError(new Exception("task is null"),false);
            this.drive=null;
            notifySignedIn(isSignedIn());
        }else {
            task.addOnSuccessListener(new SuccessListener(this,1))
                    .addOnFailureListener(new FailureListener(this,1))
                    .addOnCanceledListener(new CancelListener(this,1));
        }
    }

    @Override
    public final void addListener(AuthCallback authCallback) {
        ArrayList arrayList = this.listeners;
        if (arrayList.contains(authCallback)) {
            return;
        }
        arrayList.add(authCallback);
    }

    @Override
    public final void removeListener(AuthCallback authListener) {
        ArrayList arrayList = this.listeners;
        arrayList.remove(authListener);
    }

    @Override
    public final void onActivityResult(Activity baseActivity, int i, int i2, Intent intent) {
        // Results for other request codes are ignored, so an Activity can forward all of its
        // results here.
        if (i!=4096){
            return;
        }
        GoogleSignIn.getSignedInAccountFromIntent(intent)
                .addOnSuccessListener(new SuccessListener(this,0))
                .addOnFailureListener(new FailureListener(this,0)).addOnCanceledListener(new CancelListener(this,0));
        
    }

    @Override
    public final Drive getDrive() {
        return this.drive;
    }

    @Override
    public final boolean isSignedIn() {
        return hasDrivePermission(getGoogleSignInAccount());
    }

    @Override
    public final GoogleAccountCredential getCredential() {
        return this.credential;
    }

    /**
     * Does nothing when the last account lacks the scope, which leaves any earlier drive and
     * credential in place. Otherwise the credential is bound to that account, and the client uses
     * the package name as its application name.
     */
    public final void initDrive() {
        GoogleSignInAccount account = getGoogleSignInAccount();
        if (hasDrivePermission(account)) {
            Set collection = Collections.singleton(this.driveScope.getScopeUri());
            Context context = this.appContext;
            GoogleAccountCredential credential = GoogleAccountCredential.usingOAuth2(context, collection);
            credential.setSelectedAccount(account.getAccount());
            this.credential = credential;
            this.drive = new Drive.Builder(new NetHttpTransport(), GsonFactory.getDefaultInstance(), credential).setApplicationName(context.getPackageName()).build();
        }
    }


    @Override
    public final Task revokeAccess(BaseActivity baseActivity) {
        GoogleSignInClient client = GoogleSignIn.getClient(baseActivity, signInOptions);
        try {
            return client.revokeAccess();
        } catch (Exception e) {
            com.facebook.share.internal.d_2.l("GoogleDriverSignManager", "requestInvoke: ", e);
        }
        return null;
    }

}
