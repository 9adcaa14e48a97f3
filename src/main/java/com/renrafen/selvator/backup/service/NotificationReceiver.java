/*
 * Handles taps on the backup, restore and delete notification buttons by switching on the command
 * extra. It cancels the notification the button belonged to, then stops the backup or restarts the
 * backup, restore or delete task. An intent without a command reads as -1 and falls to default,
 * which does nothing.
 */
package com.renrafen.selvator.backup.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;

import androidx.core.app.NotificationManagerCompat;

import app.tracking.codeless.Analytics;
import com.renrafen.selvator.bean.ScannerInfo;

import app.AppContextHolder;

import java.util.ArrayList;

import prefs.AppPrefs;

public class NotificationReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context,  Intent intent) {
        int command = intent.getIntExtra("command", -1);
        NotificationManagerCompat manager = NotificationManagerCompat.from(context);

        switch (command) {
            // stop the running backup
            case 1011: {
                manager.cancel(1001);
                context.stopService(new Intent(context, BackupService.class));
                break;
            }
            // retry backup
            case 1001: {
                manager.cancel(1003);
                ScannerInfo scannerInfo = intent.getParcelableExtra("scanner");
                // Either extra may be absent and arrive as null; both go to
                // BackupService.startBackup as they are.
                ArrayList<ScannerInfo> scannerInfoList = intent.getParcelableArrayListExtra("scannerSet");
                BackupService.startBackup(context, scannerInfoList, scannerInfo, "notification");

                Analytics.logEvent(context, "backup_retry_click");
                break;
            }
            // retry restore
            case 1002: {
                manager.cancel(2003);
                SharedPreferences prefs = AppPrefs.mPrefs;
                SharedPreferences.Editor editor = prefs.edit();
                // apply writes asynchronously but updates the in-memory preferences at once, so
                // has_backup is already true when the restore starts.
                editor.putBoolean("has_backup", true);
                editor.apply();
                Intent intent1 = new Intent(context, RestoreService.class);
                // Copying every extra forwards RESTORE_LIST from the failure notification, so the
                // retry restores the same items, or everything when the list was null.
                intent1.putExtras(intent);
                // On Android 8 and later RestoreService starts as a foreground service and must
                // call startForeground promptly, which it does from onCreate through
                // showProgressNotification.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                    androidx.core.content.ContextCompat.startForegroundService(context, intent1);
                else context.startService(intent1);

                Analytics.logEvent(context, "restore_retry_click");
                break;
            }
            // retry delete
            case 1003: {
                // 3003 is the id DeleteService uses for its failure notification.
                manager.cancel(3003);

                ScannerInfo scannerInfo = intent.getParcelableExtra("scanner");
                AppContextHolder.startDelete(context, scannerInfo, "notification");
                break;
            }
            default:
                break;
        }
    }
}
