/*
 * Stand-in for Firebase Auth (not served): anonymous sign-in makes a local user whose uid is kept
 * in the app's preferences, so it stays the same across starts. Nothing leaves this machine.
 */
package com.google.firebase.auth;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.util.UUID;

public class FirebaseAuth {
    private static final String PREFS = "firebase_auth_standin";
    private static final String KEY_UID = "anonymous_uid";
    private static FirebaseAuth instance;

    private FirebaseUser currentUser;

    private FirebaseAuth() {
    }

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth();
        }
        return instance;
    }

    private static SharedPreferences prefs() {
        return FirebaseApp.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** The signed-in user, or null before signInAnonymously. */
    public synchronized FirebaseUser getCurrentUser() {
        if (currentUser == null) {
            String uid = prefs().getString(KEY_UID, null);
            if (uid != null) {
                currentUser = new FirebaseUser(uid);
            }
        }
        return currentUser;
    }

    public synchronized Task<AuthResult> signInAnonymously() {
        FirebaseUser user = getCurrentUser();
        if (user == null) {
            String uid = UUID.randomUUID().toString().replace("-", "");
            prefs().edit().putString(KEY_UID, uid).apply();
            user = currentUser = new FirebaseUser(uid);
        }
        return Tasks.forResult(new AuthResult(user));
    }
}
