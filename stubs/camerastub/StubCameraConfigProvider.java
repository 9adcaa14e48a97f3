// Stand-in for the camera device, which these machines lack. CameraX runs as it is, with this
// camera factory in place of the Camera2 one: one back camera whose captures and analysis frames
// come from the image file named by the system property "camera.stub.image". Without the
// property, or when the file can't be read, there is no camera. The preview shows nothing.
package camerastub;

import androidx.camera.camera2.Camera2Config;
import androidx.camera.core.CameraXConfig;

/** Named by the app manifest as CameraX's default config provider. */
public final class StubCameraConfigProvider implements CameraXConfig.Provider {
    @Override
    public CameraXConfig getCameraXConfig() {
        return CameraXConfig.Builder.fromConfig(Camera2Config.defaultConfig())
                .setCameraFactoryProvider((context, threadConfig, selector, timeout, config, calculator) ->
                        new StubCameraFactory(StubImage.load()))
                .setDeviceSurfaceManagerProvider((context, manager, ids) -> new StubSurfaceManager())
                .setUseCaseConfigFactoryProvider(StubUseCaseConfigFactory::new)
                .build();
    }
}
