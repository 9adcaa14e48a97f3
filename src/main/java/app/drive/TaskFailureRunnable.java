package app.drive;

import com.renrafen.selvator.bean.ScannerInfo;
import com.renrafen.lib.thread.ThreadDispatcher;
import com.bumptech.glide.c_2;

import app.listeners.TaskListenerBroadcaster;
import app.room.SharedInstances;

/**
 * The type Task failure runnable.
 */
public final class TaskFailureRunnable implements Runnable {

    public final ScannerTask task;
    public final Exception exception;
    public final int mode; // Mode 0: update info, other modes: notify listeners

    /**
     * Instantiates a new Task failure runnable.
     *
     * @param task      the task
     * @param exception the exception
     */
    public TaskFailureRunnable(ScannerTask task, Exception exception, int mode) {
        this.mode = mode;
        this.task = task;
        this.exception = exception;
    }

    @Override
    public final void run() {
        // Mode 0 is posted to a work thread by ScannerTask.reportFailure. It sets sync status 3
        // and saves the info, then reposts itself in mode 1 to the main thread with the same
        // exception.
        if (mode == 0) {
            c_2.n(task, "this$0");
            c_2.n(exception, "$e");
            ScannerInfo scannerInfo = task.info;
            scannerInfo.fileSyncStatus = 3;
            SharedInstances.instance.update(scannerInfo);
            ThreadDispatcher.postMain(new TaskFailureRunnable(task, exception, 1));
        } else {
            c_2.n(task, "this$0");
            c_2.n(exception, "$e");
            // Listeners get the scanner id as the task id.
            TaskListenerBroadcaster.INSTANCE.onFailure(String.valueOf(task.info.scannerId), exception);
        }
    }
}
