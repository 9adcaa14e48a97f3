/*
 * Background and finishing steps for PelteRexResultFragment, chosen by mode. Modes 0 and 1 decode
 * a file on the calling thread and post a BitmapRunnable to the fragment's main-looper handler.
 * Mode 0 decodes cropPath and posts mode 2; mode 1 decodes originPath and posts mode 0. Mode 0
 * turns a failed decode into a toast and a delayed close; mode 1 just stops. Modes 2 and higher
 * close the screen, directly or through the fragment.
 */
package app.pelterex;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.widget.Toast;

import com.bumptech.glide.c_2;
import com.cam.pdf.R;

import bitmap.BitmapSampler;

public final class CropRunnable implements Runnable {
    public final int mode;
    public final PelteRexResultFragment fragment;

    public CropRunnable(PelteRexResultFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        PelteRexResultFragment fragment = this.fragment;
        BitmapSampler bitmapSampler = BitmapSampler.instance;
        switch (this.mode) {
            case 0:
                int DEFAULT_FLAG2 = PelteRexResultFragment.DEFAULT_FLAG;
                c_2.n(fragment, "this$0");
                c_2.k(fragment.cropPath);
                // Decoding runs here, off the main thread when started from initViews through the
                // pool.
                Bitmap bitmap = bitmapSampler.decode(fragment.cropPath);
                Handler handler = fragment.handler;
                // A missing bitmap and a binding that is already gone are treated alike: toast,
                // then close.
                if (bitmap == null || fragment.binding == null) {
                    // The toast goes through the handler to reach the main thread, and the context
                    // is rechecked when it runs, since the fragment may have lost it by then.
                    handler.post(() -> {
                        if (fragment.getContext() != null) {
                            Toast.makeText(fragment.getContext(), R.string.file_not_found, Toast.LENGTH_SHORT).show();
                        }
                    });
                    // The close is queued 200 ms after the toast post on the same handler, so the
                    // message is shown first and mode 3 then closes the host.
                    handler.postDelayed(new CropRunnable(fragment, 3), 200L);
                    return;
                }
                handler.post(new BitmapRunnable(fragment, bitmap, 2));
                return;
            case 1:
                int DEFAULT_FLAG3 = PelteRexResultFragment.DEFAULT_FLAG;
                c_2.n(fragment, "this$0");
                Bitmap bitmap2 = null;
                // Without a context, mode 1 skips decoding and stops silently: unlike mode 0,
                // there is no toast and no close.
                if (fragment.getContext() != null) {
                    String originPath = fragment.originPath;
                    c_2.k(originPath);
                    bitmap2 = bitmapSampler.decode(originPath);
                }
                if (bitmap2 == null || fragment.binding == null) {
                    return;
                }
                fragment.handler.post(new BitmapRunnable(fragment, bitmap2, 0));
                return;
            case 2:
                int DEFAULT_FLAG4 = PelteRexResultFragment.DEFAULT_FLAG;
                c_2.n(fragment, "this$0");
                // getActivity is null once the fragment is detached, and then nothing happens.
                Activity activity = fragment.getActivity();
                if (activity != null) {
                    activity.finish();
                    return;
                }
                return;
            default:
                int DEFAULT_FLAG5 = PelteRexResultFragment.DEFAULT_FLAG;
                c_2.n(fragment, "this$0");
                // Mode 3 and any other value close through the fragment's own finishHostActivity.
                fragment.finishHostActivity();
                return;
        }
    }
}
