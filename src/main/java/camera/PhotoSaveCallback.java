/*
 * Handles the result of saving a captured photo and hands it to the camera screen. On error the
 * exception goes straight to the fail handler. On success it clears the controller's analyzing
 * flag, posts screen updates and logs the wait time. It then remaps the corners found during
 * preview into the saved photo's orientation, flattens them, resolves the file path and posts a
 * result by use type to the fragment's main handler. A missing URI or empty path is reported
 * through the same fail handler.
 */
package camera;

import android.content.Context;
import android.graphics.Point;
import android.net.Uri;
import android.os.Handler;
import android.util.Size;

import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;

import app.camera.CameraFragment;
import app.camera.CameraFragmentAction;
import app.camera.CaptureResultAction;
import app.camera.SaveFailHandler;
import app.prediction.ViewLogger;
import app.tracking.codeless.Analytics;

import com.renrafen.selvator.CamApplication;
import com.renrafen.cropperlib.SmartCropper;
import com.bumptech.glide.c_2;
import com.facebook.share.internal.d_2;

import app.AppContextHolder;

public final class PhotoSaveCallback implements ImageCapture.OnImageSavedCallback {

    /**
     * Receives failures; its fragment and delay fields also supply the screen and the start time
     * for the success path.
     */
    public final SaveFailHandler callback;

    public final CameraController controller;

    /**
     * Corner points to map; they are rewritten and reordered in place, so the array passed in is
     * changed.
     */
    public final Point[] points;
    /**
     * Selects the corner remapping: 1, 2 and 3 rotate the points, and any other value keeps them
     * as detected.
     */
    public final int captureMode;

    public PhotoSaveCallback(CameraController controller, SaveFailHandler callback, Point[] points, int i) {
        this.controller = controller;
        this.callback = callback;
        this.points = points;
        this.captureMode = i;
    }

    @Override
    public final void onError(ImageCaptureException exception) {
        c_2.n(exception, "exception");
        this.callback.handleSaveFail(exception);
    }

    @Override
    public final void onImageSaved(ImageCapture.OutputFileResults outputFileResults) {
        int[] coords;
        c_2.n(outputFileResults, "outputFileResults");
        CameraController cameraController = this.controller;
        SaveFailHandler saveFailHandler = this.callback;
        c_2.n(saveFailHandler, "onSavePhotoCallback");

        // Cleared first so the analyzer resumes processing frames and setRotation applies again.
        cameraController.analyzing.set(false);
        d_2.j(cameraController, "captureSuccess: analyze" + cameraController.analyzing.get(), 4);
        CameraFragment cameraFragment = saveFailHandler.fragment;
        int i = cameraFragment.cameraUseType;
        Handler handler = cameraFragment.mainHandler;
        // Use types 0 and 1 post action 7, and every other type posts action 8, before any file
        // work.
        if (i == 1 || i == 0) {
            handler.post(new CameraFragmentAction(cameraFragment, 7));
        } else {
            handler.post(new CameraFragmentAction(cameraFragment, 8));
        }
        // Milliseconds since the handler's delay value, logged with a label for the use type: 0
        // ocr, 1 single, 2 batch, 3 add, anything else unknown.
        long currentTimeMillis = System.currentTimeMillis() - saveFailHandler.delay;
        int i2 = cameraFragment.cameraUseType;
        String str2 = i2 != 0 ? i2 != 1 ? i2 != 2 ? i2 != 3 ? "unknown" : "add" : "batch" : "single" : "ocr";
        CamApplication app = CamApplication.instance;
        Context context = AppContextHolder.getContext();
        Analytics.logEvent(context, "capture_wait_time", "time", String.valueOf(currentTimeMillis), "type", str2);
        Uri savedUri = outputFileResults.getSavedUri();
        // Without a saved URI there is no file to process, so the failure goes to the handler and
        // nothing more is posted.
        if (savedUri == null) {
            saveFailHandler.handleSaveFail(new NullPointerException("uri is null"));
        } else {
            long currentTimeMillis2 = System.currentTimeMillis();
            Point[] pointArr = this.points;
            // The output size starts as the analysis image size; the quarter-turn cases below swap
            // it.
            int i3 = this.controller.imageWidth;
            int i4 = this.controller.imageHeight;
            // Map the detected corners into the orientation of the saved photo.
            if (SmartCropper.checkPoints(pointArr)) {
                int i5 = this.captureMode;
                if (i5 != 1) {
                    if (i5 != 2) {
                        // (x, y) becomes (imageHeight - y, x) and the array shifts right by one so
                        // the last corner comes first; with height 180, (10, 20) becomes (160,
                        // 10), and the size becomes height by width.
                        if (i5 == 3) {
                            c_2.k(pointArr);
                            for (Point point : pointArr) {
                                c_2.k(point);
                                int i6 = point.x;
                                point.x = this.controller.imageHeight - point.y;
                                point.y = i6;
                            }
                            Point point2 = pointArr[3];
                            pointArr[3] = pointArr[2];
                            pointArr[2] = pointArr[1];
                            pointArr[1] = pointArr[0];
                            pointArr[0] = point2;
                            i3 = this.controller.imageHeight;
                            i4 = this.controller.imageWidth;
                        }
                    } else {
                        // (x, y) becomes (width - x, height - y), a half turn, then corners 0 and
                        // 2 and corners 1 and 3 swap coordinates; at 240x180, (10, 20) becomes
                        // (230, 160), and the size is unchanged.
                        c_2.k(pointArr);
                        for (Point point3 : pointArr) {
                            c_2.k(point3);
                            int i7 = point3.x;
                            point3.x = this.controller.imageWidth - i7;
                            point3.y = this.controller.imageHeight - point3.y;
                        }
                        Point point4 = pointArr[0];
                        c_2.k(point4);
                        int i8 = point4.x;
                        Point point5 = pointArr[0];
                        c_2.k(point5);
                        int i9 = point5.y;
                        Point point6 = pointArr[0];
                        c_2.k(point6);
                        Point point7 = pointArr[2];
                        c_2.k(point7);
                        point6.x = point7.x;
                        Point point8 = pointArr[0];
                        c_2.k(point8);
                        Point point9 = pointArr[2];
                        c_2.k(point9);
                        point8.y = point9.y;
                        Point point10 = pointArr[2];
                        c_2.k(point10);
                        point10.x = i8;
                        Point point11 = pointArr[2];
                        c_2.k(point11);
                        point11.y = i9;
                        Point point12 = pointArr[3];
                        c_2.k(point12);
                        int i10 = point12.x;
                        Point point13 = pointArr[3];
                        c_2.k(point13);
                        int i11 = point13.y;
                        Point point14 = pointArr[3];
                        c_2.k(point14);
                        Point point15 = pointArr[1];
                        c_2.k(point15);
                        point14.x = point15.x;
                        Point point16 = pointArr[3];
                        c_2.k(point16);
                        Point point17 = pointArr[1];
                        c_2.k(point17);
                        point16.y = point17.y;
                        Point point18 = pointArr[1];
                        c_2.k(point18);
                        point18.x = i10;
                        Point point19 = pointArr[1];
                        c_2.k(point19);
                        point19.y = i11;
                    }
                } else {
                    // (x, y) becomes (y, imageWidth - x) and the array shifts left by one so the
                    // first corner goes last; with width 240, (10, 20) becomes (20, 230), and the
                    // size becomes height by width.
                    c_2.k(pointArr);
                    for (Point point20 : pointArr) {
                        c_2.k(point20);
                        int i12 = point20.x;
                        point20.x = point20.y;
                        point20.y = this.controller.imageWidth - i12;
                    }
                    Point point21 = pointArr[0];
                    pointArr[0] = pointArr[1];
                    pointArr[1] = pointArr[2];
                    pointArr[2] = pointArr[3];
                    pointArr[3] = point21;
                    i3 = this.controller.imageHeight;
                    i4 = this.controller.imageWidth;
                }
            }
            // Flattens the corners into x0, y0, x1, y1 and so on, with room for four:
            // (1,2),(3,4),(5,6),(7,8) gives [1,2,3,4,5,6,7,8]. Points that fail the check leave
            // coords null.
            if (SmartCropper.checkPoints(pointArr)) {
                int[] iArr = new int[8];
                c_2.k(pointArr);
                int length = pointArr.length;
                for (int i13 = 0; i13 < length; i13++) {
                    Point point22 = pointArr[i13];
                    int i14 = i13 * 2;
                    c_2.k(point22);
                    iArr[i14] = point22.x;
                    iArr[i14 + 1] = point22.y;
                }
                coords = iArr;
            } else {
                coords = null;
            }
            // Size posted with the result, in the mapped orientation.
            Size size = new Size(i3, i4);
            int i15 = cameraFragment.cameraUseType;
            Handler handler2 = cameraFragment.mainHandler;
            // In batch use (type 2), the first photo, when none has been captured yet, also posts
            // action 6.
            if (i15 == 2 && cameraFragment.capturedPhotos.size() == 0) {
                handler2.post(new CameraFragmentAction(cameraFragment, 6));
            }
            ViewLogger viewLogger = ViewLogger.INSTANCE;
            CamApplication app2 = CamApplication.instance;
            Context context2 = AppContextHolder.getContext();
            String path = viewLogger.getPath(context2, savedUri);
            // A null or empty path counts as a save failure, and no result is posted.
            if (path == null || path.length() == 0) {
                saveFailHandler.handleSaveFail(new NullPointerException("path is null"));
            } else {
                int i16 = cameraFragment.cameraUseType;
                // Type 0 posts only the path, and only while the fragment is still capturing.
                // Types 1 and 2 post path, corners and size with flag 0 or 1. Other types post
                // nothing here.
                if (i16 == 0) {
                    if (cameraFragment.isCapturing) {
                        handler2.post(new androidx.browser.trusted.d_2(20, cameraFragment, path));
                    }
                } else if (i16 == 1) {
                    handler2.post(new CaptureResultAction(cameraFragment, path, coords, size, 0));
                } else if (i16 == 2) {
                    handler2.post(new CaptureResultAction(cameraFragment, path, coords, size, 1));
                }
            }
            // Logs how long the mapping and path lookup took after the URI check.
            d_2.j(this.controller, "cost: rect: " + (System.currentTimeMillis() - currentTimeMillis2), 4);
        }
    }
}
