/*
 * Receives progress reports as an integer percent through onProgress.
 */
package app.scan.callback;

public interface ProgressListener {

    void onProgress(int percent);
}
