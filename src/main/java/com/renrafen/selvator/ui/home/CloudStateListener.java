package com.renrafen.selvator.ui.home;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import auth.AuthCallback;

/**
 * Drive account listener of the home list: signing in or out changes the rows' cloud marks, so
 * the list is redrawn on the main thread. Failures change nothing.
 */
public final class CloudStateListener implements AuthCallback {
    public final HomeListFragment fragment;

    public CloudStateListener(HomeListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSignedIn(GoogleSignInAccount account) {
        redraw();
    }

    @Override
    public final void onSignInStateChanged(boolean signedIn) {
        redraw();
    }

    @Override
    public final void onSignInFailed(Exception e) {
    }

    @Override
    public final void onSignedOut() {
        redraw();
    }

    @Override
    public final void onSignOutFailed(Exception e) {
    }

    private void redraw() {
        fragment.mainHandler.post(new HomeListTask(2, fragment));
    }
}
