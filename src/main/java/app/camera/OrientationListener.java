/*
 * Turns sensor orientation degrees into a rotation code, and only when the code changes posts the
 * matching angle on the default EventBus and passes the code to the camera controller.
 */
package app.camera;

import android.content.Context;
import android.view.OrientationEventListener;

import app.scanner.state.FloatHolder;
import camera.CameraController;

public final class OrientationListener extends OrientationEventListener {

    public final CameraFragment fragment;
    public int lastRotation = -1;

    public OrientationListener(CameraFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public void onOrientationChanged(int orientation) {
        // -1 is OrientationEventListener's value when no orientation is known, such as a device
        // lying flat.
        if (orientation == -1) {
            return;
        }
        // The upside-down range falls back to rotation 0.
        int rotation = 1;
        // Degrees 45 to 134 give 3, 225 to 314 give 1, and everything else gives 0; for example 90
        // degrees yields 3, posted as an angle of 270.
        boolean isLandscapeRight = 45 <= orientation && orientation < 135;
        boolean isPortraitUpsideDown = 135 <= orientation && orientation < 225;
        boolean isLandscapeLeft = 225 <= orientation && orientation < 315;
        if (isLandscapeRight) {
            rotation = 3;
        } else if (isPortraitUpsideDown || !isLandscapeLeft) {
            rotation = 0;
        }
        // lastRotation starts at -1, so the first valid reading always posts and updates the
        // camera.
        if (rotation != lastRotation) {
            lastRotation = rotation;
            float angle = rotation * 90.0f;
            org.greenrobot.eventbus.EventBus.getDefault().post(new FloatHolder(angle));
            CameraController camera = fragment.camera;
            if (camera != null) {
                camera.setRotation(rotation);
            }
        }
    }
}
