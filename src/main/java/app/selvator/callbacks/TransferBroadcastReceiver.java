/*
 * Turns transfer broadcasts into calls on DownloadController.progressCallback with the arguments
 * code, progress and path. The callback is read again for each broadcast, so a broadcast that
 * arrives while it is null is dropped. A null or unrecognised action is ignored. Codes are fixed
 * per action: upload_start 2, uploading 2 with its progress, upload_error 3, upload_completed 4,
 * convert_success 7, download_start 8, downloading 8 with its progress, download_error 9, and
 * download_completed 10 with the download path. For example, a downloading intent with progress 40
 * leads to invoke(8, 40, null).
 */
package app.selvator.callbacks;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import kotlin.jvm.functions.Function3;

public final class TransferBroadcastReceiver extends BroadcastReceiver {
    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        com.bumptech.glide.c_2.n(context, "context");
        com.bumptech.glide.c_2.n(intent, "intent");
        com.facebook.share.internal.d_2.j(this, "onReceive:" + intent, 4);
        String action = intent.getAction();
        if (action != null) {
            switch (action) {
                case "upload_completed": {
                    Function3 errorCallback = DownloadController.progressCallback;
                    if (errorCallback != null) {
                        errorCallback.invoke(4, 0, null);
                    }
                    break;
                }
                case "convert_success": {
                    Function3 errorCallback = DownloadController.progressCallback;
                    if (errorCallback != null) {
                        errorCallback.invoke(7, 0, null);
                    }
                    break;
                }
                case "upload_error": {
                    Function3 errorCallback = DownloadController.progressCallback;
                    if (errorCallback != null) {
                        errorCallback.invoke(3, 0, null);
                    }
                    break;
                }
                // Shares code 2 with uploading, so the start of an upload is reported as code 2
                // with progress 0.
                case "upload_start": {
                    Function3 errorCallback = DownloadController.progressCallback;
                    if (errorCallback != null) {
                        errorCallback.invoke(2, 0, null);
                    }
                    break;
                }
                case "downloading": {
                    // A missing progress extra gives the default 0, which looks the same as
                    // download_start.
                    int intExtra = intent.getIntExtra("progress", 0);
                    Function3 errorCallback = DownloadController.progressCallback;
                    if (errorCallback != null) {
                        errorCallback.invoke(8, Integer.valueOf(intExtra), null);
                    }
                    break;
                }
                case "download_error": {
                    Function3 errorCallback = DownloadController.progressCallback;
                    if (errorCallback != null) {
                        errorCallback.invoke(9, 0, null);
                    }
                    break;
                }
                // Shares code 8 with downloading, so a start is reported as progress 0.
                case "download_start": {
                    Function3 errorCallback = DownloadController.progressCallback;
                    if (errorCallback != null) {
                        errorCallback.invoke(8, 0, null);
                    }
                    break;
                }
                case "uploading": {
                    int intExtra2 = intent.getIntExtra("progress", 0);
                    com.facebook.share.internal.d_2.j(this, "onReceive: " + intExtra2, 4);
                    Function3 errorCallback = DownloadController.progressCallback;
                    if (errorCallback != null) {
                        errorCallback.invoke(2, Integer.valueOf(intExtra2), null);
                    }
                    break;
                }
                case "download_completed": {
                    // The path may be null if the intent carries no extra_download_path. It is
                    // passed to the callback as is.
                    String stringExtra = intent.getStringExtra("extra_download_path");
                    Function3 errorCallback = DownloadController.progressCallback;
                    if (errorCallback != null) {
                        errorCallback.invoke(10, 0, stringExtra);
                    }
                    break;
                }
                default:
                    break;
            }
        }
    }
}
