/* Stand-in for Firebase Storage's StorageReference (not served): a path in the storage directory. */
package com.google.firebase.storage;

import android.net.Uri;

import com.google.firebase.FirebaseApp;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.Properties;

public class StorageReference {
    private final FirebaseStorage storage;
    private final String path;

    StorageReference(FirebaseStorage storage, String path) {
        this.storage = storage;
        this.path = path;
    }

    public StorageReference child(String pathString) {
        String child = pathString.replaceAll("^/+|/+$", "");
        return new StorageReference(storage, path.isEmpty() ? child : path + "/" + child);
    }

    /** The path from the bucket root, starting with "/". */
    public String getPath() {
        return "/" + path;
    }

    public FirebaseStorage getStorage() {
        return storage;
    }

    File getFile() {
        return new File(storage.getRootDirectory(), path);
    }

    File getMetadataFile() {
        return new File(storage.getRootDirectory(), path + ".metadata");
    }

    /** The custom metadata stored with the file. */
    public StorageMetadata readMetadata() throws IOException {
        // The library has no readMetadata; its getMetadata returns a Task, while this reads the
        // .metadata properties file at once on the calling thread.
        Properties properties = new Properties();
        File file = getMetadataFile();
        if (file.exists()) {
            try (InputStream in = new FileInputStream(file)) {
                properties.load(in);
            }
        }
        StorageMetadata.Builder builder = new StorageMetadata.Builder();
        for (String key : properties.stringPropertyNames()) {
            builder.setCustomMetadata(key, properties.getProperty(key));
        }
        return builder.build();
    }

    public UploadTask putFile(Uri uri, StorageMetadata metadata) {
        UploadTask task = new UploadTask();
        task.start(() -> {
            File target = getFile();
            File parent = target.getParentFile();
            if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
                throw new IOException("Cannot create " + parent);
            }
            long bytes;
            try (InputStream in = FirebaseApp.getApplicationContext().getContentResolver().openInputStream(uri);
                 OutputStream out = new FileOutputStream(target)) {
                if (in == null) {
                    throw new IOException("Cannot read " + uri);
                }
                bytes = copy(in, out);
            }
            Properties properties = new Properties();
            if (metadata != null) {
                for (Map.Entry<String, String> entry : metadata.customMetadata.entrySet()) {
                    if (entry.getValue() != null) {
                        properties.setProperty(entry.getKey(), entry.getValue());
                    }
                }
            }
            try (OutputStream out = new FileOutputStream(getMetadataFile())) {
                properties.store(out, null);
            }
            // The library's snapshot carries the metadata the server stored; here it is the
            // argument as passed, null when none was given.
            UploadTask.TaskSnapshot snapshot = new UploadTask.TaskSnapshot(bytes, bytes, metadata);
            StorageServer.onUploaded(this);
            return snapshot;
        });
        return task;
    }

    public FileDownloadTask getFile(File destination) {
        FileDownloadTask task = new FileDownloadTask();
        task.start(() -> {
            File source = getFile();
            if (!source.isFile()) {
                // The library fails a missing object with a StorageException coded
                // object-not-found; this stub fails with a plain IOException.
                throw new IOException("Object does not exist at location " + getPath());
            }
            long bytes;
            try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(destination)) {
                bytes = copy(in, out);
            }
            return new FileDownloadTask.TaskSnapshot(bytes, bytes);
        });
        return task;
    }

    private static long copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        long total = 0;
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
            total += n;
        }
        return total;
    }
}
