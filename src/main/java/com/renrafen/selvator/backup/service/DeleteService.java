/*
 * Runs a delete of one ScannerInfo item as a foreground service and reports the outcome through
 * notifications. onCreate gets the BackupController, registers the service with
 * TaskListenerBroadcaster and goes foreground. onStartCommand reads the item from the intent and
 * hands it to helper.delete. Each TaskListener callback posts a notification and calls stopSelf,
 * and onDestroy unregisters under the broadcaster's lock. The failure notification has a retry
 * button that sends command 1003 with the same item to NotificationReceiver, which starts the
 * delete again.
 */
package com.renrafen.selvator.backup.service;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcelable;
import android.util.Log;
import android.widget.RemoteViews;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.os.BundleCompat;

import app.base.BaseService;
import app.listeners.TaskListenerBroadcaster;
import com.renrafen.selvator.MainActivity;
import com.renrafen.selvator.backup.NonVipException;
import com.renrafen.selvator.bean.ScannerInfo;
import com.renrafen.selvator.ui.detail.DetailActivity;
import com.cam.pdf.R;
import com.google.api.client.googleapis.json.GoogleJsonResponseException;

import gdrive.BackupController;

import java.io.IOException;
import java.util.Objects;
import java.util.concurrent.locks.ReentrantLock;

import callbacks.TaskListener;

/**
 * 停止逻辑 由 TaskListener 回调或异常 负责
 */
public final class DeleteService extends BaseService implements TaskListener {

    @Override
    public void onStart(String taskId) {

    }

    /**
     * Posts a success notification that opens MainActivity, then stops the service.
     */
    @Override
    public void onComplete(Boolean result, String taskId) {

        NotificationManagerCompat manager = NotificationManagerCompat.from( /* @NotNull */  this);

        Intent intent = new Intent(this, MainActivity.class);
        PendingIntent pi = PendingIntent.getActivity(this, 3002, intent,
            PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(
            getApplicationContext(), "message")
            .setSmallIcon(R.mipmap.ic_launcher_mix)
            .setContentTitle(getString(R.string.delete_complete))
            .setContentText(getString(R.string.delete_completed_des))
            .setPriority(NotificationCompat.PRIORITY_MAX)
            .setShowWhen(true)
            .setAutoCancel(true)
            .setContentIntent(pi);
        // The id comes from the current time cast to int, so successive completions show as
        // separate notifications instead of replacing one another.
        int id = (int) System.currentTimeMillis();
        manager.notify(id, builder.build());

        stopSelf();
    }

    @Override
    public void onFailure( String taskId,  Exception e) {
        // GoogleJsonResponseException is a subclass of IOException, so it has to be tested first;
        // with the branches swapped, Drive errors would be reported as network failures.
        if (e instanceof GoogleJsonResponseException) {
            showFailureNotification(getString(R.string.delete_fail_drive));
        } else if (e instanceof IOException) {
            showFailureNotification(getString(R.string.sync_fail_network));
        } else if (e instanceof NonVipException) {
            showFailureNotification(getString(R.string.sync_fail_non_vip));
        } else {
            showFailureNotification(getString(R.string.sync_fail_unknown));
        }
        Log.e("CHEN", "BACKUP fail: " + e.getMessage());
        stopSelf();
    }

    /**
     * Every update is handled as a failure, whatever string arrives: the unknown-error
     * notification is shown and the service stops.
     */
    @Override
    public void onUpdate( String exception) {
        showFailureNotification(getString(R.string.sync_fail_unknown));
        stopSelf();
    }

    /**
     * Builds the failure notification from a custom layout. Its retry view broadcasts command 1003
     * to NotificationReceiver with the current scannerInfo, so a tap restarts the same delete.
     */
    public void showFailureNotification( String errCase) {
        NotificationManagerCompat manager = NotificationManagerCompat.from( /* @NotNull */  this);

        Intent intent;
        // An item whose fileType is 1 opens DetailActivity with that item and from set to 2;
        // anything else, including a null scannerInfo, opens MainActivity.
        if (scannerInfo != null && scannerInfo.fileType == 1) {
            intent = new Intent(this, DetailActivity.class);
            intent.putExtra("scannerInfo", scannerInfo);
            intent.putExtra("from", 2);
        } else intent = new Intent(this, MainActivity.class);

        PendingIntent pi = PendingIntent.getActivity(this, 3003, intent,
            PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

        RemoteViews remoteViews = new RemoteViews(getPackageName(), R.layout.layout_notification_sync_fail);
        remoteViews.setTextViewText(R.id.tv_title, getString(R.string.delete_stopped));
        remoteViews.setTextViewText(R.id.tv_content, errCase);

        Intent retryIntent = new Intent(this, NotificationReceiver.class);
        retryIntent.putExtra("command", 1003);
        retryIntent.putExtra("scanner", scannerInfo);
        // The activity and broadcast PendingIntents share request code 3003 but are different
        // kinds, so they do not collide; FLAG_UPDATE_CURRENT refreshes the retry extras when a
        // later failure reuses the code.
        PendingIntent retryPi = PendingIntent.getBroadcast(this, 3003, retryIntent,
            PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        remoteViews.setOnClickPendingIntent(R.id.tv_retry, retryPi);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(
            getApplicationContext(), "message")
            .setSmallIcon(R.mipmap.ic_launcher_mix)
            .setStyle(new NotificationCompat.DecoratedCustomViewStyle())
            .setCustomContentView(remoteViews)
            .setShowWhen(true)
            .setAutoCancel(true)
            .setPriority(NotificationCompat.PRIORITY_MAX)
            .setContentIntent(pi);

        Notification notification = builder.build();
        // A fixed id makes each new failure replace the previous one, and it is the id
        // NotificationReceiver cancels when retry is tapped.
        int id = 3003;
        manager.notify(id, notification);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        helper = BackupController.getInstance(this);
        // Registers this service for TaskListener callbacks; onDestroy removes it again.
        TaskListenerBroadcaster.addListener(this);
        Log.d("TAG", "createNotification: ");

        RemoteViews remoteViews = new RemoteViews(getPackageName(), R.layout.layout_notification_delete);

        Intent intent;
        if (scannerInfo != null && scannerInfo.fileType == 1) {
            intent = new Intent(this, DetailActivity.class);
            intent.putExtra("scannerInfo", scannerInfo);
            intent.putExtra("from", 2);
        } else intent = new Intent(this, MainActivity.class);

        PendingIntent pi = PendingIntent.getActivity(this, 3001, intent,
            PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "backup_restore")
            .setSmallIcon(R.mipmap.ic_launcher_mix)
            .setStyle(new NotificationCompat.DecoratedCustomViewStyle())
            .setCustomContentView(remoteViews)
            .setDefaults(64)
            .setPriority(NotificationCompat.PRIORITY_MAX)
            .setVibrate(new long[]{0})
            .setSound(null)
            .setShowWhen(true)
            .setContentIntent(pi);

        Notification notification = builder.build();
        int id = (int) System.currentTimeMillis();
        // Runs the service in the foreground under a time-based id while the delete proceeds; the
        // result notifications are posted separately on the message channel.
        startForeground(id, notification);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // helper is set in onCreate, so a non-null value shows that registration took place;
        // removal works directly on LISTENERS while holding TaskListenerBroadcaster.LOCK.
        if (helper != null) {
            ReentrantLock lock = TaskListenerBroadcaster.LOCK;
            lock.lock();
            TaskListenerBroadcaster.LISTENERS.remove(this);
            lock.unlock();
        }
    }

    public static final int idleCommand = 0;

    /**
     * Binding is not offered; the service is only started.
     */
    @Override
    public @Nullable IBinder onBind( Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand( Intent intent, int flags, int startId) {
        int result = super.onStartCommand(intent, flags, startId);

        // A null intent, as when the system restarts the service, leaves scannerInfo unchanged and
        // starts nothing.
        if (intent == null) return result;

        Bundle extras = intent.getExtras();

        ScannerInfo parsed = null;
        if (extras != null) {
            // From Android 13 the typed BundleCompat lookup is used. Earlier versions use the
            // untyped lookup plus an instanceof check, so a value of another type yields null
            // instead of a ClassCastException.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                parsed = BundleCompat.getParcelable(extras, "scannerInfo", ScannerInfo.class);
            else {
                Parcelable parcelable = extras.getParcelable("scannerInfo");
                if (parcelable instanceof ScannerInfo)
                    parsed = (ScannerInfo) parcelable;
            }
        }
        // scannerInfo is overwritten on every command, so a command without the extra clears the
        // item that later notifications use.
        scannerInfo = parsed;

        // A command without a from string extra throws NullPointerException here, before any
        // delete starts.
        Objects.requireNonNull(intent.getStringExtra("from"));

        // With no item nothing is deleted. An item whose fileSyncStatus is 5 only gets a toast and
        // is not passed to delete again.
        if (scannerInfo == null)
            return result;
        else if (scannerInfo.fileSyncStatus == 5) {
            Toast.makeText(this, R.string.deleting, Toast.LENGTH_SHORT).show();
            Log.d("TAG", "onStartCommand: deleting");
            return result;
        }

        // The service does not stop itself here; stopping is left to the TaskListener callbacks
        // above.
        helper.delete(scannerInfo);
        return result;
    }
}
