/*
 * Receives Google sign-in results for a MainActivity. A successful sign-in or sign-out refreshes
 * the activity's account info. Both failure paths write the localized failure text and the
 * exception message to the error log, then show the text in a short toast. Every callback first
 * passes a tag and a message to d_2.k.
 */
package app.listener;

import android.util.Log;
import android.widget.Toast;

import com.renrafen.selvator.MainActivity;
import com.cam.pdf.R;
import com.facebook.share.internal.d_2;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import auth.AuthCallback;

public final class GoogleAuthCallback implements AuthCallback
{
    public final MainActivity activity;

    public GoogleAuthCallback(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onSignedIn(GoogleSignInAccount result)
    {
        // A null account is written as "null" instead of being dereferenced for its display name.
        d_2.k("SOnGoogleAuthListener", String.format("onSuccess-->result:%s!", result == null ? "null" : result.getDisplayName()));

        activity.updateAccountInfo();
    }

    @Override
    public void onSignInStateChanged(boolean show)
    {
        d_2.k("SOnGoogleAuthListener", "onFinish isLogin: " + show);
    }

    @Override
    public void onSignInFailed(Exception e)
    {
        d_2.k("SOnGoogleAuthListener", (String.format("onLoginFailure -->e:%s!", e == null ? "null" : e.toString())));

        MainActivity activity = this.activity;

        // The error log gets the exception message, while the toast shows only the localized text;
        // a null exception is written as "null".
        Log.e("KOVAR", activity.getString(R.string.login_fail)
                + ": " + (e == null ? "null" : e.getMessage()));

        Toast.makeText(activity.context, activity.getString(R.string.login_fail), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSignedOut()
    {
        d_2.k("SOnGoogleAuthListener", "onLogout");

        activity.updateAccountInfo();
    }

    @Override
    public void onSignOutFailed(Exception e)
    {
        d_2.k("SOnGoogleAuthListener", (String.format("onLogoutFailure -->e:%s!", e == null ? "null" : e.toString())));

        MainActivity activity = this.activity;

        Log.e("KOVAR", activity.getString(R.string.logout_fail)
                + ": " + (e == null ? "null" : e.getMessage()));

        // Uses the activity's context field for the toast, just as the sign-in failure path does.
        Toast.makeText(activity.context, activity.getString(R.string.logout_fail), Toast.LENGTH_SHORT).show();
    }
}
