/*
 * Foreground service that uploads a document chosen by Uri to Firebase Storage at
 * pdf2word/<uid>/<name>, attaching the token and password as metadata, and reports each stage with
 * local broadcasts. onCreate enters the foreground on Android O and later and caches the storage
 * root. For the upload action only, onStartCommand reads the Uri extra, keeps read access to it
 * and broadcasts upload_start. It then either fails at once when no token was given, or starts
 * putFile with progress, success and failure listeners that receive this service and the Uri.
 * changeNumberOfTasks is raised for each such request and lowered at once on the no-token path.
 */
package com.renrafen.selvator.pdf.cvt;

import app.AppContextHolder;

import android.app.Notification;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcelable;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.os.BundleCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.selvator.callbacks.FailureListener;
import app.selvator.callbacks.MetadataSetter;
import app.selvator.callbacks.ProgressListener;
import app.selvator.callbacks.TaskService;
import app.selvator.callbacks.UploadCompletionListener;
import app.selvator.callbacks.UploadProgressListener;
import app.drive2.SuccessDispatcher;

import com.bumptech.glide.c_2;
import com.cam.pdf.R;
import com.facebook.share.internal.d_2;
import com.google.firebase.ktx.Firebase;
import com.google.firebase.storage.StorageMetadata;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.StorageTask;
import com.google.firebase.storage.ktx.StorageKt;

public final class MyUploadService extends TaskService {
    public StorageReference storageRef;
    public static final AppContextHolder Companion = new AppContextHolder(20, 0);

    /**
     * Both actions carry the Uri, so receivers can tell which upload finished.
     */
    public final boolean sendUploadBroadcast(Uri fileUri, boolean success) {
        String action = success ? "upload_completed" : "upload_error";
        Intent broadcast = new Intent(action)
                .putExtra("extra_file_uri", fileUri);
        c_2.m(broadcast, "Intent(action)\n         …(EXTRA_FILE_URI, fileUri)");
        return LocalBroadcastManager.getInstance(this.getApplicationContext()).sendBroadcast(broadcast);
    }

    public final Notification createNotification() {
        this.createNotificationChannel2();
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "default")
                .setSmallIcon(R.drawable.ic_upload)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(getString(R.string.progress_uploading))
                .setAutoCancel(false);
        c_2.m(builder, "Builder(this, CHANNEL_ID…    .setAutoCancel(false)");
        Notification notification = builder.build();
        c_2.m(notification, "builder.build()");
        return notification;
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Enters the foreground at creation, and again for every command below.
            this.startForeground(3, this.createNotification());
        }

        StorageReference rootReference = StorageKt.getStorage(Firebase.INSTANCE).getReference();
        c_2.m(rootReference, "Firebase.storage.reference");
        this.storageRef = rootReference;
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        c_2.n(intent, "intent");
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("onStartCommand:");
        stringBuilder.append(intent);
        stringBuilder.append(':');
        stringBuilder.append(startId);
        Log.d("MyUploadService", stringBuilder.toString());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            this.startForeground(3, this.createNotification());
        }

        if (c_2.e("com.cam.pdf.action_upload", intent.getAction())) {
            Parcelable parcelable = null;
            Bundle extras = intent.getExtras();
            if (extras != null) {
                // Android 13 and later use the typed lookup. Older versions read the value untyped
                // and drop anything that is not a Uri.
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    parcelable = BundleCompat.getParcelable(extras, "extra_file_uri", Uri.class);
                } else {
                    parcelable = extras.getParcelable("extra_file_uri");
                    if (!(parcelable instanceof Uri)) {
                        parcelable = null;
                    }
                }
            }

            c_2.k(parcelable);
            Uri fileUri = (Uri) parcelable;
            try {
                // 1 is FLAG_GRANT_READ_URI_PERMISSION, and persisting it keeps the Uri readable
                // after the caller goes away. A Uri that was not granted as persistable throws
                // here; the error is logged and the upload still goes ahead.
                this.getContentResolver().takePersistableUriPermission(fileUri, 1);
            } catch (Exception e) {
                d_2.h("MyUploadService", "onStartCommand: ");
            }

            String uid = intent.getStringExtra("extra_uid");
            String token = intent.getStringExtra("extra_token");
            String pwd = intent.getStringExtra("extra_pwd");
            String name = intent.getStringExtra("extra_name");
            // Without a name, the file is called <current millis>.pdf.
            if (name == null) name = System.currentTimeMillis() + ".pdf";

            c_2.m(name, "intent.getStringExtra(EX…currentTimeMillis()}.pdf\"");
            Log.d("MyUploadService", "uploadFromUri:src:" + fileUri);
            // Counted before the token check; the no-token branch undoes it.
            this.changeNumberOfTasks(1);

            d_2.j("MyUploadService", "broadcastUploadStart: ", 4);
            // upload_start is sent even when the upload fails right after.
            Intent startIntent = (new Intent("upload_start")).putExtra("extra_file_uri", fileUri);
            c_2.m(startIntent, "Intent(action)\n         …(EXTRA_FILE_URI, fileUri)");
            LocalBroadcastManager.getInstance(this.getApplicationContext()).sendBroadcast(startIntent);

            // With no token, upload_error is sent without contacting storage.
            if (token == null) {
                this.sendUploadBroadcast(fileUri, false);
                this.changeNumberOfTasks(-1);

            } else {
                StorageReference storageRef = this.storageRef;
                if (storageRef == null) {
                    c_2.e0("storageRef");
                    throw null;
                }
                // A missing uid becomes the literal folder name null.
                if (uid == null) uid = "null";
                // A uid of u1 and a name of a.pdf give the path pdf2word/u1/a.pdf.
                StorageReference dstRef = storageRef.child("pdf2word").child(uid).child(name);
                c_2.m(dstRef, "storageRef.child(root).c…               .child(it)");
                // MetadataSetter receives the token and the password, which may be null.
                StorageMetadata metadata = StorageKt.storageMetadata(
                        new MetadataSetter(token, pwd));
                Log.d("MyUploadService", "uploadFromUri:dst:" + dstRef.getPath());
                // putFile reads the content through the Uri, and the listeners then report
                // progress, success and failure.
                StorageTask uploadTask = dstRef.putFile(fileUri, metadata);
                UploadProgressListener uploadProgressListener = new UploadProgressListener(this, fileUri);
                ProgressListener progressListener = new ProgressListener(1, uploadProgressListener);
                StorageTask progressTask = uploadTask.addOnProgressListener(progressListener);
                UploadCompletionListener uploadCompletionListener = new UploadCompletionListener(this, fileUri);
                SuccessDispatcher successDispatcher = new SuccessDispatcher(3, uploadCompletionListener);
                FailureListener failureListener = new FailureListener(2, this, fileUri);
                progressTask.addOnSuccessListener(successDispatcher).addOnFailureListener(failureListener);
            }
        }

        // 2 is START_NOT_STICKY, so a killed upload is not restarted.
        return 2;
    }


    @Override
    public final IBinder onBind(Intent intent) {
        c_2.n(intent, "intent");
        return null;
    }


}
