/*
 * Stand-in for Firebase Storage (not served): the bucket is a directory on this machine, named by
 * the system property "firebase.storage.dir", by default firebase-storage under the app's files
 * directory. Uploads and downloads are file copies.
 */
package com.google.firebase.storage;

import com.google.firebase.FirebaseApp;

import java.io.File;

public class FirebaseStorage {
    public static final String DIR_PROPERTY = "firebase.storage.dir";
    private static FirebaseStorage instance;

    private final File root;

    private FirebaseStorage(File root) {
        this.root = root;
    }

    public static synchronized FirebaseStorage getInstance() {
        if (instance == null) {
            String dir = System.getProperty(DIR_PROPERTY);
            instance = new FirebaseStorage(dir != null
                    ? new File(dir)
                    : new File(FirebaseApp.getApplicationContext().getFilesDir(), "firebase-storage"));
        }
        return instance;
    }

    public File getRootDirectory() {
        return root;
    }

    public StorageReference getReference() {
        return new StorageReference(this, "");
    }
}
