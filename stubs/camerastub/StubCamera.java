// Stand-in for the camera device (see StubCameraConfigProvider): a back camera that, while an
// analysis use case is attached, sends a frame of the stub image to it every 200 ms, and answers
// each still capture with the stub image as a JPEG.
package camerastub;

import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.util.Range;
import android.util.Rational;
import android.util.Size;
import android.view.Surface;

import androidx.camera.core.CameraSelector;
import androidx.camera.core.CameraState;
import androidx.camera.core.DynamicRange;
import androidx.camera.core.ExposureState;
import androidx.camera.core.FocusMeteringAction;
import androidx.camera.core.FocusMeteringResult;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.TorchState;
import androidx.camera.core.UseCase;
import androidx.camera.core.ZoomState;
import androidx.camera.core.impl.CameraCaptureCallback;
import androidx.camera.core.impl.CameraCaptureResult;
import androidx.camera.core.impl.CameraControlInternal;
import androidx.camera.core.impl.CameraInfoInternal;
import androidx.camera.core.impl.CameraInternal;
import androidx.camera.core.impl.CaptureConfig;
import androidx.camera.core.impl.Config;
import androidx.camera.core.impl.DeferrableSurface;
import androidx.camera.core.impl.EncoderProfilesProvider;
import androidx.camera.core.impl.LiveDataObservable;
import androidx.camera.core.impl.MutableOptionsBundle;
import androidx.camera.core.impl.Observable;
import androidx.camera.core.impl.Quirks;
import androidx.camera.core.impl.SessionConfig;
import androidx.camera.core.impl.Timebase;
import androidx.camera.core.impl.utils.futures.Futures;
import androidx.camera.core.internal.ImmutableZoomState;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

final class StubCamera implements CameraInternal {
    private final StubImage image;
    private final LiveDataObservable<State> state = new LiveDataObservable<>();
    private final Set<UseCase> attached = new HashSet<>();
    private final Info info = new Info();
    private final Control control = new Control();
    /**
     * Only open readers of YUV_420_888 format get frames: one every 200 ms while an ImageAnalysis
     * is attached, whether or not the reader belongs to this camera's session. This is unlike the
     * Camera2 camera, which streams to every surface of the session, so the preview here gets
     * nothing.
     */
    private final ScheduledExecutorService frames = Executors.newSingleThreadScheduledExecutor(task -> {
        Thread thread = new Thread(task, "stub-camera-frames");
        thread.setDaemon(true);
        return thread;
    });
    private ScheduledFuture<?> frameLoop;

    StubCamera(StubImage image) {
        this.image = image;
        state.postValue(State.CLOSED);
    }

    @Override
    public void open() {
        // The state is posted straight to OPEN, with no OPENING step as in the Camera2 camera, and
        // the camera's real state is never CLOSING or PENDING_OPEN.
        state.postValue(State.OPEN);
    }

    @Override
    public void close() {
        state.postValue(State.CLOSED);
    }

    @Override
    public ListenableFuture<Void> release() {
        close();
        stopFrames();
        return Futures.immediateFuture(null);
    }

    @Override
    public Observable<State> getCameraState() {
        return state;
    }

    @Override
    public synchronized void attachUseCases(Collection<UseCase> useCases) {
        for (UseCase useCase : useCases) {
            if (attached.add(useCase)) {
                useCase.onSessionStart();
                useCase.onCameraControlReady();
            }
        }
        updateFrames();
    }

    @Override
    public synchronized void detachUseCases(Collection<UseCase> useCases) {
        for (UseCase useCase : useCases) {
            if (attached.remove(useCase)) {
                useCase.onSessionStop();
            }
        }
        updateFrames();
    }

    /** Frames flow while an analysis use case is attached. */
    private void updateFrames() {
        boolean analyzing = false;
        for (UseCase useCase : attached) {
            analyzing |= useCase instanceof ImageAnalysis;
        }
        if (analyzing && frameLoop == null) {
            frameLoop = frames.scheduleWithFixedDelay(() -> {
                for (StubImageReader reader : StubImageReader.OPEN) {
                    if (reader.format() == ImageFormat.YUV_420_888) {
                        reader.emit(image, null);
                    }
                }
            }, 0, 200, TimeUnit.MILLISECONDS);
        } else if (!analyzing) {
            stopFrames();
        }
    }

    private synchronized void stopFrames() {
        if (frameLoop != null) {
            frameLoop.cancel(false);
            frameLoop = null;
        }
    }

    @Override
    public CameraControlInternal getCameraControlInternal() {
        return control;
    }

    @Override
    public CameraInfoInternal getCameraInfoInternal() {
        return info;
    }

    /**
     * The four use-case callbacks have empty bodies, so a changed session config of a use case has
     * no effect here.
     */
    @Override
    public void onUseCaseActive(UseCase useCase) {
    }

    @Override
    public void onUseCaseInactive(UseCase useCase) {
    }

    @Override
    public void onUseCaseUpdated(UseCase useCase) {
    }

    @Override
    public void onUseCaseReset(UseCase useCase) {
    }

    /** Fixed facts of the stub camera: a back lens, sensor upright, sizes of the stub image. */
    private final class Info implements CameraInfoInternal {
        private final MutableLiveData<Integer> torchState = new MutableLiveData<>(TorchState.OFF);
        private final MutableLiveData<ZoomState> zoomState = new MutableLiveData<>(ImmutableZoomState.create(1f, 1f, 1f, 0f));
        /**
         * Fixed at OPEN and never follows the state posted by open and close, unlike the Camera2
         * camera info.
         */
        private final MutableLiveData<CameraState> cameraState = new MutableLiveData<>(CameraState.create(CameraState.Type.OPEN));

        @Override
        public String getCameraId() {
            return StubCameraFactory.CAMERA_ID;
        }

        @Override
        public Object getCameraCharacteristics() {
            // Null here, where the Camera2 camera info gives CameraCharacteristics.
            return null;
        }

        @Override
        public Object getPhysicalCameraCharacteristics(String physicalCameraId) {
            return null;
        }

        @Override
        public int getLensFacing() {
            return CameraSelector.LENS_FACING_BACK;
        }

        @Override
        public int getSensorRotationDegrees() {
            return 0;
        }

        @Override
        public int getSensorRotationDegrees(int relativeRotation) {
            // Always 0 whatever relativeRotation is, where the Camera2 camera info derives it from
            // the sensor orientation and the display rotation.
            return 0;
        }

        @Override
        public boolean hasFlashUnit() {
            // Claims a flash that doesn't exist; enableTorch only updates the torch LiveData.
            return true;
        }

        @Override
        public LiveData<Integer> getTorchState() {
            return torchState;
        }

        @Override
        public LiveData<ZoomState> getZoomState() {
            return zoomState;
        }

        @Override
        public ExposureState getExposureState() {
            // Exposure compensation is unsupported, with range 0 to 0.
            return new ExposureState() {
                @Override
                public int getExposureCompensationIndex() {
                    return 0;
                }

                @Override
                public Range<Integer> getExposureCompensationRange() {
                    return new Range<>(0, 0);
                }

                @Override
                public Rational getExposureCompensationStep() {
                    return Rational.ZERO;
                }

                @Override
                public boolean isExposureCompensationSupported() {
                    return false;
                }
            };
        }

        @Override
        public LiveData<CameraState> getCameraState() {
            return cameraState;
        }

        @Override
        public String getImplementationType() {
            return "stub";
        }

        @Override
        public CameraSelector getCameraSelector() {
            return CameraSelector.DEFAULT_BACK_CAMERA;
        }

        @Override
        public void addSessionCaptureCallback(java.util.concurrent.Executor executor, CameraCaptureCallback callback) {
        }

        @Override
        public void removeSessionCaptureCallback(CameraCaptureCallback callback) {
        }

        @Override
        public Quirks getCameraQuirks() {
            return new Quirks(Collections.emptyList());
        }

        @Override
        public EncoderProfilesProvider getEncoderProfilesProvider() {
            return EncoderProfilesProvider.EMPTY;
        }

        @Override
        public Timebase getTimebase() {
            return Timebase.UPTIME;
        }

        @Override
        public Set<Integer> getSupportedOutputFormats() {
            Set<Integer> formats = new HashSet<>();
            formats.add(ImageFormat.JPEG);
            formats.add(ImageFormat.YUV_420_888);
            formats.add(ImageFormat.PRIVATE);
            return formats;
        }

        @Override
        public List<Size> getSupportedResolutions(int format) {
            // The same sizes are offered for every format, including PRIVATE.
            return image.sizes();
        }

        @Override
        public List<Size> getSupportedHighResolutions(int format) {
            return Collections.emptyList();
        }

        @Override
        public Set<DynamicRange> getSupportedDynamicRanges() {
            return Collections.singleton(DynamicRange.SDR);
        }

        @Override
        public boolean isHighSpeedSupported() {
            return false;
        }

        @Override
        public Set<Range<Integer>> getSupportedHighSpeedFrameRateRanges() {
            return Collections.emptySet();
        }

        @Override
        public Set<Range<Integer>> getSupportedHighSpeedFrameRateRangesFor(Size size) {
            return Collections.emptySet();
        }

        @Override
        public List<Size> getSupportedHighSpeedResolutions() {
            return Collections.emptyList();
        }

        @Override
        public List<Size> getSupportedHighSpeedResolutionsFor(Range<Integer> fpsRange) {
            return Collections.emptyList();
        }

        @Override
        public Rect getSensorRect() {
            Size largest = image.sizes().get(0);
            return new Rect(0, 0, largest.getWidth(), largest.getHeight());
        }

        @Override
        public boolean isPreviewStabilizationSupported() {
            return false;
        }

        @Override
        public boolean isVideoStabilizationSupported() {
            return false;
        }
    }

    /** Takes settings without effect; a still capture is answered with the stub image. */
    private final class Control implements CameraControlInternal {
        private int flashMode;
        private boolean zslDisabled;
        private Config interopConfig = MutableOptionsBundle.create();

        @Override
        public int getFlashMode() {
            return flashMode;
        }

        @Override
        public void setFlashMode(int flashMode) {
            this.flashMode = flashMode;
        }

        @Override
        public void addZslConfig(SessionConfig.Builder sessionConfigBuilder) {
        }

        @Override
        public void clearZslConfig() {
        }

        @Override
        public void setZslDisabledByUserCaseConfig(boolean disabled) {
            zslDisabled = disabled;
        }

        @Override
        public boolean isZslDisabledByByUserCaseConfig() {
            return zslDisabled;
        }

        @Override
        public ListenableFuture<List<Void>> submitStillCaptureRequests(List<CaptureConfig> captureConfigs, int captureMode, int flashType) {
            List<Void> results = new ArrayList<>();
            for (CaptureConfig config : captureConfigs) {
                for (CameraCaptureCallback callback : config.getCameraCaptureCallbacks()) {
                    callback.onCaptureStarted(config.getId());
                }
                for (DeferrableSurface target : config.getSurfaces()) {
                    Surface surface;
                    try {
                        surface = target.getSurface().get();
                    } catch (Exception e) {
                        return Futures.immediateFailedFuture(e);
                    }
                    for (StubImageReader reader : StubImageReader.OPEN) {
                        if (reader.owns(surface)) {
                            reader.emit(image, config.getTagBundle());
                        }
                    }
                }
                for (CameraCaptureCallback callback : config.getCameraCaptureCallbacks()) {
                    callback.onCaptureCompleted(config.getId(), CameraCaptureResult.EmptyCameraCaptureResult.create());
                }
                results.add(null);
            }
            return Futures.immediateFuture(results);
        }

        @Override
        public SessionConfig getSessionConfig() {
            return SessionConfig.defaultEmptySessionConfig();
        }

        @Override
        public void addInteropConfig(Config config) {
            interopConfig = config;
        }

        @Override
        public void clearInteropConfig() {
            interopConfig = MutableOptionsBundle.create();
        }

        @Override
        public Config getInteropConfig() {
            return interopConfig;
        }

        @Override
        public ListenableFuture<Void> enableTorch(boolean torch) {
            info.torchState.postValue(torch ? TorchState.ON : TorchState.OFF);
            return Futures.immediateFuture(null);
        }

        @Override
        public ListenableFuture<FocusMeteringResult> startFocusAndMetering(FocusMeteringAction action) {
            return Futures.immediateFuture(FocusMeteringResult.emptyInstance());
        }

        @Override
        public ListenableFuture<Void> cancelFocusAndMetering() {
            return Futures.immediateFuture(null);
        }

        @Override
        public ListenableFuture<Void> setZoomRatio(float ratio) {
            // Zoom and exposure setters change nothing; the zoom state stays at ratio 1, and any
            // exposure index is answered with 0.
            return Futures.immediateFuture(null);
        }

        @Override
        public ListenableFuture<Void> setLinearZoom(float linearZoom) {
            return Futures.immediateFuture(null);
        }

        @Override
        public ListenableFuture<Integer> setExposureCompensationIndex(int value) {
            return Futures.immediateFuture(0);
        }
    }
}
