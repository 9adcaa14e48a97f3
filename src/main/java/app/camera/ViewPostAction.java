/*
 * Runs a small deferred task on the camera binding chosen by an action code: code 0 paints the
 * crop view white, code 1 clears its background, and any other code clicks the batch thumbnail.
 */
package app.camera;

import com.bumptech.glide.c_2;

import app.databinding.CameraRenderBinding;

/** Deferred binding task; the action code selects which one runs. */
public final class ViewPostAction implements Runnable {
    public final int action;
    public final CameraRenderBinding binding;

    @Override
    public final void run() {
        int action = this.action;
        CameraRenderBinding binding = this.binding;
        switch (action) {
            case 0:
                c_2.n(binding, "$this_apply");
                // -1 as an ARGB int has every channel at 255, which is opaque white.
                binding.cropView.setBackgroundColor(-1);
                return;
            case 1:
                c_2.n(binding, "$this_apply");
                binding.cropView.setBackground(null);
                return;
            default: {
                c_2.n(binding, "$it");
                // callOnClick runs the thumbnail's click listener directly, without touch
                // feedback; CaptureResultAction posts this with code 2.
                binding.batchSnapshot.callOnClick();
                return;
            }
        }
    }

    public ViewPostAction(CameraRenderBinding binding, int action) {
        this.action = action;
        this.binding = binding;
    }
}
