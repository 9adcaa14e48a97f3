// Stand-in for the camera device (see StubCameraConfigProvider): every stream gets the size CameraX
// likes best among the stub camera's sizes.
package camerastub;

import android.util.Size;

import androidx.camera.core.impl.AttachedSurfaceInfo;
import androidx.camera.core.impl.CameraDeviceSurfaceManager;
import androidx.camera.core.impl.StreamSpec;
import androidx.camera.core.impl.StreamUseCase;
import androidx.camera.core.impl.SurfaceConfig;
import androidx.camera.core.impl.SurfaceStreamSpecQueryResult;
import androidx.camera.core.impl.UseCaseConfig;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class StubSurfaceManager implements CameraDeviceSurfaceManager {
    @Override
    public SurfaceConfig transformSurfaceConfig(int cameraMode, String cameraId, int imageFormat, Size size, StreamUseCase streamUseCase) {
        return SurfaceConfig.create(SurfaceConfig.getConfigType(imageFormat), SurfaceConfig.ConfigSize.PREVIEW, streamUseCase);
    }

    @Override
    public SurfaceStreamSpecQueryResult getSuggestedStreamSpecs(int cameraMode, String cameraId,
            List<AttachedSurfaceInfo> existingSurfaces, Map<UseCaseConfig<?>, List<Size>> newUseCaseConfigsSupportedSizeMap,
            boolean isPreviewStabilizationOn, boolean hasVideoCapture, boolean isFeatureComboInvocation, boolean findMaxSupportedFrameRate) {
        Map<UseCaseConfig<?>, StreamSpec> specs = new HashMap<>();
        for (Map.Entry<UseCaseConfig<?>, List<Size>> entry : newUseCaseConfigsSupportedSizeMap.entrySet()) {
            // Each use case simply gets the first size in its supported list and the existing
            // surfaces and flags are ignored, so unlike CameraX's Camera2 surface manager this
            // never rejects a stream combination.
            specs.put(entry.getKey(), StreamSpec.builder(entry.getValue().get(0)).build());
        }
        return new SurfaceStreamSpecQueryResult(specs, Collections.emptyMap(), 30);
    }

    @Override
    public void onCamerasUpdated(List<String> cameraIds) {
    }
}
