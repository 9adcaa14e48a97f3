/*
 * Crops a batch of photographed pages by corner points, saves each crop, and reports progress and
 * results through handler. cropAndProcess first posts a ProgressRunnable that opens a batch or
 * single loading dialog. It then decodes each PelteRexViewPoints file, crops it by its points or
 * by the whole frame, saves it, and collects a CropImageInfo into a ScannerInfo. For batches it
 * posts a ProgressTick per image. It finally posts completion tasks that give the listener either
 * the ScannerInfo or an error. Dialogs are created lazily and kept in batchDialog and
 * singleDialog, so later ticks update the same dialog.
 */
package app.camera;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Handler;
import android.util.Size;

import app.base.BaseActivity;
import app.core.BitmapUtilKt;
import app.dialog.LoadingDialog;
import app.dialog.ProgressDialog;
import app.util.ScanImageSaver;

import com.renrafen.selvator.bean.CropImageInfo;
import com.renrafen.selvator.bean.ScannerInfo;
import com.renrafen.selvator.bean.PelteRexViewPoints;
import com.cam.pdf.R;

import java.util.ArrayList;
import java.util.Collection;

public final class ScanProcessor {
    /**
     * Set true when a dialog is shown; nothing in this class resets either flag.
     */
    public boolean batchLoadingShown;
    public boolean singleLoadingShown;
    /**
     * Typed Object and cast to ProgressDialog on use; showBatchLoading creates it lazily and then
     * reuses it, so ProgressTick updates the same dialog.
     */
    public Object batchDialog;
    public Object singleDialog;
    public ScanListener listener;
    /**
     * Cast to Context in showBatchLoading; when it is null, no batch dialog is made.
     */
    public Object context;
    /**
     * Every ProgressRunnable and ProgressTick goes through it, and cropAndProcess posts to it
     * without a null check, so it must be set first.
     */
    public Handler handler;
    /*
     * Play Billing's flow parameters, merged into this class by the shrinker: set only by
     * CloudSyncManager.buildFlowParams.
     */
    public boolean hasPackageName;
    public String contextName;
    public String storeName;
    public com.android.billingclient.api.h_2 extraParams;
    public ArrayList skuDetails;
    public boolean running;
    public java.util.List productParams;

    public ScanProcessor(Context context, Handler mHandler) {
        this.context = context;
        this.handler = mHandler;
    }

    /**
     * Crops with the four corners of the bitmap itself, clockwise from the top left, so the whole
     * frame is kept, and returns the path ScanImageSaver gives for the saved result.
     */
    public static String cropFullImage(Bitmap bitmap) {
        Point[] points = new Point[4];
        Point bottomRight = new Point(0, 0);
        points[0] = bottomRight;
        Point point = new Point(bitmap.getWidth(), 0);
        points[1] = point;
        Point point2 = new Point(bitmap.getWidth(), bitmap.getHeight());
        points[2] = point2;
        points[3] = new Point(0, bitmap.getHeight());
        Bitmap bitmapDeSmart = com.renrafen.cropperlib.SmartCropper.crop(bitmap, points);
        return ScanImageSaver.saveBitmap(bitmapDeSmart);
    }

    /**
     * Entries that are not PelteRexViewPoints are skipped with no error and no progress tick.
     * listener is read at each use and may be null.
     */
    public final void cropAndProcess(BaseActivity activity, Object... cropImages) {
        String cropFile;
        com.facebook.share.internal.d_2.j(this, "getScanResult: ", 4);

        // This one ScannerInfo collects a CropImageInfo for each decoded image, in input order.
        ScannerInfo scannerInfo = new ScannerInfo(null, null, 0, 0, null, null, 0, 0L, false, false, 268435455);
        ArrayList<CropImageInfo> cropImageInfos = new ArrayList<>();
        scannerInfo.cropImageInfos = cropImageInfos;

        int total = cropImages.length;
        final Activity activity1 = activity;
        // Posted before the loop, so the dialog is queued ahead of every tick.
        handler.post(new ProgressRunnable(total, this, activity1, 0));

        for (int index = 0; index < total; index++) {
            Object imgObj = cropImages[index];
            if (!(imgObj instanceof PelteRexViewPoints)) {
                continue;
            }
            PelteRexViewPoints pointsObj = (PelteRexViewPoints) imgObj;
            String path = pointsObj.filePath;
            // A null decode goes to onError and adds no entry.
            Bitmap bitmap = BitmapUtilKt.decodeSampledBitmap(3000, path);
            if (bitmap != null) {
                CropImageInfo imageInfo = new CropImageInfo();
                imageInfo.setOriginPath(path);
                imageInfo.setCreateTime(System.currentTimeMillis());

                // Times only the crop and save, for the log line below.
                long startTime = System.currentTimeMillis();

                // Without corner points the full frame is cropped; with them, pointsFromArray maps
                // the points from the recorded size to the decoded bitmap's size.
                int[] pointsArray = pointsObj.intArray;
                if (pointsArray == null) {
                    com.facebook.share.internal.d_2.j(activity1, "getScanResult: points null", 4);
                    cropFile = cropFullImage(bitmap);
                    imageInfo.setCropPath(cropFile);
                } else {
                    com.facebook.share.internal.d_2.j(activity1, "getScanResult: ", 4);
                    Size size = pointsObj.size;
                    Bitmap cropped = com.renrafen.cropperlib.SmartCropper.crop(
                        bitmap,
                        com.renrafen.cropperlib.SmartCropper.pointsFromArray(pointsArray, size.getWidth(), size.getHeight(), bitmap.getWidth(), bitmap.getHeight())
                    );
                    cropFile = ScanImageSaver.saveBitmap(cropped);
                    // If saving fails, the entry is still added, with no crop path.
                    if (cropFile != null) {
                        imageInfo.setCropPath(cropFile);
                        com.facebook.share.internal.d_2.j(activity1, "getScanResult: " + cropFile, 4);
                    } else {
                        com.facebook.share.internal.d_2.j(activity1, "getScanResult:cropFile null ", 4);
                    }
                }

                long endTime = System.currentTimeMillis();
                com.facebook.share.internal.d_2.j(activity1, "getScanResult: cost total: " + (endTime - startTime), 4);
                cropImageInfos.add(imageInfo);
            } else {
                if (listener != null) {
                    // onError is called directly on this thread rather than posted, with a
                    // one-based index: the second of three images reports 2 and 3.
                    listener.onError(index + 1, total, new NullPointerException("bitmap is null"));
                }
            }

            // Ticks only for batches, matching ProgressRunnable, which shows the progress dialog
            // only when there is more than one image.
            if (total > 1) {
                handler.post(new ProgressTick(this, index, total, 0));
            }
        }

        Collection<?> collection = scannerInfo.cropImageInfos;
        // If every input was skipped or failed to decode, the list is empty and the listener is
        // sent an error instead of the ScannerInfo.
        boolean isEmpty = collection == null || collection.isEmpty();
        if (isEmpty) {
            Exception ex = new Exception("cropAndProcess scanner info has no image info");

            // The same completion task is posted with total on both paths, ahead of the listener
            // callback.
            handler.post(new androidx.core.content.res.a_2(total, this));
            ScanListener scanListener = listener;
            if (scanListener != null) {
                handler.post(new androidx.camera.camera2.internal.v_2(scanListener, ex, total, 3));
                return;
            }
            return;
        }

        handler.post(new androidx.core.content.res.a_2(total, this));
        ScanListener scanListener = listener;
        if (scanListener != null) {
            handler.post(new androidx.browser.trusted.d_2(21, scanListener, scannerInfo));
        }
    }

    public final void showBatchLoading() {
        com.facebook.share.internal.d_2.j(this, "showBatchLoading: ", 4);
        Context ctx = (Context) context;
        if (ctx != null) {
            ProgressDialog dialog = (ProgressDialog) batchDialog;
            // Made once per ScanProcessor and reused on later calls.
            if (dialog == null) {
                dialog = new ProgressDialog(ctx, BitmapUtilKt.getStringRes(R.string.processing), null);
                batchDialog = dialog;
            }
            ProgressDialog dialog2 = (ProgressDialog) batchDialog;
            if (dialog2 != null) {
                dialog2.show();
                batchLoadingShown = true;
            }
        }
    }

    public final void showSingleLoading(Activity activity) {
        com.facebook.share.internal.d_2.j(this, "showSingleLoading: ", 4);
        LoadingDialog dialog = (LoadingDialog) singleDialog;
        if (dialog == null) {
            Object context = activity != null ? new LoadingDialog(activity) : null;
            singleDialog = context;
        }
        LoadingDialog dialog2 = (LoadingDialog) singleDialog;
        // Without an activity no dialog is created, and show is skipped while the activity is
        // finishing.
        if (dialog2 != null && activity != null && !activity.isFinishing()) {
            dialog2.show();
            singleLoadingShown = true;
        }
    }

    /**
     * Leaves context and handler null; showBatchLoading then does nothing, but cropAndProcess
     * needs handler set first.
     */
    public ScanProcessor() {}
}
