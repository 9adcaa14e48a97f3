/*
 * Runs Drive backups of ScannerInfo items as a foreground service and reports each outcome as a
 * notification. startBackup packs the item, an optional list and the caller's source into extras.
 * onCreate registers with BackupListeners, builds the ongoing notification with a stop action and
 * enters the foreground. onStartCommand stores the extras, refreshes the tap target and hands the
 * work to BackupController, a single item through backup or a list through backupAll. The
 * BackupCallback methods post a completion or failure notification, log the result and stop the
 * service, after which onDestroy releases the controller.
 */
package com.renrafen.selvator.backup.service;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;
import android.widget.RemoteViews;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import auth.BackupCallback;
import com.renrafen.selvator.MainActivity;
import com.renrafen.selvator.bean.ScannerInfo;
import com.renrafen.selvator.ui.detail.DetailActivity;
import com.facebook.share.internal.Logger;
import com.cam.pdf.R;
import com.google.android.gms.tasks.Task;
import com.google.api.client.googleapis.json.GoogleJsonResponseException;
import com.google.api.services.drive.model.File;
import gdrive.BackupController;
import prefs.AppPrefs;
import listeners.BackupListeners;

import java.io.IOException;
import java.util.ArrayList;

public class BackupService extends Service implements BackupCallback {
    public BackupController authHelper;

    public ScannerInfo scannerInfo;
    /**
     * Raw list of items for a multi-item backup; null means a single backup of scannerInfo.
     */
    public ArrayList scannerSet;

    public String from = "unknown";

    private NotificationCompat.Builder mBuilder;
    /**
     * ID of the ongoing foreground notification, kept so onStartCommand updates it in place
     * instead of posting another.
     */
    private int foregroundId;

    public static void startBackup(Context context, ArrayList scannerSet, ScannerInfo scannerInfo, String from) {
        SharedPreferences prefs = AppPrefs.mPrefs;
        SharedPreferences.Editor edit = prefs.edit();
        // The flag is written before the null check, so even a call with no scannerInfo marks
        // has_backup.
        edit.putBoolean("has_backup", true);
        edit.apply();

        if (scannerInfo == null) {
            return;
        }

        Intent service = new Intent(context, BackupService.class);
        service.putExtra("scannerInfo", scannerInfo);
        // A null or empty set is left out, so onStartCommand reads null and runs a single-item
        // backup. For example, an empty list plus one scannerInfo backs up just that item.
        if (scannerSet != null && scannerSet.size() > 0) {
            service.putParcelableArrayListExtra("scannerSet", scannerSet);
        }
        service.putExtra("from", from);

        // From API 26 a background caller must use startForegroundService, and the service must
        // then call startForeground promptly, which onCreate does.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(service);
        } else {
            context.startService(service);
        }
    }

    @Override
    public final IBinder onBind(Intent intent) {
        // Started-only service; binding is not supported.
        return null;
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        authHelper = BackupController.getInstance(BackupService.this);
        BackupListeners.instance.register(BackupService.this);

        RemoteViews notificationLayout = new RemoteViews(getPackageName(), R.layout.layout_notification_backup);

        Intent clickIntent;
        // On a fresh service scannerInfo is still null, since only onStartCommand assigns it, so
        // this branch opens MainActivity until onStartCommand rebuilds the intent.
        if (scannerInfo != null && scannerInfo.fileType == 1) {
            clickIntent = new Intent(BackupService.this, DetailActivity.class);
            clickIntent.putExtra("scannerInfo", scannerInfo);
            clickIntent.putExtra("from", 2);
        } else {
            clickIntent = new Intent(BackupService.this, MainActivity.class);
        }
        PendingIntent pendingIntent = PendingIntent.getActivity(BackupService.this, NOTIFICATION_ID,
                clickIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        Intent intent = new Intent(BackupService.this, NotificationReceiver.class);
        //命令
        intent.putExtra("command", 1011);
        // The stop action sends command 1011 to NotificationReceiver and uses the same number as
        // its request code.
        PendingIntent pStopIntent = PendingIntent.getBroadcast(BackupService.this, 1011,
                intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        String channelId = "backup_restore";
        mBuilder = new NotificationCompat.Builder(BackupService.this, channelId)
                .setSmallIcon(R.mipmap.ic_launcher_mix)
                .setStyle(new NotificationCompat.DecoratedCustomViewStyle())
                .setCustomContentView(notificationLayout)
                .setDefaults(64)
                .setPriority(NotificationCompat.PRIORITY_MAX) // 设置此通知的相对优先级
                .setVibrate(new long[]{0L}) // long 类型的数组，通常用于控制设备的振动
                .setSound(null)
                .setShowWhen(true) // 控制该 通知事件发生的时间。
                .setContentIntent(pendingIntent)
                .addAction(R.drawable.ic_close, getString(R.string.stop), pStopIntent);

        // The millisecond clock is truncated to int. Every startForeground call reuses this ID, so
        // all updates land on one notification.
        foregroundId = (int) System.currentTimeMillis();
        startForeground(foregroundId, mBuilder.build());
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        int ret = super.onStartCommand(intent, flags, startId);
        // The default onStartCommand result lets the system restart the service with a null
        // intent; with nothing to do, the service stops at once.
        if (intent == null) {
            stopSelf();
            return ret;
        }
        // Each start overwrites these fields, so later callbacks see the most recent request
        // rather than the one that is finishing.
        scannerInfo = intent.getParcelableExtra("scannerInfo");
        scannerSet = intent.getParcelableArrayListExtra("scannerSet");
        from = intent.getStringExtra("from");

        // With no backup queued or running, no result callback will come to stop the service.
        if (scannerInfo == null) {
            if (authHelper.itemSet.items.isEmpty()) {
                stopSelf();
            }
            return ret;
        }

        // 正在同步中
        if (scannerInfo.fileSyncStatus == 1) {
            // Status 1 skips a second backup of the same item. The service keeps running only if
            // the controller still has queued items.
            Toast.makeText(BackupService.this, R.string.backing_up, Toast.LENGTH_SHORT).show();
            if (authHelper.itemSet.items.isEmpty()) {
                stopSelf();
            }
            return ret;
        }

        Intent clickIntent;
        if (scannerInfo.fileType == 1) {
            clickIntent = new Intent(BackupService.this, DetailActivity.class);
            clickIntent.putExtra("scannerInfo", scannerInfo);
            clickIntent.putExtra("from", 2);
        } else {
            clickIntent = new Intent(BackupService.this, MainActivity.class);
        }
        // Rebuilt now that scannerInfo is known. With request code NOTIFICATION_ID and
        // FLAG_UPDATE_CURRENT, a repeat start aimed at the same activity updates the earlier
        // PendingIntent's extras instead of keeping stale ones.
        mBuilder.setContentIntent(PendingIntent.getActivity(BackupService.this, NOTIFICATION_ID,
                clickIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        startForeground(foregroundId, mBuilder.build());

        // scannerSet is null whenever startBackup left it out, that is, for a null or empty set.
        if (scannerSet == null) {
            // 单个备份
            authHelper.backup(scannerInfo);
        } else {
            // 多个同步
            authHelper.backupAll(scannerSet);
        }

        return ret;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (authHelper != null) {
            authHelper.removeBackupCallback(BackupService.this);
            authHelper.release();
        }
    }

    /**
     * 备份完成
     *
     * @param scannerInfo 被备份的 原对象
     * @param file        已备份的 新对象
     */
    @Override
    public final void onBackupSuccess(ScannerInfo scannerInfo, File file) {
        // The local from is the notification manager; this.from, the source string, is what gets
        // logged below.
        NotificationManagerCompat from = NotificationManagerCompat.from(BackupService.this);

        Intent clickIntent;
        if (this.scannerInfo != null && this.scannerInfo.fileType == 1) {
            clickIntent = new Intent(BackupService.this, DetailActivity.class);
            clickIntent.putExtra("scannerInfo", this.scannerInfo);
            clickIntent.putExtra("from", 2);
        } else {
            clickIntent = new Intent(BackupService.this, MainActivity.class);
        }
        PendingIntent pd;
        // A separate request code keeps this PendingIntent from replacing the ongoing
        // notification's PendingIntent when both target the same activity.
        pd = PendingIntent.getActivity(BackupService.this, NOTIFICATION_ID_COMPLETE, clickIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        String channelId = "message";
        NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext(), channelId)
                .setSmallIcon(R.mipmap.ic_launcher_mix)
                .setContentTitle(getString(R.string.backup_completed))
                .setContentText(getString(R.string.backup_completed_des))
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setShowWhen(true) // 控制该 通知事件发生的时间。
                .setAutoCancel(true)
                .setContentIntent(pd);
        // A clock-based ID gives each completion its own notification, unlike failures, which
        // share NOTIFICATION_ID_FAIL and replace each other.
        from.notify((int) System.currentTimeMillis(), builder.build());

        Logger.logBackupResult(BackupService.this, this.from, true);
        // Stopping leads to onDestroy, which removes the callback and releases the controller.
        stopSelf();
    }

    @Override
    public final void onBackupStart(ScannerInfo scannerInfo) {
        // unused

    }

    @Override
    public final void onDeleted(ScannerInfo scannerInfo, Task voidTask) {
        // unused

    }

    @Override
    public final void onBackupError(ScannerInfo scannerInfo) {
        // Shows the unknown-failure text, because unlike onBackupFailed there is no exception to
        // classify.
        showFailNotification(getString(R.string.sync_fail_unknown));

        Logger.logBackupResult(BackupService.this, from, false);
        stopSelf();
    }

    /**
     * 备份失败
     *
     * @param scannerInfo 被备份的 原对象
     */
    @Override
    public final void onBackupFailed(ScannerInfo scannerInfo, Exception e) {
        // GoogleJsonResponseException extends IOException in the Google HTTP client, so it must be
        // tested first; otherwise Drive errors would show the network message.
        if (e instanceof GoogleJsonResponseException) {
            showFailNotification(getString(R.string.backup_fail_drive));
        } else if (e instanceof IOException) {
            showFailNotification(getString(R.string.sync_fail_network));
        } else {
            showFailNotification(getString(R.string.sync_fail_unknown));
        }

        //log
        Log.e("CHEN", "BACKUP fail: " + e.getMessage());
        Logger.logBackupResult(BackupService.this, from, false);
        stopSelf();
    }

    public final void showFailNotification(String content) {
        NotificationManagerCompat from = NotificationManagerCompat.from(BackupService.this);

        Intent clickIntent;
        if (scannerInfo != null && scannerInfo.fileType == 1) {
            clickIntent = new Intent(BackupService.this, DetailActivity.class);
            clickIntent.putExtra("scannerInfo", scannerInfo);
            clickIntent.putExtra("from", 2);
        } else {
            clickIntent = new Intent(BackupService.this, MainActivity.class);
        }
        PendingIntent pd;
        pd = PendingIntent.getActivity(BackupService.this, NOTIFICATION_ID_FAIL, clickIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        RemoteViews smallView = new RemoteViews(getPackageName(), R.layout.layout_notification_sync_fail);
        smallView.setTextViewText(R.id.tv_title, getString(R.string.backup_stopped));
        smallView.setTextViewText(R.id.tv_content, content);

        Intent intent = new Intent(BackupService.this, NotificationReceiver.class);
        // 命令
        intent.putExtra("command", 1001);
        // 需要传递的数据
        intent.putExtra("scanner", scannerInfo);
        // May be null for a single-item run, in which case the receiver gets a null list, matching
        // the two modes in onStartCommand.
        intent.putParcelableArrayListExtra("scannerSet", scannerSet);
        // Retry-button broadcast carrying command 1001 together with the item and the set.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(BackupService.this,
                NOTIFICATION_ID_FAIL, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        smallView.setOnClickPendingIntent(R.id.tv_retry, pendingIntent);

        String channelId = "message";
        NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext(), channelId)
                .setSmallIcon(R.mipmap.ic_launcher_mix)
                .setStyle(new NotificationCompat.DecoratedCustomViewStyle())
                .setCustomContentView(smallView)
                .setShowWhen(true) // 控制该 通知事件发生的时间。
                .setAutoCancel(true)
                .setPriority(4)
                .setContentIntent(pd);
        // The fixed ID means a new failure replaces any earlier failure notification still
        // showing.
        from.notify(NOTIFICATION_ID_FAIL, builder.build());

    }

    /**
     * NOTIFICATION_ID and NOTIFICATION_ID_COMPLETE serve only as PendingIntent request codes;
     * NOTIFICATION_ID_FAIL is also the posted ID of the failure notification.
     */
    private static final int NOTIFICATION_ID = 1001;
    private static final int NOTIFICATION_ID_COMPLETE = 1002;
    private static final int NOTIFICATION_ID_FAIL = 1003;
}
