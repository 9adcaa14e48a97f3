package gdrive;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.room.e;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.api.services.drive.Drive;
import com.google.api.services.drive.model.File;
import com.renrafen.lib.thread.ThreadDispatcher;
import com.renrafen.selvator.backup.NonVipException;
import com.renrafen.selvator.bean.ScannerInfo;

import java.util.ArrayList;
import java.util.List;

import app.base.BaseActivity;
import app.dispatch2.ItemSet;
import app.drive.ScannerTask;
import app.drive2.BackupStartRunnable;
import app.drive2.CloudSyncManager;
import app.drive2.DownloadCancelListener;
import app.drive2.DownloadFailureListener;
import app.drive2.DownloadSuccessListener;
import app.drive2.DriveQueryTask;
import app.drive2.DriveTask;
import app.drive2.GoogleDriveManager;
import app.listeners.NullHandlerHolder;
import app.listeners.NullOptionsHolder;
import app.listeners.TaskListenerBroadcaster;
import app.room.SharedInstances;
import app.tasks.RestoreListener;
import auth.AuthCallback;
import auth.BackupCallback;
import callbacks.DriveFileListener;
import listeners.BackupListeners;
import vip.VipManager;

/**
 * App-wide entry point for the Google Drive account: one instance per process, holding the sign-in
 * manager and the Drive client built from the signed-in account, and starting the backups,
 * restores and cloud deletes. These need a signed-in VIP user; otherwise they end at once with a
 * NonVipException. The backup progress it hears is passed on to BackupListeners.
 */
public final class BackupController implements DriveFileListener {
    private static BackupController instance;

    public final Context context;
    public final DriveSignManager signManager;
    /** Ids (as text) of the documents with a backup queued or running. */
    public final ItemSet itemSet = new ItemSet(0);

    private CloudSyncManager backupManager;
    private CloudSyncManager deleteManager;
    private GoogleDriveManager restoreManager;

    private BackupController(Context context) {
        this.context = context;
        this.signManager = new GoogleDriveSignManager(context);
        NullHandlerHolder.EMPTY.addObserver(this);
    }

    public static synchronized BackupController getInstance(Context context) {
        if (instance == null) {
            instance = new BackupController(context.getApplicationContext());
        }
        return instance;
    }

    public final void addListener(AuthCallback listener) {
        signManager.addListener(listener);
    }

    public final void removeListener(AuthCallback listener) {
        signManager.removeListener(listener);
    }

    /** Registers for the progress of restores from Drive. */
    public final void addListener(RestoreListener listener) {
        NullOptionsHolder.EMPTY.addListener(listener);
    }

    public final void removeListener(RestoreListener listener) {
        NullOptionsHolder.EMPTY.removeListener(listener);
    }

    public final void signIn(Activity activity) {
        signManager.signIn(activity);
    }

    /**
     * Revokes the app's Drive access first, then signs out once revocation has finished.
     */
    public final void signOut(BaseActivity activity) {
        Task task = signManager.revokeAccess(activity);
        if (task == null) {
            onTaskComplete(activity);
        } else {
            task.addOnCompleteListener(new CompleteListener(0, this, activity));
        }
    }

    public final void onTaskComplete(Activity activity) {
        signManager.signOut(activity);
    }

    public final void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        signManager.onActivityResult(activity, requestCode, resultCode, data);
    }

    public final boolean isSignedIn() {
        return signManager.isSignedIn();
    }

    public final GoogleSignInAccount getGoogleSignInAccount() {
        return signManager.getGoogleSignInAccount();
    }

    public final Drive getDrive() {
        return signManager.getDrive();
    }

    /** Stops following backups with a listener added to NullHandlerHolder.EMPTY. */
    public final void removeListener(DriveFileListener listener) {
        NullHandlerHolder.EMPTY.removeObserver(listener);
    }

    public final void removeBackupCallback(BackupCallback callback) {
        BackupListeners.instance.unregister(callback);
    }

    public final void addTask(String scannerId) {
        itemSet.items.add(scannerId);
    }

    /** The document's backup has ended or given way to a cloud delete. */
    public final void remove(String scannerId) {
        itemSet.items.remove(scannerId);
    }

    private boolean canUseCloud() {
        return isSignedIn() && VipManager.isVip();
    }

    private synchronized CloudSyncManager getBackupManager() {
        if (backupManager == null) {
            backupManager = new CloudSyncManager(context, 1);
        }
        return backupManager;
    }

    private synchronized GoogleDriveManager getRestoreManager() {
        if (restoreManager == null) {
            restoreManager = new GoogleDriveManager(context);
        }
        return restoreManager;
    }

    public final void backup(ScannerInfo info) {
        if (!canUseCloud()) {
            refuseBackup(info);
            return;
        }
        ThreadDispatcher.postWork(new BackupStartRunnable(getBackupManager(), info, new ScannerTask(1, info)));
    }

    public final void backupAll(ArrayList infos) {
        if (!canUseCloud()) {
            for (Object info : infos) {
                refuseBackup((ScannerInfo) info);
            }
            return;
        }
        ThreadDispatcher.postWork(new e(getBackupManager(), 4, infos, new ScannerTask(1, null)));
    }

    /** Tells the backup services that the document was not backed up: no VIP or no sign-in. */
    private void refuseBackup(ScannerInfo info) {
        for (BackupCallback callback : BackupListeners.instance.callbacks) {
            callback.onBackupFailed(info, new NonVipException());
        }
    }

    /** Drops the backups still waiting in the queue; running ones finish. */
    public final void release() {
        CloudSyncManager manager = backupManager;
        if (manager != null) {
            manager.store.clear();
        }
    }

    /** Deletes the document's Drive copy; the outcome goes to TaskListenerBroadcaster. */
    public final void delete(ScannerInfo info) {
        if (!canUseCloud()) {
            TaskListenerBroadcaster.INSTANCE.onFailure(String.valueOf(info.scannerId), new NonVipException());
            return;
        }
        synchronized (this) {
            if (deleteManager == null) {
                // A new manager also takes up the deletes left unfinished earlier.
                deleteManager = new CloudSyncManager(context, 0);
            }
        }
        deleteManager.enqueueInfo(info);
    }

    /** Restores every document backed up on Drive. */
    public final void restoreAll() {
        GoogleDriveManager manager = startRestore();
        if (manager != null) {
            Tasks.call(manager.taskRegistry.getExecutor(), new DriveQueryTask(manager, 0))
                    .addOnSuccessListener(new DownloadSuccessListener(manager, 0))
                    .addOnFailureListener(new DownloadFailureListener(manager, 0))
                    .addOnCanceledListener(new DownloadCancelListener(manager, 0));
        }
    }

    /** Restores the given documents (cloud entries listed by CloudListActivity). */
    public final void restore(List<ScannerInfo> infos) {
        GoogleDriveManager manager = startRestore();
        if (manager != null) {
            Tasks.call(manager.taskRegistry.getExecutor(), new DriveTask(1, manager, infos))
                    .addOnSuccessListener(new DownloadSuccessListener(manager, 1))
                    .addOnFailureListener(new DownloadFailureListener(manager, 1))
                    .addOnCanceledListener(new DownloadCancelListener(manager, 1));
        }
    }

    /** Null when no restore may start: not allowed, or one is already running. */
    private GoogleDriveManager startRestore() {
        if (!canUseCloud()) {
            NullOptionsHolder.EMPTY.reportError(new NonVipException());
            return null;
        }
        GoogleDriveManager manager = getRestoreManager();
        synchronized (manager) {
            if (manager.downloading) {
                return null;
            }
            manager.downloading = true;
        }
        manager.completedCount = 0;
        NullOptionsHolder.EMPTY.reportStart();
        return manager;
    }

    @Override
    public final void onUploading(ScannerInfo info) {
        for (BackupCallback callback : BackupListeners.instance.callbacks) {
            callback.onBackupStart(info);
        }
    }

    @Override
    public final void onSuccess(ScannerInfo info, File file) {
        remove(String.valueOf(info.scannerId));
        // The row keeps the Drive ids that uploadScanner set and is marked backed up.
        info.fileSyncStatus = 4;
        ThreadDispatcher.postWork(() -> SharedInstances.instance.update(info));
        for (BackupCallback callback : BackupListeners.instance.callbacks) {
            callback.onBackupSuccess(info, file);
        }
    }

    @Override
    public final void onFailure(ScannerInfo info, Exception e) {
        remove(String.valueOf(info.scannerId));
        info.fileSyncStatus = 3;
        ThreadDispatcher.postWork(() -> SharedInstances.instance.update(info));
        for (BackupCallback callback : BackupListeners.instance.callbacks) {
            callback.onBackupFailed(info, e);
        }
    }

    @Override
    public final void onCanceled(ScannerInfo info) {
        remove(String.valueOf(info.scannerId));
        for (BackupCallback callback : BackupListeners.instance.callbacks) {
            callback.onBackupError(info);
        }
    }

    @Override
    public final void onComplete(ScannerInfo info, Task task) {
        // The outcome has already been passed on by onSuccess, onFailure or onCanceled.
    }
}
