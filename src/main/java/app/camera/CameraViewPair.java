/*
 * Pairs the camera fragment with its view binding so CameraUseAdapter.selectUse can update the
 * fragment's use type and scroll its use list.
 */
package app.camera;

import app.databinding.CameraRenderBinding;

public final class CameraViewPair {
    public final CameraFragment fragment;
    public final CameraRenderBinding binding;

    public CameraViewPair(CameraFragment fragment, CameraRenderBinding binding) {
        this.fragment = fragment;
        this.binding = binding;
    }
}
