/*
 * Partial DriveFileListener that formats a task's success and completion details into strings
 * passed to d_2.i; subclasses supply the other callbacks, and only onSuccess may be overridden.
 */
package app.drive;

import callbacks.DriveFileListener;
import com.renrafen.selvator.bean.ScannerInfo;
import com.facebook.share.internal.d_2;
import com.google.android.gms.tasks.Task;
import com.google.api.services.drive.model.File;

/**
 * Task listener for task on google driver
 */
public abstract class DriveTaskListener implements DriveFileListener {

    @Override
    public void onSuccess(ScannerInfo info, File file) {
        // A null file prints as "null", but info must be non-null.
        d_2.i("TAG", String.format("onSuccess-->taskId:%s,result:%s!", info.name, file == null ? "null" : file.toString()));
    }

    @Override
    public final void onComplete(ScannerInfo info, Task task) {
        d_2.i("TAG", String.format("onComplete-->taskId:%s,task:%s!", info.cloudFileId, task.toString()));
    }
}
