/*
 * Success callback for the upload Task: it casts the result to a Drive File and hands that file,
 * together with the wrapped ScannerTask, to ThreadDispatcher.postMain. Both mode branches run the
 * same steps.
 */
package app.drive2;

import app.drive.ScannerTask;
import com.renrafen.lib.thread.ThreadDispatcher;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.api.services.drive.model.File;

public final class BackupFileSuccessListener implements OnSuccessListener {
    public final ScannerTask listener;
    public final int mode;


    @Override
    public final void onSuccess(Object result) {
        File file;
        ScannerTask task;
        switch (this.mode) {
            case 0: {
                // The cast assumes the Task's Callable returned a Drive File; any other result
                // type throws ClassCastException here.
                file = (File) result;
                task = this.listener;
                task.getClass();
                ThreadDispatcher.postMain(new androidx.browser.trusted.d_2(13, task, file));

                break;
            }
            default: {
                file = (File) result;
                task = this.listener;
                task.getClass();
                ThreadDispatcher.postMain(new androidx.browser.trusted.d_2(13, task, file));


                break;
            }
        }
    }

    public BackupFileSuccessListener(ScannerTask listener, int mode) {
        super();
        this.mode = mode;
        this.listener = listener;
    }
}
