/*
 * Delivers one captured image, with its crop points and size, either back to the calling activity
 * or into the fragment's batch. Code 0 ends the screen with the single image as the result; any
 * other code shows a thumbnail, appends the image to the fragment's captured list, hides the
 * loading mask once the batch is full and updates the count. Both paths depend on the fragment's
 * previewStopped flag, which CameraFragmentAction code 7 sets.
 */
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

import app.AppContextHolder;
import app.databinding.CameraRenderBinding;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.gif.GifOptions;
import com.bumptech.glide.signature.ObjectKey;
import camera.CameraController;

import java.util.ArrayList;

/** Handles a captured image: action 0 returns it to the caller, otherwise it is added to the batch. */
public final class CaptureResultAction implements Runnable {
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
                // Nothing happens unless the preview has been stopped, so a result arriving while
                // the preview runs is not returned.
                if (fragment.previewStopped) {
                    CameraController camera = fragment.camera;
                    if (camera != null) {
                        camera.releaseCamera();
                    }
                    Activity activity = fragment.getActivity();
                    if (activity != null) {
                        // The extras go onto the activity's own starting intent, which is then
                        // passed to setResult; -1 is Activity.RESULT_OK.
                        Intent intent = activity.getIntent();
                        // IMAGES holds a one-element array because this path returns a single
                        // capture.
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
                CameraRenderBinding binding = fragment.binding;
                if (binding != null) {
                    ImageView batchSnapshot = binding.batchSnapshot;
                    c_2.m(batchSnapshot, "it.batchSnapshot");
                    // Converts 4 dp to pixels with the system display metrics (unit 1 is dip); at
                    // density 2.0 this gives an 8 px corner radius.
                    int radius = (int) TypedValue.applyDimension(1, 4, Resources.getSystem().getDisplayMetrics());
                    c_2.n(imagePath, "url");
                    CamApplication application = AppContextHolder.getApplication();
                    // The fixed ObjectKey signature is the same for every load, so cached
                    // thumbnails are told apart by image path alone.
                    com.bumptech.glide.Glide.with(application).load(imagePath)
                            .signature(new ObjectKey(0L))
                            .transform(new CenterCrop(), new RoundedCorners(radius))
                            .set(GifOptions.DISABLE_ANIMATION, Boolean.TRUE)
                            .into(batchSnapshot);
                    ArrayList capturedImages = fragment.capturedPhotos;
                    capturedImages.add(new PelteRexViewPoints(imagePath, cropPoints, size));
                    // The check runs after adding, so with batchSize 3 the mask is hidden when the
                    // third image arrives.
                    if (fragment.batchSize == capturedImages.size()) {
                        View loadingMask = binding.loadingMask;
                        c_2.m(loadingMask, "it.loadingMask");
                        ProgressBar loading = binding.loading;
                        c_2.m(loading, "it.loading");
                        CameraFragment.showLoading(loadingMask, loading, false);
                    }
                    String count = String.valueOf(capturedImages.size());
                    binding.batchCount.setText(count);
                    if (fragment.previewStopped) {
                        // When the preview is stopped, ViewPostAction code 2 clicks the batch
                        // thumbnail 100 ms later, running its click listener as if tapped.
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
