/*
 * Callback for a task's integer progress, its completion, or a Throwable on failure.
 */
package app.core;

public interface TaskCallback {
    void onComplete();

    void onError(Throwable th);

    void onProgress(int i);
}
