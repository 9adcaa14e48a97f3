/*
 * Builds a share intent for a document's cropped page images on whatever thread runs it. Each
 * page's crop file is decoded, turned into a URI by DocumentExportHelper.bitmapToShareUri and
 * appended to the caller's imageUris list. If any URI results, onSaved is called and the intent
 * launched; otherwise the outcome is posted to the main thread.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Parcelable;

import app.edit2.TaskRunnable;
import app.scan.callback.ExportCanceller;
import app.scan.callback.ProgressListener;
import app.scan.callback.SaveResult;
import app.scan.callback.ScanListener;
import bitmap.BitmapSampler;
import com.renrafen.selvator.bean.CropImageInfo;
import com.renrafen.selvator.bean.ScannerInfo;
import com.android.billingclient.api.i0_2;

import java.util.ArrayList;
import java.util.List;

public final class ShareImagesTask implements Runnable {
    public final List cropImageInfos;
    public final ExportCanceller onCancelCallback;
    public final ProgressListener progressCallback;
    public final ArrayList imageUris;
    public final Intent shareIntent;
    public final ScanListener onSaveCallback;
    public final Context context;
    public final int requestCode;
    public final ScannerInfo scannerInfo;

    public ShareImagesTask(List list, i0_2 onCancelCallback, i0_2 progressCallback, ArrayList imageUris, Intent intent, i0_2 onSaveCallback, Context context, ScannerInfo scannerInfo) {
        this.cropImageInfos = list;
        this.onCancelCallback = onCancelCallback;
        this.progressCallback = progressCallback;
        this.imageUris = imageUris;
        this.shareIntent = intent;
        this.onSaveCallback = onSaveCallback;
        this.context = context;
        this.requestCode = 0;
        this.scannerInfo = scannerInfo;
    }

    @Override
    public final void run() {
        ExportCanceller onCancelCallback = this.onCancelCallback;
        ProgressListener progressCallback = this.progressCallback;
        ArrayList arrayList = this.imageUris;
        Intent intent = this.shareIntent;
        ScanListener scanListener = this.onSaveCallback;
        Context context = this.context;
        List cropImageInfos = this.cropImageInfos;
        float count = cropImageInfos.size();
        ScannerInfo scannerInfo = this.scannerInfo;
        if (count > 0.0f) {
            int i = 0;
            for (CropImageInfo cropImageInfo : (List<CropImageInfo>) cropImageInfos) {
                // Thread.interrupted clears the interrupt flag as it reads it. On interruption the
                // cancel callback is invoked, and run returns without sharing or reporting a save.
                if (Thread.interrupted()) {
                    ((i0_2) onCancelCallback).j();
                    return;
                }
                try {
                    String cropPath = cropImageInfo.getCropPath();
                    // Pages with no crop path, an undecodable bitmap or a null URI add nothing but
                    // still count toward progress.
                    if (cropPath != null) {
                        Bitmap decode = BitmapSampler.instance.decode(cropPath);
                        if (decode != null) {
                            Uri bitmapToShareUri = DocumentExportHelper.bitmapToShareUri(context, decode, scannerInfo, cropImageInfo);
                            if (bitmapToShareUri != null) {
                                arrayList.add(bitmapToShareUri);
                            }
                        }
                    }
                    // i counts pages finished without an exception, and the finally block reports
                    // it after every page. For three pages where the second throws, progress
                    // reports 1, 1, 2.
                    i++;
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    progressCallback.onProgress(i);
                }
            }
        }
        if (arrayList.size() > 0) {
            // One image goes as a single STREAM extra with ACTION_SEND. Two or more need
            // ACTION_SEND_MULTIPLE with a parcelable list extra.
            if (arrayList.size() == 1) {
                intent.setAction("android.intent.action.SEND");
                intent.setType("image/jpeg");
                intent.putExtra("android.intent.extra.STREAM", (Parcelable) arrayList.get(0));
            } else {
                intent.setAction("android.intent.action.SEND_MULTIPLE");
                intent.setType("image/jpeg");
                intent.putParcelableArrayListExtra("android.intent.extra.STREAM", arrayList);
            }
            // Flags 3 combine FLAG_GRANT_READ_URI_PERMISSION and FLAG_GRANT_WRITE_URI_PERMISSION
            // so the receiving app can open the content URIs.
            intent.addFlags(3);
            scanListener.onSaved(new SaveResult(null, -1, null));
            if (context instanceof Activity) {
                ((Activity) context).startActivityForResult(intent, this.requestCode);
            } else {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        } else {
            // With no URI, a TaskRunnable holding the listener and document is posted to the main
            // looper, so that outcome is handled on the UI thread.
            new Handler(context.getMainLooper()).post(new TaskRunnable(19, scanListener, scannerInfo));
        }
    }
}
