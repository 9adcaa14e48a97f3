/* Stand-in for Firebase Installations (not served): registration makes a local id. */
package com.google.firebase.installations;

import java.util.UUID;

public class FirebaseInstallations {
    private String id;

    public synchronized Void doRegistrationOrRefresh() {
        if (id == null) {
            id = UUID.randomUUID().toString();
        }
        return null;
    }
}
