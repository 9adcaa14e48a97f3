/*
 * Runs a Google sign-in through BackupController and reports the outcome to a BooleanCallback.
 * startSignIn answers at once if an account is already signed in; otherwise it parks the callback
 * in a static field and launches this activity, which registers as a listener and calls signIn.
 * Activity results go to the controller, and onSignInStateChanged logs the result, calls the
 * parked callback and finishes. onDestroy then unregisters and clears the field.
 */
package com.renrafen.selvator.backup;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import auth.AuthCallback;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import gdrive.BackupController;
import gdrive.BooleanCallback;
import app.tracking.codeless.Analytics;
import vip.VipManager;

import java.util.HashMap;

public class DriveAuthActivity extends Activity implements AuthCallback {
    /**
     * Static so startSignIn can hand it across the activity launch. There is one slot, so a second
     * pending sign-in replaces the first one's callback.
     */
    public static BooleanCallback callback;

    public BackupController authHelper;

    public String from = "unknown";

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Replaces the "unknown" default; getStringExtra returns null when the caller sent no
        // ext_from.
        from = getIntent().getStringExtra("ext_from");

        authHelper = BackupController.getInstance(this);
        // Registered before signIn, so a state change reported during that call still reaches this
        // listener.
        authHelper.addListener(DriveAuthActivity.this);
        authHelper.signIn(this);

        //log
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("from", from);
        hashMap.put("vip", String.valueOf(VipManager.isVip()));
        Analytics.logEvent(DriveAuthActivity.this, "sign_in_action", hashMap);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        authHelper.removeListener(DriveAuthActivity.this);
        callback = null;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (authHelper != null) {
            // Hands each result, whatever its request code, to the controller.
            authHelper.onActivityResult(this, requestCode, resultCode, data);
        }
    }

    public static void startSignIn(Context context, String from, BooleanCallback booleanCallback) {
        boolean signedInGoogle = BackupController.getInstance(context).isSignedIn();
        if (signedInGoogle) {
            if (booleanCallback != null) {
                // Already signed in: reports success without showing this activity and leaves the
                // static callback untouched.
                booleanCallback.onResult(true);
            }
            return;
        }
        callback = booleanCallback;
        Intent intent = new Intent(context, DriveAuthActivity.class);
        intent.putExtra("ext_from", from);
        // Needed because context may be an Application or a Service; starting an activity from a
        // non-Activity context requires a new task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public final void onSignInStateChanged(boolean success) {
        //log
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("from", from);
        hashMap.put("result", String.valueOf(success));
        hashMap.put("vip", String.valueOf(VipManager.isVip()));
        Analytics.logEvent(DriveAuthActivity.this, "sign_in_result", hashMap);

        if (callback != null) {
            callback.onResult(success);
        }
        // finish runs after the callback, so the callback is still set when called; onDestroy then
        // clears it.
        finish();
    }

    @Override
    public final void onSignedIn(GoogleSignInAccount googleSignInAccount) { }

    @Override
    public final void onSignInFailed(Exception e) { }

    @Override
    public final void onSignedOut() { }

    @Override
    public final void onSignOutFailed(Exception e) { }
}
