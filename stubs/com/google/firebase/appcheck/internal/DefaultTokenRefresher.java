/* Stand-in for App Check's token refresher (App Check is not served): no server, so a failed refresh is not retried. */
package com.google.firebase.appcheck.internal;

public class DefaultTokenRefresher {
    public void onRefreshFailure(Exception error) {
    }
}
