/*
 * Runs one of four deferred tasks on the camera screen's views, chosen by an action code. Codes 0
 * and 1 clear a toast-shown flag on the fragment and fade the focus or hint view out; code 2
 * builds the camera controller for the current preview size; any other code shows the loading
 * mask. A failed camera start schedules CameraFragmentAction code 1, which finishes the activity.
 */
package app.camera;

import android.util.Size;
import android.view.View;
import android.widget.ProgressBar;

import androidx.camera.view.PreviewView;
import androidx.core.view.ViewCompat;

import com.renrafen.selvator.filter.MagiFilterType;
import com.renrafen.cropperlib.view.PelteRexView;
import com.bumptech.glide.c_2;
import com.cam.pdf.R;

import app.databinding.CameraRenderBinding;
import app.core.BitmapUtilKt;
import camera.CameraController;

/** Deferred camera view task; the action code selects which one runs. */
public final class CameraViewAction implements Runnable {
    public final int action;
    public final CameraFragment fragment;
    public final CameraRenderBinding binding;

    @Override
    public final void run() {
        int action = this.action;
        CameraFragment fragment = this.fragment;
        CameraRenderBinding binding = this.binding;
        switch (action) {
            case 0: {
                c_2.n(fragment, "this$0");
                c_2.n(binding, "$it");
                // Clearing the flag alongside the 100 ms fade lets the focus hint be shown again
                // later.
                fragment.ocrToastShown = false;
                ViewCompat.animate(binding.focusView).alpha(0.0F).setDuration(100L).start();
                return;
            }
            case 1: {
                c_2.n(fragment, "this$0");
                c_2.n(binding, "$it");
                // Same pattern as code 0, for the hint view with a 200 ms fade.
                fragment.savingToastShown = false;
                ViewCompat.animate(binding.hintView).alpha(0.0F).setDuration(200L).start();
                return;
            }
            case 2: {
                c_2.n(fragment, "this$0");
                c_2.n(binding, "$it");
                // A null size from adjustPreviewSize skips camera creation with no toast and no
                // finish.
                Size size = fragment.adjustPreviewSize();
                if (size != null) {
                    try {
                        PreviewView viewFinder = binding.viewFinder;
                        c_2.m(viewFinder, "it.viewFinder");
                        PelteRexView cropView = binding.cropView;
                        c_2.m(cropView, "it.cropView");
                        // The controller binds the camera itself; a failure leaves the old field.
                        MagiFilterType filterType = fragment.filterType;
                        fragment.camera = new CameraController(viewFinder, cropView, size, fragment, filterType);
                    } catch (IllegalStateException e) {
                        BitmapUtilKt.showToastRes(R.string.camera_failed);
                        fragment.mainHandler.postDelayed(new CameraFragmentAction(fragment, 1), 500L);
                    }
                }
                return;
            }
            default: {
                c_2.n(fragment, "this$0");
                c_2.n(binding, "$this_apply");
                View loadingMask = binding.loadingMask;
                c_2.m(loadingMask, "loadingMask");
                ProgressBar loading = binding.loading;
                c_2.m(loading, "loading");
                // Passing true shows the mask and spinner; CaptureResultAction and SaveFailHandler
                // pass false to hide them.
                CameraFragment.showLoading(loadingMask, loading, true);
                return;
            }
        }
    }

    public CameraViewAction(int action, CameraRenderBinding binding, CameraFragment fragment) {
        this.action = action;
        this.fragment = fragment;
        this.binding = binding;
    }
}
