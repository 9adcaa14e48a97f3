/* Stand-in for Firebase Remote Config (not served): no server, so only defaults; keeps the settings it is given. */
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfig {
    private FirebaseRemoteConfigSettings settings;

    public synchronized Void setConfigSettings(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
        return null;
    }
}
