/*
 * Sets up CameraX for capture. The constructor blocks until the camera provider is ready, picks
 * the back lens or falls back to the front one, and reads the saved capture mode. It also gets the
 * audio service and creates one worker thread. Other classes share its public state:
 * YuvBitmapAnalyzer writes detectedPoints and the analyzed image size, and PhotoSaveCallback reads
 * that size to map the corners. The analyzing flag gates both frame analysis and rotation changes.
 */
package camera;

import android.content.Context;
import android.graphics.Point;
import android.media.AudioManager;
import android.util.Size;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraControl;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.Preview;
import androidx.camera.core.impl.j_2;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwner;

import app.camera.CameraFragment;

import com.renrafen.selvator.CamApplication;
import com.renrafen.selvator.filter.MagiFilterType;
import com.renrafen.cropperlib.view.PelteRexView;
import com.bumptech.glide.c_2;
import com.facebook.share.internal.d_2;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

import app.AppContextHolder;

public final class CameraController {

    public final PreviewView viewFinder;

    public final PelteRexView cropView;

    public final Size outputSize;

    public final LifecycleOwner lifecycleOwner;

    public final Size analysisSize;

    public final ExecutorService executor;

    public ProcessCameraProvider cameraProvider;

    public Camera camera;

    public Preview preview;

    public ImageCapture imageCapture;

    public ImageAnalysis imageAnalysis;

    public AudioManager audioManager;

    /**
     * Corner points from the latest analyzed frame, stored by YuvBitmapAnalyzer.detectAndCrop
     * whether or not they pass SmartCropper.checkPoints.
     */
    public Point[] detectedPoints;

    /**
     * While true, setRotation does nothing and YuvBitmapAnalyzer closes frames without processing
     * them; PhotoSaveCallback.onImageSaved sets it back to false.
     */
    public final AtomicBoolean analyzing;
    public int flashMode;
    public int cameraFacing;
    /**
     * Width and height of the last rotated analysis bitmap, the pixel space that detectedPoints is
     * in.
     */
    public int imageWidth;
    public final int captureMode;
    public int imageHeight;

    public CameraController(PreviewView previewView, PelteRexView pelteRexView, Size size, CameraFragment lifecycleOwner, MagiFilterType magiFilterType) {
        c_2.n(magiFilterType, "filterType");
        this.viewFinder = previewView;
        this.cropView = pelteRexView;
        this.outputSize = size;

        this.lifecycleOwner = lifecycleOwner;

        this.flashMode = ImageCapture.FLASH_MODE_OFF;

        Context context = previewView.getContext();
        c_2.m(context, "viewFinder.context");

        int i = context.getSharedPreferences("camera_config", 0).getInt("key_capture_mode", 0);
        // Any nonzero stored value collapses to 1, so captureMode is only ever 0 or 1, and a
        // missing preference gives 0.
        this.captureMode = i != 0 ? 1 : 0;

        this.cameraFacing = CameraSelector.LENS_FACING_BACK;

        this.analysisSize = new Size(180, 240);

        Context context2 = previewView.getContext();
        c_2.m(context2, "viewFinder.context");
        ListenableFuture<ProcessCameraProvider> cameraProviderFuture = ProcessCameraProvider.getInstance(context2);
        c_2.m(cameraProviderFuture, "getInstance(context)");
        try {
            // get() blocks the calling thread until the provider is ready; an interruption or a
            // failed future goes to the catch below.
            this.cameraProvider = cameraProviderFuture.get();

            ProcessCameraProvider processCameraProvider = this.cameraProvider;
            // Prefers the back lens and tries the front lens only when the back one is missing;
            // with neither, the constructor fails.
            if (!(processCameraProvider != null ? processCameraProvider.hasCamera(CameraSelector.DEFAULT_BACK_CAMERA) : false)) {
                ProcessCameraProvider processCameraProvider2 = this.cameraProvider;
                if (!(processCameraProvider2 != null ? processCameraProvider2.hasCamera(CameraSelector.DEFAULT_FRONT_CAMERA) : false)) {
                    throw new IllegalStateException("Back and front camera are unavailable");
                }
                this.cameraFacing = CameraSelector.LENS_FACING_FRONT;
            } else {
                this.cameraFacing = CameraSelector.LENS_FACING_BACK;
            }
        } catch (Throwable undeclared) {
            // rethrow throws the original throwable unchanged, so checked exceptions from get()
            // leave the constructor unwrapped and undeclared.
            throw rethrow(undeclared);
        }
        cameraProviderFuture.addListener(new j_2(this, 6), ContextCompat.getMainExecutor(context2));

        if (this.audioManager == null) {
            CamApplication app = CamApplication.instance;
            Object systemService = AppContextHolder.getContext().getSystemService("audio");
            this.audioManager = (AudioManager) systemService;
        }
        // A single thread, so tasks given to this executor run one at a time in submission order.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        this.executor = executor;
        this.analyzing = new AtomicBoolean(false);
    }

    /**
     * Unbinds every use case from the provider and drops the camera reference, so later
     * setFlashMode calls skip the torch step; the preview and capture fields are kept.
     */
    public final void releaseCamera() {
        Camera camera = this.camera;
        if (camera != null) {
            camera.getCameraControl();
        }
        ProcessCameraProvider processCameraProvider = this.cameraProvider;
        if (processCameraProvider != null) {
            processCameraProvider.unbindAll();
        }
        this.camera = null;
    }

    /**
     * Maps the caller's code to a CameraX flash mode: 0 and any unknown value give auto, 1 gives
     * on, 2 gives off. The torch is turned on only for on: setFlashMode(1) enables it, while
     * setFlashMode(0) or setFlashMode(2) disables it. A null use case or camera just skips its
     * step.
     */
    public final void setFlashMode(int i) {
        int i2;
        if (i != 0) {
            if (i == 1) {
                i2 = ImageCapture.FLASH_MODE_ON;
            } else if (i != 2) {
                i2 = ImageCapture.FLASH_MODE_AUTO;
            } else {
                i2 = ImageCapture.FLASH_MODE_OFF;
            }
        } else {
            i2 = ImageCapture.FLASH_MODE_AUTO;
        }
        this.flashMode = i2;
        ImageCapture imageCapture = this.imageCapture;
        if (imageCapture != null) {
            imageCapture.setFlashMode(i2);
        }
        Camera camera = this.camera;
        if (camera != null) {
            CameraControl cameraControl = camera.getCameraControl();
            if (cameraControl != null) {
                boolean z = true;
                if (this.flashMode != 1) {
                    z = false;
                }
                cameraControl.enableTorch(z);
            }
        }
    }

    /**
     * While analyzing is true the call returns early and the capture's target rotation stays as it
     * was.
     */
    public final void setRotation(int i) {
        d_2.j(this, "setRotation: " + this.analyzing.get() + ", " + i, 4);
        if (this.analyzing.get()) {
            return;
        }
        ImageCapture imageCapture = this.imageCapture;
        if (imageCapture != null) {
            imageCapture.setTargetRotation(i);
        }
    }

    /* Rethrows a checked exception without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
