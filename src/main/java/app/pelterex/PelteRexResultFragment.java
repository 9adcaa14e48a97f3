/*
 * Screen that shows a scanned page in a crop view and lets the user crop it. onCreate stores the
 * original and cropped file paths from the arguments, and initViews relies on them. initViews
 * decodes the original when its file exists, otherwise the cropped file, on a pool through
 * CropRunnable, which posts the bitmap back through the main-looper handler for scanning. The same
 * method wires close, done (start crop) and auto/full toggle listeners. As ScanStateListener and
 * CropResultView, the fragment shares one lazily built loading dialog: onScanStart and showLoading
 * open it, while onFinish and onBitmapReady close it.
 */
package app.pelterex;

import presenter.CropPresenter;
import text.MessageFormatter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.ThreadPoolUtil;
import databinding.FragmentSmartcropResultBinding;
import app.dialog.LoadingDialog;
import app.edit.EditContract;
import scan.editor.BaseEditFragment;
import scan.ScanStateListener;

import com.renrafen.cropperlib.view.PelteRexView;
import com.bumptech.glide.c_2;
import com.cam.pdf.R;
import com.facebook.share.internal.d_2;

import java.io.File;

public final class PelteRexResultFragment extends BaseEditFragment<FragmentSmartcropResultBinding> implements CropResultView, ScanStateListener {
    public static final int DEFAULT_FLAG = 0;
    /**
     * Path of the cropped image, from the FILE_PATH argument. It is decoded only when the original
     * is not.
     */
    public String cropPath;
    /**
     * Path of the original image, from ORIGIN_FILE_PATH. It is preferred over cropPath in
     * initViews.
     */
    public String originPath;
    public EditContract editContract;
    /**
     * Built on the first showLoading call that has a context, then reused; onFinish and
     * onBitmapReady dismiss it.
     */
    public LoadingDialog loadingDialog;
    /**
     * Created lazily by the done button's listener and kept for later taps.
     */
    public CropPresenter presenter;
    /**
     * Main-looper handler through which worker runnables post UI work and delayed closes.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public final void onScanStart() {
        d_2.j(this, "onScanStart: ", 4);
        showLoading();
    }

    @Override
    public final void showLoading() {
        // The dialog is built only once a context exists; without one nothing shows, and a later
        // call tries again.
        if (this.loadingDialog == null) {
            Context context = getContext();
            this.loadingDialog = context != null ? new LoadingDialog(context) : null;
        }
        LoadingDialog loadingDialog = this.loadingDialog;
        if (loadingDialog != null) {
            loadingDialog.show();
        }
    }

    @Override
    public final void onSaved(String pdfFilePath, String pdfTempPath) {
    }

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        c_2.n(inflater, "inflater");
        View inflate = inflater.inflate(R.layout.fragment_pelterex_result, container, false);
        // i2 always holds the ID being looked up, so the exception names the first missing view.
        // For example, a missing doneButton gives "Missing required view with ID: " plus its
        // resource name.
        int i2 = R.id.auto_full_layout;
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.auto_full_layout);
        if (linearLayout != null) {
            i2 = R.id.closeButton;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, R.id.closeButton);
            if (imageView != null) {
                i2 = R.id.doneButton;
                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(inflate, R.id.doneButton);
                if (imageView2 != null) {
                    i2 = R.id.guide_line_center;
                    Guideline guideline = (Guideline) ViewBindings.findChildViewById(inflate, R.id.guide_line_center);
                    if (guideline != null) {
                        i2 = R.id.img_auto_state;
                        ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(inflate, R.id.img_auto_state);
                        if (imageView3 != null) {
                            i2 = R.id.iv_crop;
                            PelteRexView pelteRexView = (PelteRexView) ViewBindings.findChildViewById(inflate, R.id.iv_crop);
                            if (pelteRexView != null) {
                                i2 = R.id.tv_auto_state;
                                TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.tv_auto_state);
                                if (textView != null) {
                                    // All seven lookups succeeded. guide_line_center must exist
                                    // even though it is not stored in the binding.
                                    return new FragmentSmartcropResultBinding((LinearLayout) inflate, linearLayout, imageView, imageView2, imageView3, pelteRexView, textView);
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = inflate.getResources().getResourceName(i2);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onError(Throwable th) {
        d_2.l(this, "save fail", th);
    }

    @Override
    public final EditContract getHostActivity() {
        // An unset editContract ends in a thrown exception rather than a null return.
        EditContract editContract = this.editContract;
        if (editContract != null) {
            return editContract;
        }
        c_2.e0("editContract");
        throw null;
    }

    @Override
    public final void initViews() {
        FragmentSmartcropResultBinding binding = this.binding;
        if (binding != null) {
            boolean originLoading = false;
            // The original wins: if its file exists, CropRunnable mode 1 decodes it on the pool.
            if (this.originPath != null) {
                String str = this.originPath;
                c_2.k(str);
                if (new File(str).exists()) {
                    originLoading = true;
                    CropRunnable cropRunnable = new CropRunnable(this, 1);
                    ThreadPoolUtil.cachedPool.execute(cropRunnable);
                }
            }
            // Falls back to the cropped file when the original is missing.
            if (!originLoading && this.cropPath != null) {
                String str2 = this.cropPath;
                c_2.k(str2);
                // Existence is checked here, so CropRunnable mode 0 later fails only if decoding
                // fails or the binding is gone, and that failure closes the host.
                boolean exists = new File(str2).exists();
                d_2.j(this, "scanCropFile:" + exists, 4);
                if (exists) {
                    CropRunnable cropRunnable2 = new CropRunnable(this, 0);
                    ThreadPoolUtil.cachedPool.execute(cropRunnable2);
                    d_2.j(this, "scanCropFile: ", 4);
                }
            }
            androidx.navigation.b closeListener = new androidx.navigation.b(this, 7);
            binding.closeButton.setOnClickListener(closeListener);
            // Constructor order sets the mode. Fragment first makes mode 0, which starts the crop;
            // binding first, below, makes mode 1, the auto/full toggle.
            CropClickListener doneListener = new CropClickListener(this, binding);
            binding.doneButton.setOnClickListener(doneListener);

            CropClickListener autoFullListener = new CropClickListener(binding, this);
            binding.autoFullLayout.setOnClickListener(autoFullListener);
        }
    }

    @Override
    public final void hideLoading() {
    }

    @Override
    public final void onClick(View view) {
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Missing arguments or keys leave the paths null, and initViews then starts no decode.
            originPath = arguments.getString("ORIGIN_FILE_PATH");
            String path = cropPath = arguments.getString("FILE_PATH");
            d_2.j(this, MessageFormatter.concat("onCreate: ", originPath, ", ", path), 4);
        }
    }

    @Override
    public final void onFinish() {
        // Closes the dialog that onScanStart opened through showLoading.
        LoadingDialog loadingDialog = this.loadingDialog;
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public final void onBitmapReady(Bitmap bitmap) {
        // CropSaveTask reaches this through its presenter's view when saveToGallery is set. The
        // loading dialog is closed before the bitmap is passed on.
        LoadingDialog loadingDialog = this.loadingDialog;
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        postBitmap(bitmap, this);
    }
}
