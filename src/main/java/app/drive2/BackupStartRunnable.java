/*
 * Starts the backup of one scanner in two steps that reuse this class. A mode 0 runnable registers
 * the scanner id with BackupController, saves the scanner at sync status 1, and posts a mode 1
 * runnable. The mode 1 runnable notifies the ScannerTask, then runs a type 3 DriveTask on the
 * store's executor and attaches the four backup listeners to the resulting Task.
 */
package app.drive2;

import android.content.Context;

import app.drive.ListenerNotifyRunnable;
import app.drive.ScannerTask;
import app.room.SharedInstances;
import com.renrafen.selvator.bean.ScannerInfo;
import com.renrafen.lib.thread.ThreadDispatcher;
import com.google.android.gms.tasks.Tasks;
import gdrive.BackupController;

import java.util.concurrent.Executor;

public final class BackupStartRunnable implements Runnable {
    public final CloudSyncManager manager;
    public final ScannerInfo scannerInfo;
    public final ScannerTask listener;
    /**
     * Set only by the constructor that is called: the (manager, info, task) order gives 0 and the
     * (manager, task, info) order gives 1.
     */
    public final int mode;

    @Override
    public final void run() {
        int mode = this.mode;
        ScannerTask listener = this.listener;
        ScannerInfo scanner = this.scannerInfo;
        CloudSyncManager manager = this.manager;

        if (mode == 0) {
            Context context = (Context) manager.context;
            BackupController.getInstance(context).addTask(String.valueOf(scanner.scannerId));
            // Status 1 is saved before the upload runs. GoogleDriveManager sets 1 on newly
            // inserted entries, 4 after a full download and 3 after errors.
            scanner.fileSyncStatus = 1;
            SharedInstances.instance.update(scanner);
            ThreadDispatcher.postMain(new BackupStartRunnable(manager, listener, scanner));
        } else {
            manager.getClass();
            listener.getClass();
            ThreadDispatcher.postMain(new ListenerNotifyRunnable(listener, 1));

            Executor executor = manager.store.getExecutor();
            // Tasks.call runs the DriveTask on that executor. Only the listener for the actual
            // outcome fires, and the complete listener fires after any outcome.
            Tasks.call(executor, new DriveTask(3, manager, scanner))
                    .addOnSuccessListener(new BackupFileSuccessListener(listener, 1))
                    .addOnFailureListener(new BackupFailureListener(listener, 1))
                    .addOnCompleteListener(new BackupCompleteListener(listener, 1))
                    .addOnCanceledListener(new BackupCancelListener(listener, 1));
        }
    }

    public BackupStartRunnable(CloudSyncManager manager, ScannerInfo scannerInfo, ScannerTask listener) {
        super();
        this.mode = 0;
        this.manager = manager;
        this.scannerInfo = scannerInfo;
        this.listener = listener;
    }

    public BackupStartRunnable(CloudSyncManager manager, ScannerTask listener, ScannerInfo scannerInfo) {
        super();
        this.mode = 1;
        this.manager = manager;
        this.listener = listener;
        this.scannerInfo = scannerInfo;
    }


}
