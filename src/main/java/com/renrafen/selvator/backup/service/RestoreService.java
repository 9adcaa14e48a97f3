/*
 * Restores backed-up ScannerInfo items through the shared BackupController while running in the
 * foreground, and turns the controller's RestoreListener callbacks into notifications. onCreate
 * registers the listener and shows the progress notification before onStartCommand starts either a
 * full restore or a list restore. onProgress keeps the progress notification and the progress
 * field current. onError, onCancel and onComplete post a result notification and stop the service,
 * and onDestroy unregisters. restoreList is kept so the failure notification's retry, command 1002
 * through NotificationReceiver, can resend the same request.
 */
package com.renrafen.selvator.backup.service;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.Parcelable;
import android.widget.RemoteViews;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.renrafen.selvator.MainActivity;
import com.renrafen.selvator.backup.NonVipException;
import com.renrafen.selvator.bean.ScannerInfo;
import com.cam.pdf.R;
import com.facebook.share.internal.d_2;

import gdrive.BackupController;

import java.io.IOException;
import java.util.ArrayList;

import app.tasks.RestoreListener;

public class RestoreService extends  Service implements RestoreListener {

    public BackupController backupController;

    /**
     * Last finished count seen by onProgress; it is passed to d_2.O when the restore ends, with
     * true on completion and false on error.
     */
    public int progress = 0;

    /**
     * Raw array from the RESTORE_LIST extra. Null means everything is restored, and the same value
     * is put back into the retry intent.
     */
    public Parcelable[] restoreList = null;

    @Override
    public void onCreate() {
        super.onCreate();
        backupController = BackupController.getInstance(this);
        backupController.addListener(this);
        // Going foreground with 0 of 0 shows an indeterminate bar labelled -/- until the first
        // onProgress call.
        showProgressNotification(0, 0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (backupController != null)
            backupController.removeListener(this);
    }

    public static final int idleCommand = 0;

    @Override
    public @Nullable IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand( Intent intent, int flags, int startId) {
        int result = super.onStartCommand(intent, flags, startId);

        // A null intent gives nothing to restore, so the service stops right away.
        if (intent == null) {
            stopSelf();
            return result;
        }
        restoreList = intent.getParcelableArrayExtra("RESTORE_LIST");

        // Without the extra, everything is restored. With it, only ScannerInfo elements are kept,
        // so an empty array or one of other types leads to restore with an empty list.
        if ( restoreList == null) {
            backupController.restoreAll();
        } else {
            ArrayList<ScannerInfo> objects = new ArrayList<>();
            for ( Parcelable parcelable : restoreList) {
                if (parcelable instanceof ScannerInfo)
                    objects.add( (ScannerInfo) parcelable);
            }
            backupController.restore(objects);
        }
        return result;
    }

    @Override
    public void onStart() {
        Toast.makeText(this, R.string.start_restore, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onProgress(int finished, int total,  ScannerInfo info) {
        showProgressNotification( finished, total);
        d_2.i(this, "onProcess: "+ finished + ", " + total);
        progress = finished;
    }

    @Override
    public void onError( Exception e) {
        String common = getString(R.string.sync_fail_unknown);
        // IOException maps to the network message and NonVipException to the non-VIP one; anything
        // else keeps the unknown-error text.
        if (e instanceof IOException)
            common =  getString(R.string.sync_fail_network);
        else if (e instanceof NonVipException)
            common =  getString(R.string.sync_fail_non_vip);

        showFailureNotification(common);
        d_2.O(this, progress, false);
        stopSelf();
    }

    @Override
    public void onComplete() {
        NotificationManagerCompat manager = NotificationManagerCompat.from( /* @NotNull */  this);

        Intent intent = new Intent(this, MainActivity.class);
        PendingIntent pi = PendingIntent.getActivity(this, 2002, intent,
            PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(
            getApplicationContext(), "message")
            .setSmallIcon(R.mipmap.ic_launcher_mix)
            .setContentTitle(getString(R.string.restore_completed))
            .setContentText(getString(R.string.restore_success))
            .setPriority(NotificationCompat.PRIORITY_MAX)
            .setShowWhen(true)
            .setAutoCancel(true)
            .setContentIntent(pi);
        // A time-based id keeps each completion notice separate from the fixed-id progress and
        // failure notifications.
        int id = (int) System.currentTimeMillis();
        manager.notify(id, builder.build());

        d_2.O(this, progress, true);
        backupController.removeListener(this);
        stopSelf();
    }

    @Override
    public void onCancel() {
        // A cancellation reuses the failure notification, so it also offers a retry, with the
        // cancel string as its message.
        showFailureNotification(getString(R.string.cancel));
        stopSelf();
    }

    public void showFailureNotification( String errCase) {
        NotificationManagerCompat manager = NotificationManagerCompat.from( /* @NotNull */  this);

        Intent intent = new Intent(this, MainActivity.class);
        PendingIntent pi = PendingIntent.getActivity(this, 2003, intent,
            PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

        RemoteViews remoteViews = new RemoteViews(getPackageName(), R.layout.layout_notification_sync_fail);
        remoteViews.setTextViewText(R.id.tv_title, getString(R.string.restore_fail));
        remoteViews.setTextViewText(R.id.tv_content, errCase);

        Intent retryIntent = new Intent(this, NotificationReceiver.class);
        retryIntent.putExtra("command", 1002);
        // restoreList may be null; NotificationReceiver copies this extra into the new
        // RestoreService intent, where a null list leads to restoreAll.
        retryIntent.putExtra("RESTORE_LIST", restoreList);

        PendingIntent retryPi = PendingIntent.getBroadcast(this, 2003, retryIntent,
            PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        remoteViews.setOnClickPendingIntent(R.id.tv_retry, retryPi);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(
            getApplicationContext(), "message")
            .setSmallIcon(R.mipmap.ic_launcher_mix)
            .setStyle(new NotificationCompat.DecoratedCustomViewStyle())
            .setCustomContentView(remoteViews)
            .setShowWhen(true)
            .setAutoCancel(true)
            .setPriority(4)
            .setContentIntent(pi);

        Notification notification = builder.build();
        // The fixed id 2003 makes a new failure replace the previous one, and it is the id
        // NotificationReceiver cancels when retry is tapped.
        int id = 2003;
        manager.notify(id, notification);
    }

    public void showProgressNotification(int finished, int total) {
        RemoteViews remoteViews = new RemoteViews(getPackageName(), R.layout.layout_notification_restore);
        // Prints finished, then total: finished 3 of total 10 shows "3/10", and finished 0
        // shows "-/-".
        remoteViews.setTextViewText(R.id.tv_progress, String.format("%s/%s", finished == 0 ? "-" : finished, finished == 0 ? "-" : total));
        // The bar's maximum is total and its value is finished; the bar is indeterminate while
        // finished is 0, matching the -/- label.
        remoteViews.setProgressBar(R.id.pb_progress, total, finished, finished == 0);
        Intent intentClose = new Intent(this, MainActivity.class);
        PendingIntent piClose = PendingIntent.getActivity(this, 2001, intentClose,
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
            .setContentIntent(piClose);
        // Reusing id 2001 on every call updates the same foreground notification in place instead
        // of adding a new one.
        startForeground(2001, builder.build());
    }


}
