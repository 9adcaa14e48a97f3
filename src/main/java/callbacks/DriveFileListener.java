package callbacks;

import com.google.android.gms.tasks.Task;
import com.google.api.services.drive.model.File;
import com.renrafen.selvator.bean.ScannerInfo;

/**
 * Progress of the Drive backup of one document, told on the main thread to the listeners held by
 * app.listeners.NullHandlerHolder.EMPTY.
 */
public interface DriveFileListener {
    void onUploading(ScannerInfo info);

    void onSuccess(ScannerInfo info, File file);

    void onFailure(ScannerInfo info, Exception e);

    void onCanceled(ScannerInfo info);

    /** The upload task has ended, whatever its outcome. */
    void onComplete(ScannerInfo info, Task task);
}
