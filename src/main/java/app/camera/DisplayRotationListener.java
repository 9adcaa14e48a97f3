/*
 * Pushes the display's current rotation to the camera controller when a display changes.
 */
package app.camera;

import android.hardware.display.DisplayManager;

import app.databinding.CameraRenderBinding;
import camera.CameraController;

public final class DisplayRotationListener implements DisplayManager.DisplayListener {

    public final CameraFragment fragment;

    public DisplayRotationListener(CameraFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDisplayAdded(int id) {
        // Do nothing
    }

    @Override
    public void onDisplayChanged(int displayId) {
        // Acts only when the changed display id equals the fragment's selectedIndex; other display
        // changes are ignored.
        if (fragment.selectedIndex == displayId) {
            CameraRenderBinding binding = fragment.binding;
            if (binding != null) {
                // Rotation is read from the crop view's display; the binding and camera checks
                // skip the update while either is null.
                int rotation = binding.cropView.getDisplay().getRotation();
                CameraController camera = fragment.camera;
                if (camera != null) {
                    camera.setRotation(rotation);
                }
            }
        }
    }

    @Override
    public void onDisplayRemoved(int displayId) {
        // Do nothing
    }
}
