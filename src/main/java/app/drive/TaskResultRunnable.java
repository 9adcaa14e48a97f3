package app.drive;

import com.renrafen.selvator.bean.ScannerInfo;
import com.renrafen.lib.thread.ThreadDispatcher;
import com.bumptech.glide.c_2;

import app.listeners.TaskListenerBroadcaster;
import app.room.SharedInstances;

/**
 * The type Task result runnable.
 */
public final class TaskResultRunnable implements Runnable {

    public final ScannerTask task;
    public final int mode; // Mode 0: update info, other modes: notify listeners

    /**
     * Instantiates a new Task result runnable.
     *
     * @param task the task
     */
    public TaskResultRunnable(ScannerTask task, int mode) {
        this.mode = mode;
        this.task = task;
    }

    @Override
    public final void run() {
        // Mode 0 sets sync status 4 on the task's info and saves it, then reposts itself in mode 1
        // to the main thread, so listeners hear of completion only after the save.
        if (mode == 0) {
            c_2.n(task, "this$0");
            ScannerInfo scannerInfo = task.info;
            scannerInfo.fileSyncStatus = 4;
            SharedInstances.instance.update(scannerInfo);
            ThreadDispatcher.postMain(new TaskResultRunnable(task, 1));
        } else {
            c_2.n(task, "this$0");
            TaskListenerBroadcaster.INSTANCE.onComplete(Boolean.TRUE, String.valueOf(task.info.scannerId));
        }
    }
}
