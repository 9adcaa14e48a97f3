/*
 * Click handler for the crop result screen. Its behaviour is fixed by which constructor built it.
 * Mode 0 starts cropping through the fragment's CropPresenter. Mode 1 toggles the crop view
 * between auto-detected points and the full image, updates the toggle's icon and label, and logs
 * the switch.
 */
package app.pelterex;

import presenter.CropPresenter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import app.AppContextHolder;
import databinding.FragmentSmartcropResultBinding;
import app.tracking.codeless.Analytics;
import app.coroutines.DeviceUtils;

import com.renrafen.selvator.CamApplication;
import com.renrafen.cropperlib.view.PelteRexView;
import com.bumptech.glide.c_2;
import com.cam.pdf.R;

public final class CropClickListener implements View.OnClickListener {
    public final int mode;
    public final FragmentSmartcropResultBinding binding;
    public final PelteRexResultFragment fragment;

    /**
     * Binding first in the argument list yields mode 1, the auto/full toggle.
     */
    public CropClickListener(FragmentSmartcropResultBinding binding, PelteRexResultFragment fragment) {
        this.mode = 1;
        this.binding = binding;
        this.fragment = fragment;
    }

    /**
     * Fragment first yields mode 0, which starts the crop.
     */
    public CropClickListener(PelteRexResultFragment fragment, FragmentSmartcropResultBinding binding) {
        this.mode = 0;
        this.fragment = fragment;
        this.binding = binding;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        FragmentSmartcropResultBinding binding = this.binding;
        PelteRexResultFragment fragment = this.fragment;
        switch (mode) {
            case 0:
                int DEFAULT_FLAG2 = PelteRexResultFragment.DEFAULT_FLAG;
                c_2.n(fragment, "this$0");
                c_2.n(binding, "$it");
                // The presenter is created on the first tap and stored on the fragment, so later
                // taps reuse the same instance.
                if (fragment.presenter == null) {
                    fragment.presenter = new CropPresenter(fragment.getContext(), fragment, 4);
                }
                CropPresenter cropPresenter = fragment.presenter;
                if (cropPresenter != null) {
                    cropPresenter.startCrop(binding.cropView, "", false, true);
                }
                return;
            default:
                int DEFAULT_FLAG3 = PelteRexResultFragment.DEFAULT_FLAG;
                c_2.n(binding, "$it");
                c_2.n(fragment, "this$0");
                PelteRexView pelteRexView = binding.cropView;
                // autoMode is read once, before any change. isAuto therefore reflects the state
                // before the tap and decides both the branch and the logged direction.
                boolean isAuto = pelteRexView.autoMode;
                TextView textView = binding.autoStateText;
                ImageView imageView = binding.autoStateImage;
                // From auto mode, the crop box is set to the whole image and the resulting points
                // are applied back to the view; the toggle then shows the auto icon and label.
                if (isAuto) {
                    pelteRexView.cropFullImage();
                    pelteRexView.setCropPoints(pelteRexView.getCropPoints());
                    FragmentActivity context = fragment.hostActivity;
                    c_2.m(context, "mContext");
                    imageView.setImageResource(DeviceUtils.resolveThemeAttr(context, R.attr.theme_auto));
                    textView.setText(fragment.getString(R.string.crop_auto));
                } else {
                    // Leaving full mode rescans the view's current bitmap, which needs a bitmap to
                    // exist.
                    Bitmap bitmap = pelteRexView.getBitmap();
                    if (bitmap != null) {
                        pelteRexView.scanImage(bitmap, fragment);
                        FragmentActivity context2 = fragment.hostActivity;
                        c_2.m(context2, "mContext");
                        imageView.setImageResource(DeviceUtils.resolveThemeAttr(context2, R.attr.theme_fullscreen));
                        textView.setText(fragment.getString(R.string.fullscreen));
                    } else {
                        Toast.makeText(fragment.getContext(), R.string.file_not_found, Toast.LENGTH_SHORT).show();
                        fragment.handler.postDelayed(new CropRunnable(fragment, 2), 200L);
                    }
                }
                CamApplication camApplication = CamApplication.instance;
                // The "to" value is the new state: a tap in auto mode logs "full", otherwise
                // "auto".
                Analytics.logEvent(AppContextHolder.getContext(), "edit_crop_full", "to", isAuto ? "full" : "auto");
                return;
        }
    }
}
