/*
 * Stand-in for Google Sign-In (play-services-auth needs Google Play services, which this machine
 * lacks): the signed-in stand-in account is kept in the app's preferences.
 */
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class GoogleSignIn {
    static final String EXTRA_EMAIL = "standin_email";
    static final String EXTRA_DISPLAY_NAME = "standin_display_name";
    static final String EXTRA_SCOPES = "standin_scopes";
    private static final String PREFS = "google_signin_standin";
    private static final String KEY_SCOPES = "scopes";
    /** Sign-in's own code for a sign-in the user left. */
    private static final int SIGN_IN_CANCELLED = 12501;

    private GoogleSignIn() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static Context appContext() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        SharedPreferences prefs = prefs(context);
        String email = prefs.getString(EXTRA_EMAIL, null);
        if (email == null) {
            return null;
        }
        Set<Scope> scopes = new LinkedHashSet<>();
        for (String uri : prefs.getStringSet(KEY_SCOPES, new LinkedHashSet<>())) {
            scopes.add(new Scope(uri));
        }
        return new GoogleSignInAccount(email, prefs.getString(EXTRA_DISPLAY_NAME, null), scopes);
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(activity, options);
    }

    /** The account the sign-in screen answered with; no answer means the user left it. */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        String email = data == null ? null : data.getStringExtra(EXTRA_EMAIL);
        if (email == null) {
            return Tasks.forException(new ApiException(new Status(data == null ? SIGN_IN_CANCELLED : CommonStatusCodes.INTERNAL_ERROR)));
        }
        List<String> scopes = data.getStringArrayListExtra(EXTRA_SCOPES);
        Set<String> scopeSet = new LinkedHashSet<>(scopes == null ? new ArrayList<>() : scopes);
        Context context = appContext();
        // The account is saved only here, when the result intent is read, so
        // getLastSignedInAccount stays null until the app passes that intent through this method,
        // whereas Google Sign-In stores the account from its own sign-in screen.
        prefs(context).edit()
                .putString(EXTRA_EMAIL, email)
                .putString(EXTRA_DISPLAY_NAME, data.getStringExtra(EXTRA_DISPLAY_NAME))
                .putStringSet(KEY_SCOPES, scopeSet)
                .apply();
        return Tasks.forResult(getLastSignedInAccount(context));
    }

    static void forget(Context context) {
        prefs(context).edit().clear().apply();
    }
}
