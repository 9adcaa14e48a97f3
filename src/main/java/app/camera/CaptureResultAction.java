package app.camera;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Parcelable;
import android.util.Size;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.renrafen.selvator.CamApplication;
import com.renrafen.selvator.bean.PelteRexViewPoints;
import com.bumptech.glide.c_2;

import app.context.AppContextHolder;
import app.databinding.CameraRenderBinding;
import app.image.bitmap.CenterCropTransform;
import app.image.bitmap.RoundCornerTransform;
import app.image.gif.GifDecodeOptions;
import app.image.key.ValueKey;
import app.image.request.ImageRequestOptions;
import app.image.transform.CombinedTransform;
import app.image.transform.ImageTransform;
import camera.CameraController;

import java.util.ArrayList;

/** Handles a captured image: action 0 returns it to the caller, otherwise it is added to the batch. */
public final class CaptureResultAction implements Runnable {
    /**
     * Action 0 returns the single shot to the caller. Any other value appends to the batch list
     * and updates the thumbnail and counter.
     */
    public final int action;
    public final CameraFragment fragment;
    public final String imagePath;
    public final int[] cropPoints;
    public final Size size;

    @Override
    public final void run() {
        int action = this.action;
        int[] cropPoints = this.cropPoints;
        String imagePath = this.imagePath;
        Size size = this.size;
        CameraFragment fragment = this.fragment;
        switch (action) {
            case 0:
                c_2.n(fragment, "this$0");
                c_2.n(size, "$size");
                // The result is delivered only once the preview has been stopped; otherwise this
                // task does nothing.
                if (fragment.previewStopped) {
                    CameraController camera = fragment.camera;
                    if (camera != null) {
                        camera.close();
                    }
                    Activity activity = fragment.getActivity();
                    if (activity != null) {
                        Intent intent = activity.getIntent();
                        // The extras are written into the activity's own intent, which is then
                        // passed back as the result. -1 is RESULT_OK.
                        intent.putExtra("IMAGES",
                                (Parcelable[]) new PelteRexViewPoints[]{new PelteRexViewPoints(imagePath, cropPoints, size)});
                        intent.putExtra("CAPTURE_FROM", 1);
                        intent.putExtra("USE_CASE", fragment.cameraUseType);
                        activity.setResult(-1, activity.getIntent());
                        activity.finish();
                    }
                }
                return;
            default: {
                c_2.n(fragment, "this$0");
                c_2.n(size, "$size");
                CameraRenderBinding binding = (CameraRenderBinding) fragment.binding;
                if (binding != null) {
                    ImageView batchSnapshot = binding.batchSnapshot;
                    c_2.m(batchSnapshot, "it.batchSnapshot");
                    // Unit 1 is dip, so the radius is 4 dp in pixels, truncated. For example, at
                    // density 2.75 this gives 11 px.
                    int radius = (int) TypedValue.applyDimension(1, 4, Resources.getSystem().getDisplayMetrics());
                    c_2.n(imagePath, "url");
                    CamApplication application = AppContextHolder.getApplication();
                    ImageRequestOptions request = (com.bumptech.glide.k_2) com.bumptech.glide.b.c(application)
                            .f(application).k(imagePath)
                            .n(new ValueKey(0L));
                    ImageTransform[] transforms = {new CenterCropTransform(), new RoundCornerTransform(radius)};
                    ImageRequestOptions transformed =
                            (com.bumptech.glide.k_2) request.applyTransform(new CombinedTransform(transforms), true);
                    ((com.bumptech.glide.k_2) transformed.setOption(GifDecodeOptions.DISABLE_ANIMATION, Boolean.TRUE))
                            .w(batchSnapshot);
                    // Each call appends exactly one entry, and the counter text below is the list
                    // size after the append.
                    ArrayList capturedImages = fragment.capturedImages;
                    capturedImages.add(new PelteRexViewPoints(imagePath, cropPoints, size));
                    // The mask is hidden only on exact equality; a count that passes expectedCount
                    // never hides it here.
                    if (fragment.expectedCount == capturedImages.size()) {
                        View loadingMask = binding.loadingMask;
                        c_2.m(loadingMask, "it.loadingMask");
                        ProgressBar loading = binding.loading;
                        c_2.m(loading, "it.loading");
                        CameraFragment.showLoading(loadingMask, loading, false);
                    }
                    String count = String.valueOf(capturedImages.size());
                    binding.batchCount.setText(count);
                    if (fragment.previewStopped) {
                        // Task 2 clicks the batch thumbnail after 100 ms, which opens the batch
                        // result once the preview is stopped.
                        fragment.mainHandler.postDelayed(new ViewPostAction(binding, 2), 100L);
                    }
                }
                return;
            }
        }
    }

    public CaptureResultAction(CameraFragment fragment, String imagePath, int[] cropPoints, Size size, int action) {
        this.action = action;
        this.fragment = fragment;
        this.imagePath = imagePath;
        this.cropPoints = cropPoints;
        this.size = size;
    }
}
