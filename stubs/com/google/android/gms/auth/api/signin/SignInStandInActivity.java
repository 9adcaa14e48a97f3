/*
 * Stand-in for Google's sign-in screen (play-services-auth needs Google Play services): signs in
 * the stand-in account with the scopes asked for and returns at once. Its email is the system
 * property "google.signin.email", by default standin@example.com. Declared in the manifest.
 */
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class SignInStandInActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent result = new Intent()
                .putExtra(GoogleSignIn.EXTRA_EMAIL, System.getProperty("google.signin.email", "standin@example.com"))
                .putExtra(GoogleSignIn.EXTRA_DISPLAY_NAME, "Stand-in User")
                .putStringArrayListExtra(GoogleSignIn.EXTRA_SCOPES, getIntent().getStringArrayListExtra(GoogleSignIn.EXTRA_SCOPES));
        setResult(RESULT_OK, result);
        finish();
    }
}
