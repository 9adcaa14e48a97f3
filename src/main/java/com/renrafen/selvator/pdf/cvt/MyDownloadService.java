/*
 * Foreground service that downloads one storage object per request from Firebase Storage into a
 * local file and reports the outcome with local broadcasts. onCreate enters the foreground on
 * Android O and later and caches the storage root reference. For the download action only,
 * onStartCommand names the local file after the last segment of the remote path and creates it in
 * the directory returned by c_2.K(). It then starts getFile with progress, success and failure
 * listeners that receive this service and the file path. changeNumberOfTasks is raised for each
 * such request and lowered at once when no directory is available.
 */
package com.renrafen.selvator.pdf.cvt;

import app.AppContextHolder;

import android.app.Notification;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.selvator.callbacks.DownloadProgressListener;
import callbacks.DownloadSuccessListener;
import app.selvator.callbacks.FailureListener;
import app.selvator.callbacks.ProgressListener;
import app.selvator.callbacks.TaskService;
import app.drive2.SuccessDispatcher;

import com.bumptech.glide.c_2;
import com.cam.pdf.R;
import com.google.firebase.ktx.Firebase;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.StorageTask;
import com.google.firebase.storage.ktx.StorageKt;

import java.io.File;
import java.io.FileOutputStream;

import kotlin.text.StringsKt;

public final class MyDownloadService extends TaskService {

    /**
     * A byte count of -1 marks failure and selects download_error. Both actions carry the path and
     * the count, and the return value is whether any local receiver got the broadcast.
     */
    public final boolean sendDownloadBroadcast(long bytesDownloaded, String path) {
        boolean success = bytesDownloaded != -1;
        String action = success ? "download_completed" : "download_error";
        Intent broadcast = new Intent(action)
                .putExtra("extra_download_path", path)
                .putExtra("extra_bytes_downloaded", bytesDownloaded);
        c_2.m(broadcast, "Intent(action)\n         …NLOADED, bytesDownloaded)");
        return LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(broadcast);
    }

    public final Notification createNotification() {
        createNotificationChannel2();
        // Auto-cancel is off, so a tap does not dismiss the notification while the service runs.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "default")
                .setSmallIcon(R.drawable.ic_download)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(getString(R.string.progress_downloading))
                .setAutoCancel(false);
        c_2.m(builder, "Builder(this, CHANNEL_ID…    .setAutoCancel(false)");
        Notification notification = builder.build();
        c_2.m(notification, "builder.build()");
        return notification;
    }


    public StorageReference storageRef;
    public static final AppContextHolder Companion = new AppContextHolder(18, 0);

    @Override
    public final void onCreate() {
        super.onCreate();
        // From Android O, a foreground service must call startForeground soon after it is started.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            this.startForeground(3, this.createNotification());
        }

        // Cached for onStartCommand, which resolves each download path against this root.
        StorageReference storage = StorageKt.getStorage(Firebase.INSTANCE).getReference();
        c_2.m(storage, "Firebase.storage.reference");
        this.storageRef = storage;
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        try {
            String dir;
            c_2.n(intent, "intent");
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("onStartCommand:");
            stringBuilder.append(intent);
            stringBuilder.append(':');
            stringBuilder.append(startId);
            Log.d("Storage#DownloadService", stringBuilder.toString());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                this.startForeground(1, this.createNotification());
            }

            if (c_2.e("com.cam.pdf.action_download", intent.getAction())) {
                String path = intent.getStringExtra("extra_download_path");
                c_2.k(path);
                Log.d("Storage#DownloadService", "downloadFromPath:".concat(path));
                // Counted before the file is prepared; the no-directory branch below undoes it.
                this.changeNumberOfTasks(1);
                File file;
                if ((dir = c_2.K()) != null) {
                    // A remote path a/b/report.docx becomes the local file report.docx, and a path
                    // without a slash is used whole. createNewFile leaves an existing file in
                    // place.
                    file = new File(dir, StringsKt.substringAfterLast(path, "/", path));
                    file.createNewFile();
                } else {
                    file = null;
                }

                if (file != null) {
                    String fileName = file.getAbsolutePath();
                    // Opening in append mode and closing again makes sure the file exists without
                    // truncating it.
                    new FileOutputStream(file, true).close();
                    StorageReference ref = this.storageRef;
                    if (ref == null) {
                        c_2.e0("storageRef");
                        throw null;
                    }

                    // path is resolved from the bucket root, and getFile writes the object into
                    // the local file.
                    StorageTask downloadTask = ref.child(path).getFile(file);
                    DownloadProgressListener progressListener = new DownloadProgressListener(this);
                    StorageTask progressTask = downloadTask.addOnProgressListener(new ProgressListener(0, progressListener));
                    DownloadSuccessListener successListener = new DownloadSuccessListener(this, fileName);
                    SuccessDispatcher success = new SuccessDispatcher(2, successListener);
                    progressTask.addOnSuccessListener(success).addOnFailureListener(new FailureListener(1, this, fileName));
                } else {
                    // With no directory, failure is broadcast at once with -1.
                    this.sendDownloadBroadcast(-1L, path);
                    this.changeNumberOfTasks(-1);
                }
            }

            // 2 is START_NOT_STICKY: the system does not restart the service for this command
            // after killing it.
            return 2;
        } catch (Throwable thrown) {
            // An IOException from creating the file leaves through here unchecked.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final IBinder onBind(Intent intent) {
        c_2.n(intent, "intent");
        return null;
    }

    // Rethrows checked exceptions from the file handling without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
