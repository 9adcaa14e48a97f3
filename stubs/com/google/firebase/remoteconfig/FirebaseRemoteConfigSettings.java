/* Stand-in for Remote Config's settings (Remote Config is not served). */
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigSettings {
}
