// Stand-in for the camera device (see StubCameraConfigProvider): CameraX's Camera2 defaults for
// each use case, with the stub image readers in place of the platform ones.
package camerastub;

import android.content.Context;

import androidx.camera.camera2.internal.Camera2UseCaseConfigFactory;
import androidx.camera.core.impl.Config;
import androidx.camera.core.impl.ImageAnalysisConfig;
import androidx.camera.core.impl.ImageCaptureConfig;
import androidx.camera.core.impl.MutableOptionsBundle;
import androidx.camera.core.impl.UseCaseConfigFactory;

final class StubUseCaseConfigFactory implements UseCaseConfigFactory {
    private final Camera2UseCaseConfigFactory defaults;

    StubUseCaseConfigFactory(Context context) {
        defaults = new Camera2UseCaseConfigFactory(context);
    }

    @Override
    public Config getConfig(CaptureType captureType, int captureMode) {
        MutableOptionsBundle config = MutableOptionsBundle.from(defaults.getConfig(captureType, captureMode));
        if (captureType == CaptureType.IMAGE_CAPTURE) {
            config.insertOption(ImageCaptureConfig.OPTION_IMAGE_READER_PROXY_PROVIDER, StubImageReader.PROVIDER);
        } else if (captureType == CaptureType.IMAGE_ANALYSIS) {
            config.insertOption(ImageAnalysisConfig.OPTION_IMAGE_READER_PROXY_PROVIDER, StubImageReader.PROVIDER);
        }
        return config;
    }
}
