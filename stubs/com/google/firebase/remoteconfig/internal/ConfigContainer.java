/* Stand-in for Remote Config's stored values (Remote Config is not served). */
package com.google.firebase.remoteconfig.internal;

public class ConfigContainer {
}
