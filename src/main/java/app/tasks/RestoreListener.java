package app.tasks;

import com.renrafen.selvator.bean.ScannerInfo;

/**
 * Progress of a restore from Drive.
 */
public interface RestoreListener {
    void onStart();

    /** finished of total documents are done; info is the last one. */
    void onProgress(int finished, int total, ScannerInfo info);

    void onError(Exception e);

    void onComplete();

    void onCancel();
}
