/*
 * Reacts to a failed image save according to the fragment's current use type, after logging the
 * cause.
 */
package app.camera;

import android.os.Handler;
import android.view.View;
import android.widget.ProgressBar;

import com.bumptech.glide.c_2;

import app.databinding.CameraRenderBinding;

public final class SaveFailHandler {

    public final CameraFragment fragment;
    public final long delay;

    public SaveFailHandler(CameraFragment fragment, long delay) {
        this.fragment = fragment;
        this.delay = delay;
    }

    public final void handleSaveFail(Throwable cause) {
        com.facebook.share.internal.d_2.l(this, "saveFail: ", cause);
        CameraFragment cameraFragment = fragment;
        int useType = cameraFragment.cameraUseType;
        Handler mainHandler = cameraFragment.mainHandler;
        // For types 0 and 1 the release-and-toast task runs at once and the finish task 200 ms
        // later, so the controller is released before the activity closes; type 2 only hides the
        // loading mask, and any other type does nothing more.
        if (useType == 0) {
            mainHandler.post(new CameraFragmentAction(cameraFragment, 2));
            mainHandler.postDelayed(new CameraFragmentAction(cameraFragment, 3), 200L);
        } else if (useType == 1) {
            mainHandler.post(new CameraFragmentAction(cameraFragment, 4));
            mainHandler.postDelayed(new CameraFragmentAction(cameraFragment, 5), 200L);
        } else if (useType == 2) {
            CameraRenderBinding binding = cameraFragment.binding;
            if (binding != null) {
                View loadingMask = binding.loadingMask;
                c_2.m(loadingMask, "loadingMask");
                ProgressBar loading = binding.loading;
                c_2.m(loading, "loading");
                CameraFragment.showLoading(loadingMask, loading, false);
            }
        }
    }
}
