/*
 * Wraps a save listener so that a saved document is also offered to other apps as a PDF. Failures
 * are forwarded unchanged. On success the wrapped listener is told first. Then a file in the app's
 * cache area, named after the document, is recorded as its share path and sent through an
 * ACTION_SEND intent.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import app.scan.callback.SaveResult;
import app.scan.callback.ScanListener;
import com.renrafen.selvator.bean.ScannerInfo;
import com.android.billingclient.api.i0_2;

import java.io.File;

public final class ShareFileCallback implements ScanListener {
    public final ScannerInfo scannerInfo;
    public final ScanListener onSaveCallback;
    public final Context context;
    public final int requestCode;

    public ShareFileCallback(ScannerInfo scannerInfo, i0_2 onSaveCallback, Context context) {
        this.scannerInfo = scannerInfo;
        this.onSaveCallback = onSaveCallback;
        this.context = context;
        this.requestCode = 0;
    }

    @Override
    public final void onScanFailed(ScannerInfo scannerInfo, int i, Throwable th) {
        this.onSaveCallback.onScanFailed(scannerInfo, i, th);
    }

    @Override
    public final void onSaved(SaveResult saveResult) {
        Uri uri;
        Intent intent = new Intent();
        ScannerInfo scannerInfo = this.scannerInfo;
        String filePath = scannerInfo.filePath;
        String name = scannerInfo.name;
        // The wrapped listener is notified before any share attempt, so it hears of the save even
        // when filePath or name is null and no intent is sent.
        this.onSaveCallback.onSaved(saveResult);
        if (filePath != null && name != null) {
            Context context = this.context;
            File externalCacheDir = context.getExternalCacheDir();
            if (externalCacheDir == null) {
                externalCacheDir = context.getCacheDir();
            }
            File file;
            // This is null only when the external cache, internal cache and files directory are
            // all unavailable. That case is reported as scan failure code 1.
            if ((externalCacheDir == null ? context.getFilesDir() : externalCacheDir) == null) {
                file = null;
            } else {
                // The shared file is looked up by scannerInfo.name in the resolved cache directory.
                file = new File(externalCacheDir == null ? context.getFilesDir() : externalCacheDir, name);
            }
            if (file == null) {
                this.onSaveCallback.onScanFailed(scannerInfo, 1, new NullPointerException("file null"));
                return;
            }
            scannerInfo.setSharePath(file.getAbsolutePath());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(context, "com.cam.pdf.fileprovider", file);
            } else {
                uri = Uri.fromFile(file);
            }
            intent.setAction("android.intent.action.SEND");
            intent.setType("application/pdf");
            intent.putExtra("android.intent.extra.STREAM", uri);
            // A plain Context has no task to launch from, so startActivity needs
            // FLAG_ACTIVITY_NEW_TASK. With an Activity, request code 0 is used.
            if (context instanceof Activity) {
                ((Activity) context).startActivityForResult(intent, this.requestCode);
            } else {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        }
    }
}
