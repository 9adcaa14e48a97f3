// Stand-in for the camera device (see StubCameraConfigProvider): lists the one stub camera, or no
// camera when there is no image.
package camerastub;

import androidx.camera.core.CameraIdentifier;
import androidx.camera.core.CameraInfo;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.CameraUnavailableException;
import androidx.camera.core.concurrent.CameraCoordinator;
import androidx.camera.core.impl.CameraFactory;
import androidx.camera.core.impl.CameraInternal;
import androidx.camera.core.impl.ConstantObservable;
import androidx.camera.core.impl.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

final class StubCameraFactory implements CameraFactory {
    static final String CAMERA_ID = "0";

    private final StubCamera camera;

    StubCameraFactory(StubImage image) {
        // Without an image there is no camera: getCamera throws for every id and the id set is
        // empty.
        camera = image == null ? null : new StubCamera(image);
    }

    @Override
    public CameraInternal getCamera(String cameraId) throws CameraUnavailableException {
        if (camera == null || !CAMERA_ID.equals(cameraId)) {
            throw new CameraUnavailableException(CameraUnavailableException.CAMERA_UNKNOWN_ERROR, "no camera " + cameraId);
        }
        return camera;
    }

    @Override
    public Set<String> getAvailableCameraIds() {
        return camera == null ? Collections.emptySet() : Collections.singleton(CAMERA_ID);
    }

    @Override
    public CameraCoordinator getCameraCoordinator() {
        return COORDINATOR;
    }

    @Override
    public Object getCameraManager() {
        // Null, where the Camera2 factory returns its camera manager.
        return null;
    }

    @Override
    public Observable<List<CameraIdentifier>> getCameraPresenceSource() {
        List<CameraIdentifier> ids = camera == null ? Collections.emptyList()
                : Collections.singletonList(CameraIdentifier.create(CAMERA_ID));
        // Presence is fixed when built, and onCameraIdsUpdated ignores updates.
        return ConstantObservable.withValue(ids);
    }

    @Override
    public void onCameraIdsUpdated(List<String> cameraIds) {
    }

    /** One camera: never concurrent. */
    private static final CameraCoordinator COORDINATOR = new CameraCoordinator() {
        private List<CameraInfo> active = new ArrayList<>();
        private int mode = CAMERA_OPERATING_MODE_SINGLE;

        @Override
        public List<List<CameraSelector>> getConcurrentCameraSelectors() {
            return Collections.emptyList();
        }

        @Override
        public List<CameraInfo> getActiveConcurrentCameraInfos() {
            return active;
        }

        @Override
        public void setActiveConcurrentCameraInfos(List<CameraInfo> cameraInfos) {
            active = new ArrayList<>(cameraInfos);
        }

        @Override
        public String getPairedConcurrentCameraId(String cameraId) {
            return null;
        }

        @Override
        public int getCameraOperatingMode() {
            return mode;
        }

        @Override
        public void setCameraOperatingMode(int cameraOperatingMode) {
            mode = cameraOperatingMode;
        }

        @Override
        public void addListener(ConcurrentCameraModeListener listener) {
        }

        @Override
        public void removeListener(ConcurrentCameraModeListener listener) {
        }

        @Override
        public void shutdown() {
        }

        @Override
        public void onCamerasUpdated(List<String> cameraIds) {
        }
    };
}
