/*
 * Hands a decoded bitmap to the fragment's crop view for scanning, on whatever thread runs it;
 * CropRunnable posts it to the fragment's main-looper handler. The fragment is passed along with
 * the bitmap and implements ScanStateListener. The binding is read when this runs, not when it was
 * posted, so a view torn down in between turns the run into a no-op.
 */
package app.pelterex;

import android.graphics.Bitmap;

import androidx.viewbinding.ViewBinding;

import databinding.FragmentSmartcropResultBinding;

import com.renrafen.cropperlib.view.PelteRexView;
import com.bumptech.glide.c_2;

public final class BitmapRunnable implements Runnable {
    public final Bitmap bitmap;
    public final int mode;
    public final PelteRexResultFragment fragment;

    public BitmapRunnable(PelteRexResultFragment fragment, Bitmap bitmap, int mode) {
        this.mode = mode;
        this.fragment = fragment;
        this.bitmap = bitmap;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        Bitmap bitmap = this.bitmap;
        PelteRexResultFragment fragment = this.fragment;
        // Modes 0 and 1 run identical steps. CropRunnable posts mode 0 after decoding the original
        // file and mode 2 after decoding the cropped file.
        switch (mode) {
            case 0:
                int DEFAULT_FLAG2 = PelteRexResultFragment.DEFAULT_FLAG;
                c_2.n(fragment, "this$0");
                // Modes 0 and 1 check both the binding and its cropView, and return without
                // scanning if either is missing.
                FragmentSmartcropResultBinding binding = fragment.binding;
                if (binding != null) {
                    PelteRexView pelteRexView = binding.cropView;
                    if (pelteRexView != null) {
                        // The fragment goes in as the second argument. Since it implements
                        // ScanStateListener, its onScanStart and onFinish hooks are available to
                        // the view.
                        pelteRexView.scanImage(bitmap, fragment);
                        return;
                    }
                    return;
                }
                return;
            case 1:
                int DEFAULT_FLAG3 = PelteRexResultFragment.DEFAULT_FLAG;
                c_2.n(fragment, "this$0");
                FragmentSmartcropResultBinding binding2 = fragment.binding;
                if (binding2 != null) {
                    PelteRexView pelteRexView2 = binding2.cropView;
                    if (pelteRexView2 != null) {
                        pelteRexView2.scanImage(bitmap, fragment);
                        return;
                    }
                    return;
                }
                return;
            default:
                int DEFAULT_FLAG4 = PelteRexResultFragment.DEFAULT_FLAG;
                c_2.n(fragment, "this$0");
                ViewBinding viewBinding = fragment.binding;
                // CropRunnable mode 0 checks the binding just before posting, but it may be gone
                // by the time this runs. In that case the bitmap is dropped without scanning.
                if (viewBinding == null) {
                    return;
                }
                // The binding was read through its ViewBinding type, so it is cast back to reach
                // cropView.
                c_2.k(viewBinding);
                ((FragmentSmartcropResultBinding) viewBinding).cropView.scanImage(bitmap, fragment);
                return;
        }
    }
}
