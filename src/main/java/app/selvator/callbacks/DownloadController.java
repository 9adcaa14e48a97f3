/*
 * Holds shared transfer state in static members: the Firebase auth instance, a lock, one
 * TransferBroadcastReceiver, the last requested path, and the three-argument callback that the
 * receiver invokes. startDownload records the path first. Only when a callback has already been
 * set does it start MyDownloadService with that path and the download action.
 */
package app.selvator.callbacks;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.renrafen.selvator.pdf.cvt.MyDownloadService;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.ktx.AuthKt;
import com.google.firebase.ktx.Firebase;

import kotlin.jvm.functions.Function3;

public final class DownloadController {
    public static final FirebaseAuth auth;
    public static final DownloadController instance;
    public static final Object lock;
    public static String pendingPath;
    public static final TransferBroadcastReceiver receiver;
    public static Function3 progressCallback;

    static {
        instance = new DownloadController();
        auth = AuthKt.getAuth(Firebase.INSTANCE);
        lock = new Object();
        receiver = new TransferBroadcastReceiver();
    }

    public static void startDownload(Context context, String str) {
        com.bumptech.glide.c_2.n(str, "path");
        // The path is kept even when no callback is set and the service is not started.
        pendingPath = str;
        Function3 errorCallback = progressCallback;
        if (errorCallback != null) {
            Intent intent = new Intent(context, MyDownloadService.class).putExtra("extra_download_path", str)
                    .setAction("com.cam.pdf.action_download");
            com.bumptech.glide.c_2.m(intent, "Intent(context, MyDownlo\u2026dService.ACTION_DOWNLOAD)");
            // From Android O on, a service started this way must go through
            // startForegroundService. Older versions use a plain startService.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                androidx.core.content.ContextCompat.startForegroundService(context, intent);
            } else {
                context.startService(intent);
            }
        }
    }
}
