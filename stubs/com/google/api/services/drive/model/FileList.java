/* Stand-in for the Drive v3 FileList model (the Drive service needs Google's servers; see Drive). */
package com.google.api.services.drive.model;

import java.util.List;

public class FileList {
    private final List<File> files;
    private final String nextPageToken;

    public FileList(List<File> files, String nextPageToken) {
        this.files = files;
        this.nextPageToken = nextPageToken;
    }

    public List<File> getFiles() {
        return files;
    }

    public String getNextPageToken() {
        return nextPageToken;
    }
}
