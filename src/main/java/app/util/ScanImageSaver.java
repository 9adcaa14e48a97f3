package app.util;

import android.graphics.Bitmap;

import app.core.BitmapUtilKt;
import app.selvator.support.CropImageHelper;

/**
 * Saves scan images as JPEGs in the crop folder.
 */
public final class ScanImageSaver {
    private ScanImageSaver() {
    }

    /**
     * Writes bitmap to a new file in the crop folder and returns its path, or null when the write
     * fails. The bitmap is left for the caller to use or recycle.
     */
    public static String saveBitmap(Bitmap bitmap) {
        String path = CropImageHelper.newJpgPath();
        try {
            BitmapUtilKt.saveBitmapJpeg(bitmap, path, false);
            return path;
        } catch (Exception e) {
            com.facebook.share.internal.d_2.l("ScanImageSaver", "saveBitmap: ", e);
            return null;
        }
    }
}
