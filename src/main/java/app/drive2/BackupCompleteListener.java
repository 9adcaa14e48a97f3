/*
 * Completion callback for a backup Task. Modes 0 and 1 both hand the ScannerTask and the finished
 * Task to ThreadDispatcher.postMain. Any other mode calls remove on the BackupController with the
 * scanner id when the wrapped ScannerTask has scanner info, and does nothing more when it has
 * none.
 */
package app.drive2;

import android.content.Context;
import android.util.Log;

import app.AppContextHolder;
import app.drive.ScannerTask;
import app.listeners.TaskListenerBroadcaster;
import com.renrafen.selvator.CamApplication;
import com.renrafen.selvator.bean.ScannerInfo;
import com.renrafen.lib.thread.ThreadDispatcher;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import gdrive.BackupController;

public final class BackupCompleteListener implements OnCompleteListener {
    /**
     * Typed Object but always a ScannerTask: the only constructor takes one, and every branch
     * casts back to it.
     */
    public final Object listener;
    public final int mode;


    @Override
    public final void onComplete(Task task) {

        Object listener = this.listener;
        int mode = this.mode;

        // BackupStartRunnable registers this listener with mode 1.
        switch (mode) {
            case 0: {
                ((ScannerTask) listener).getClass();
                ThreadDispatcher.postMain(new androidx.browser.trusted.d_2(11, (ScannerTask) listener, task));
                break;
            }
            case 1: {
                ScannerTask scannerTask = (ScannerTask) listener;
                scannerTask.getClass();
                ThreadDispatcher.postMain(new androidx.browser.trusted.d_2(11, scannerTask, task));
                break;
            }
            default: {
                com.bumptech.glide.c_2.n(listener, "$listenerWrapper");
                com.bumptech.glide.c_2.n(task, "it");
                ScannerTask scannerTask = (ScannerTask) listener;

                ScannerInfo info = scannerTask.info;
                // A ScannerTask without info has no id to remove, so the default branch then does
                // nothing.
                if (info != null) {
                    CamApplication instance = CamApplication.instance;
                    Context context = AppContextHolder.getContext();

                    BackupController controller = BackupController.getInstance(context);
                    // The id is turned into a String in the same String.valueOf form that
                    // BackupStartRunnable passes to addTask, so both calls use the same key.
                    controller.remove(String.valueOf(info.scannerId));

                    TaskListenerBroadcaster broadcaster = TaskListenerBroadcaster.INSTANCE;
                    Log.d("TAG", "onComplete: ");
                }
                break;
            }
        }

    }

    public BackupCompleteListener(ScannerTask listener, int mode) {
        super();
        this.mode = mode;
        this.listener = listener;
    }
}
