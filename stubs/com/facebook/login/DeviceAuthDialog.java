// Stand-in for Facebook Login's DeviceAuthDialog (facebook-login is not served): device sign-in
// is unavailable, so there is never a pending request to poll.
package com.facebook.login;

public class DeviceAuthDialog {
    public void poll() {
    }
}
