/*
 * Reports one document's Drive backup: its start, success with the Drive file, failure with an
 * exception, an error without one, and its deletion task.
 */
package auth;

import com.google.android.gms.tasks.Task;
import com.google.api.services.drive.model.File;
import com.renrafen.selvator.bean.ScannerInfo;

/**
 * Listener for the Drive backup of one document.
 */
public interface BackupCallback {
    void onBackupStart(ScannerInfo scannerInfo);

    void onBackupSuccess(ScannerInfo scannerInfo, File file);

    void onBackupFailed(ScannerInfo scannerInfo, Exception e);

    void onBackupError(ScannerInfo scannerInfo);

    void onDeleted(ScannerInfo scannerInfo, Task task);
}
