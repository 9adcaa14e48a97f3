/*
 * Hands a set of photos to the scan result activity's ScanProcessor for cropping. kind 0 queues
 * the work on ThreadPoolUtil.cachedPool, built from the activity, the photos and the processor,
 * and returns at once. Any other kind calls cropAndProcess directly on whichever thread runs this
 * task.
 */
package scanresult.actions;

import android.os.Parcelable;

import com.renrafen.selvator.ui.camera.result.ScannerResultActivity;

import app.camera.ScanProcessor;

import app.core.ThreadPoolUtil;

public final class PhotoCropTask implements Runnable {

    // Selects which action run() performs.
    public final int kind;
    public final ScannerResultActivity activity;
    public final Parcelable[] photos;

    public PhotoCropTask(ScannerResultActivity activity, Parcelable[] photos, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.photos = photos;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Parcelable[] photos = this.photos;
        ScannerResultActivity activity = this.activity;
        // The case-0 path returns before any cropping is done, while the default path returns only
        // after cropAndProcess returns.
        switch (kind) {
            case 0:
                ScanProcessor scanProcessor = activity.sessionHelper;
                // getClass() makes a null sessionHelper throw NullPointerException here, before
                // any work is queued.
                scanProcessor.getClass();
                com.bumptech.glide.c_2.n(photos, "photos");
                com.facebook.share.internal.d_2.j(scanProcessor, "cropAndProcess: ", 4);
                ThreadPoolUtil.cachedPool.execute(new androidx.room.e(activity, 7, photos, scanProcessor));
                return;
            default:
                activity.sessionHelper.cropAndProcess(activity, photos);
                return;
        }
    }
}
