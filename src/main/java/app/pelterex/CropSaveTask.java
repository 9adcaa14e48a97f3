/*
 * Reads the crop view's points, validates them, maps them from display size onto the bitmap's
 * size, and crops. Any failure in that phase goes to the presenter's view as onError and ends the
 * task. The cropped bitmap then either goes straight to onBitmapReady, or is written as a JPEG and
 * optionally run through OCR on a scaled copy. The OCR path writes the recognized text and a
 * preview image into the external cache, calls onSaved with the JPEG and preview paths, and logs
 * the elapsed time.
 */
package app.pelterex;

import presenter.CropPresenter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.util.Size;

import com.renrafen.selvator.CamApplication;
import com.renrafen.cropperlib.SmartCropper;
import com.renrafen.cropperlib.view.PelteRexView;
import com.bumptech.glide.c_2;
import com.facebook.share.internal.d_2;

import app.AppContextHolder;
import bitmap.BitmapSampler;
import dialog.OcrEngineHolder;
import app.tracking.codeless.Analytics;
import tools.OcrEngine;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import kotlin.text.StringsKt;

// Crops the selected area, then either hands the bitmap back or saves it as JPEG and optionally runs OCR on it.
public final class CropSaveTask implements Runnable {
    public final CropPresenter presenter;
    public final PelteRexView cropView;
    public final boolean saveToGallery;
    public final boolean runOcr;
    public final String cropImagePath;

    public CropSaveTask(CropPresenter presenter, PelteRexView pelteRexView, boolean saveToGallery, boolean runOcr, String cropImagePath) {
        this.presenter = presenter;
        this.cropView = pelteRexView;
        this.saveToGallery = saveToGallery;
        this.runOcr = runOcr;
        this.cropImagePath = cropImagePath;
    }

    @Override
    public final void run() {
        Point[] listPoints;
        Bitmap finalBM;
        boolean verifyIsValid;
        String saveDir;
        CropPresenter cropPresenter = presenter;
        PelteRexView pelteRexView = cropView;
        boolean saveToGallery = this.saveToGallery;
        boolean runOcr = this.runOcr;
        String cropImagePath = this.cropImagePath;
        // The start time covers cropping, saving and recognition. The elapsed value is logged only
        // on the OCR path, whether recognition succeeds or fails.
        long currentTimeMillis = System.currentTimeMillis();
        try {
            listPoints = pelteRexView.points;
            // Invalid points skip cropping and leave finalBM null, so the check below reports it.
            verifyIsValid = SmartCropper.checkPoints(listPoints);
            finalBM = null;
            if (verifyIsValid) {
                // fullBitmap is used when it is set; otherwise the view's getBitmap result is
                // used.
                Bitmap bitmapFull = pelteRexView.fullBitmap;
                if (bitmapFull == null) {
                    bitmapFull = pelteRexView.getBitmap();
                }
                if (bitmapFull != null) {
                    // scalePoints receives the display size and the bitmap size, so points placed
                    // on the view are mapped onto the bitmap being cropped.
                    finalBM = SmartCropper.crop(bitmapFull, SmartCropper.scalePoints(listPoints, pelteRexView.displayWidth, pelteRexView.displayHeight, bitmapFull.getWidth(), bitmapFull.getHeight()));
                }
            }

            if (finalBM == null) {
                // Invalid points and a missing source bitmap both end here, so every crop-phase
                // failure reaches onError through the catch below.
                throw new NullPointerException("bitmap is null");
            }

        } catch (Throwable th) {
            // The catch takes any Throwable, errors included, and the task stops after reporting
            // it.
            cropPresenter.view.onError(th);
            return;
        }

        // When saveToGallery is set, nothing is written: the cropped bitmap is handed to the view
        // as is.
        if (saveToGallery) {
            cropPresenter.view.onBitmapReady(finalBM);
        } else {
            saveDir = c_2.E();
            c_2.P(saveDir);

            // The generated name is appended to saveDir without adding a separator.
            String str4 = saveDir + com.bumptech.glide.e.T() + ".jpg";
            try {
                File pdfFile = new File(str4);
                if (!pdfFile.exists()) {
                    pdfFile.createNewFile();
                }
                int iComputeQuality = BitmapSampler.computeQuality(finalBM, 1536);
                FileOutputStream fileOutputStream3 = new FileOutputStream(pdfFile);
                try {
                    finalBM.compress(Bitmap.CompressFormat.JPEG, iComputeQuality, fileOutputStream3);
                    fileOutputStream3.flush();
                } finally {
                    // Closing in finally releases the stream even if compress or flush throws.
                    fileOutputStream3.close();
                }
                if (runOcr) {
                    // OCR works on a copy scaled with a 1536 limit, while the JPEG already written
                    // keeps the full crop size.
                    Size size = BitmapSampler.scaleSize(new Size(finalBM.getWidth(), finalBM.getHeight()), 1536);
                    Bitmap scaledBitmap = Bitmap.createScaledBitmap(finalBM, size.getWidth(), size.getHeight(), false);
                    OcrEngine ocrEngine = OcrEngineHolder.ocrEngine;
                    if (OcrEngine.getInstance().recognize(scaledBitmap)) {
                        d_2.i(cropPresenter, "saveCropBitmap: ocr true");
                        // The text here and the preview below are both read from the engine's
                        // shared result, right after recognize succeeds.
                        String resultText = OcrEngine.getInstance().result.recognizedText;
                        Context context = AppContextHolder.getContext();
                        c_2.n(cropImagePath, "cropImagePath");
                        String separator = File.separator;
                        c_2.m(separator, "separator");
                        // Both cache files are named after the last path segment of cropImagePath,
                        // or the whole string if it has no separator. For example, /a/b/img.jpg
                        // gives img.jpg.txt and img.jpg.jpg.
                        String textName = StringsKt.substringAfterLast(cropImagePath, separator, cropImagePath);
                        String path = new File(context.getExternalCacheDir(), textName.concat(".txt")).getAbsolutePath();
                        Bitmap previewImage = OcrEngine.getInstance().result.previewImage;
                        Context context2 = AppContextHolder.getContext();
                        c_2.m(separator, "separator");
                        String imageName = StringsKt.substringAfterLast(cropImagePath, separator, cropImagePath);
                        String path2 = new File(context2.getExternalCacheDir(), imageName.concat(".jpg")).getAbsolutePath();
                        if (previewImage != null) {
                            FileOutputStream out2 = new FileOutputStream(path2);
                            try {
                                // The preview is written at quality 100.
                                previewImage.compress(Bitmap.CompressFormat.JPEG, 100, out2);
                                out2.flush();
                            } finally {
                                out2.close();
                            }
                        } else {
                            // Without a preview image, the second path reported falls back to the
                            // crop JPEG.
                            path2 = str4;
                        }
                        c_2.j0(path, resultText);
                        // onSaved receives the crop JPEG path first and the preview (or crop) path
                        // second.
                        cropPresenter.view.onSaved(str4, path2);
                        long elapsed = System.currentTimeMillis() - currentTimeMillis;
                        CamApplication camApplication = CamApplication.instance;
                        Analytics.logEvent(AppContextHolder.getContext(), "ocr_rec_time", "time", String.valueOf(elapsed));
                    } else {
                        // A failed recognition logs the same timing event before reporting an
                        // error.
                        long elapsed = System.currentTimeMillis() - currentTimeMillis;
                        CamApplication camApplication = CamApplication.instance;
                        Analytics.logEvent(AppContextHolder.getContext(), "ocr_rec_time", "time", String.valueOf(elapsed));
                        cropPresenter.view.onError(new Exception("saveCropBitmap: ocr false"));
                    }
                }
            } catch (IOException e2) {
                // I/O failures while creating or writing either file land here. A failure after
                // the crop JPEG was written leaves that file on disk.
                e2.printStackTrace();
                cropPresenter.view.onError(e2);
            }
        }
    }
}
