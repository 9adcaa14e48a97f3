/*
 * Screen for tuning brightness, contrast, saturation and colour temperature of one image shown in
 * a PhotoEnhanceView. onCreate reads the file path and URI from the arguments; initViews then
 * loads the image, builds the adjust strip, and wires the seek bar and both buttons to this
 * fragment. A user drag on the seek bar goes through onProgressChanged to whichever adjustment
 * filterType names, while updateValueDisplay moves the slider and label back to that adjustment's
 * stored value. Done posts the enhanced bitmap and close finishes the host activity.
 */
package adjust;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.camera.core.impl.j_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.BitmapUtilKt;
import app.databinding.EditAdjustBinding;
import app.edit.EditContract;

import com.renrafen.selvator.filter.MagiFilterType;
import com.renrafen.selvator.imageengine.PhotoEnhanceView;
import com.renrafen.selvator.view.recycler.AdjustRecyclerView;
import com.bumptech.glide.c_2;
import com.cam.pdf.R;

import scan.editor.BaseEditFragment;

public final class AdjustFragment extends BaseEditFragment<EditAdjustBinding> implements SeekBar.OnSeekBarChangeListener
{
    public EditContract editContract;

    public String bitmapPath;
    public String imageUri;

    @Override
    public EditContract getHostActivity() {
        // When editContract was never assigned, this reports the missing field and then throws, so
        // callers never get null back.
        EditContract editContract = this.editContract;
        if (editContract == null) {
            c_2.e0("editContract");
            throw null;
        }
        return editContract;
    }

    @Override
    public ViewBinding createBinding(LayoutInflater inflater, ViewGroup container)
    {
        c_2.n(inflater, "inflater");
        View itemView = inflater.inflate(R.layout.fragment_edit_adjust, container, false);

        // id always holds the view being looked up, so the exception at the end names the first
        // required view that is missing, e.g. the closeButton ID when only that one is absent.
        int id = R.id.adjustName;
        TextView adjustName = (TextView) ViewBindings.findChildViewById(itemView, R.id.adjustName);
        if (adjustName != null) {
            id = R.id.adjustRecycler;
            AdjustRecyclerView adjustRecycler = (AdjustRecyclerView) ViewBindings.findChildViewById(itemView, R.id.adjustRecycler);
            if (adjustRecycler != null) {
                id = R.id.bottomBarBackground;
                // bottomBarBackground and divider must be present, but the binding keeps no
                // reference to them.
                if (ViewBindings.findChildViewById(itemView, R.id.bottomBarBackground) != null) {
                    id = R.id.closeButton;
                    ImageView closeButton = (ImageView) ViewBindings.findChildViewById(itemView, R.id.closeButton);
                    if (closeButton != null) {
                        id = R.id.divider;
                        if (ViewBindings.findChildViewById(itemView, R.id.divider) != null) {
                            id = R.id.doneButton;
                            ImageView doneButton = (ImageView) ViewBindings.findChildViewById(itemView, R.id.doneButton);
                            if (doneButton != null) {
                                id = R.id.horizontalProgress;
                                AppCompatSeekBar horizontalProgress = (AppCompatSeekBar) ViewBindings.findChildViewById(itemView, R.id.horizontalProgress);
                                if (horizontalProgress != null) {
                                    id = R.id.photoEnhanceView;
                                    PhotoEnhanceView photoEnhanceView = (PhotoEnhanceView) ViewBindings.findChildViewById(itemView, R.id.photoEnhanceView);
                                    if (photoEnhanceView != null) {
                                        id = R.id.progressText;
                                        TextView progressText = (TextView) ViewBindings.findChildViewById(itemView, R.id.progressText);
                                        if (progressText != null) {
                                            return new EditAdjustBinding((ConstraintLayout)itemView,
                                                    adjustName,
                                                    adjustRecycler,
                                                    closeButton,
                                                    doneButton,
                                                    horizontalProgress,
                                                    photoEnhanceView,
                                                    progressText);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup above returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(itemView.getResources()
                .getResourceName(id)));
    }

    @Override
    public void initViews()
    {
        if (this.binding != null)
        {
            // Prefer the bitmap passed in the arguments, fall back to decoding the image URI
            String bitmapPath = this.bitmapPath;
            // Becomes true only when the file path decoded into a bitmap; otherwise the URI is
            // tried next.
            boolean success = false;
            if (bitmapPath != null) {
                Bitmap bitmap = null;
                if (bitmapPath != null && (bitmap = BitmapUtilKt.decodeFileRotated(bitmapPath)) != null) {
                    this.binding.photoEnhanceView.setBitmap(bitmap);
                    success = true;
                }
            }

            if (!success)
            {
                Bitmap bitmap;
                // The fallback decodes the URI sampled with 1500; a null result also covers a
                // missing URI argument.
                if ((bitmap = BitmapUtilKt.decodeSampledBitmap(1500, this.imageUri)) != null) {
                    this.binding.photoEnhanceView.setBitmap(bitmap);
                } else {
                    // With no usable image the user sees an error and a task is posted to the main
                    // looper to run 400 ms later.
                    Toast.makeText(getContext(), R.string.unknown_error, Toast.LENGTH_SHORT).show();
                    new Handler(Looper.getMainLooper()).postDelayed(new j_2(this, 15), 400L);
                }
            }

            // Runs before the slider is wired, with the default BRIGHTNESS type, so the label
            // shows the view's brightness display and the slider moves to 50.
            this.updateValueDisplay();
            if (this.binding != null)
            {
                Context context = this.getContext();
                LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                EditAdjustBinding binding = this.binding;
                RecyclerView recyclerView = binding.adjustRecycler;
                recyclerView.setLayoutManager(layoutManager);

                Context context1 = this.requireContext();
                c_2.m(context1, "requireContext()");
                AdjustAdapter adapter = new AdjustAdapter(context1);
                recyclerView.setAdapter(adapter);
                // The adapter reaches this fragment and its binding through this pair.
                adapter.listener = new FragmentBindingPair(this, binding);
            }

            AppCompatSeekBar seekBar = this.binding.horizontalProgress;
            seekBar.setOnSeekBarChangeListener(this);
            // A programmatic change arrives with fromUser false, so onProgressChanged ignores it
            // and the image is left untouched.
            seekBar.setProgress(50);

            // Both buttons route to onClick, which tells them apart by view ID.
            this.binding.closeButton.setOnClickListener(this);
            this.binding.doneButton.setOnClickListener(this);
        }
    }

    /**
     * Selects which adjustment the seek bar drives; the four ints below keep one slider position
     * per adjustment so switching back restores it.
     */
    public MagiFilterType filterType = MagiFilterType.BRIGHTNESS;
    public int brightness = 50;
    public int contrast = 50;
    public int saturation = 50;
    public int colorTemperature = 50;

    /**
     * Shows the view's display value for the current adjustment, not the raw slider value, and
     * moves the slider to the stored position; types other than the four adjustments leave the UI
     * unchanged.
     */
    public void updateValueDisplay() {
        switch (this.filterType) {
            case BRIGHTNESS:
                if (this.binding != null) {
                    String display = String.valueOf(this.binding.photoEnhanceView.getBrightnessDisplay());
                    TextView progressText = this.binding.progressText;
                    progressText.setText(display);
                    // This setProgress arrives with fromUser false, so the stored value is not
                    // applied to the image a second time.
                    this.binding.horizontalProgress.setProgress(this.brightness);
                    break;
                }
                break;
            case CONTRAST:
                if (this.binding != null) {
                    String display = String.valueOf(this.binding.photoEnhanceView.getContrastDisplay());
                    TextView progressText = this.binding.progressText;
                    progressText.setText(display);
                    this.binding.horizontalProgress.setProgress(this.contrast);
                    break;
                }
                break;
            case SATURATION:
                if (this.binding != null) {
                    String display = String.valueOf(this.binding.photoEnhanceView.getSaturationDisplay());
                    TextView progressText = this.binding.progressText;
                    progressText.setText(display);
                    this.binding.horizontalProgress.setProgress(this.saturation);
                    break;
                }
                break;
            case COLOR_TEMPERATURE:
                if (this.binding != null) {
                    String display = String.valueOf(this.binding.photoEnhanceView.getColorTemperatureDisplay());
                    TextView progressText = this.binding.progressText;
                    progressText.setText(display);
                    this.binding.horizontalProgress.setProgress(this.colorTemperature);
                    break;
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int value, boolean fromUser) {
        // Only user drags take effect; the setProgress calls in initViews and updateValueDisplay
        // pass false and are skipped.
        if (fromUser) {
            String format;
            switch (this.filterType)
            {
                case BRIGHTNESS:
                    if (this.binding != null) {
                        // For example, dragging to 70 with BRIGHTNESS selected applies 70 to the
                        // view, stores it in brightness, and shows whatever getBrightnessDisplay
                        // returns.
                        this.binding.photoEnhanceView.setBrightness(value);
                        this.brightness = value;
                        format = String.valueOf(this.binding.photoEnhanceView.getBrightnessDisplay());
                        TextView progressText = this.binding.progressText;
                        progressText.setText(format);
                        break;
                    }
                    break;

                case CONTRAST:
                    if (this.binding != null) {
                        this.binding.photoEnhanceView.setContrast(value);
                        this.contrast = value;
                        format = String.valueOf(this.binding.photoEnhanceView.getContrastDisplay());
                        TextView progressText = this.binding.progressText;
                        progressText.setText(format);
                        break;
                    }
                    break;

                case SATURATION:
                    if (this.binding != null) {
                        this.binding.photoEnhanceView.setSaturation(value);
                        this.saturation = value;
                        format = String.valueOf(this.binding.photoEnhanceView.getSaturationDisplay());

                        TextView progressText = this.binding.progressText;
                        progressText.setText(format);
                        break;
                    }
                    break;

                case COLOR_TEMPERATURE:
                    if (this.binding != null) {
                        this.binding.photoEnhanceView.setColorTemperature(value);
                        this.colorTemperature = value;
                        format = String.valueOf(this.binding.photoEnhanceView.getColorTemperatureDisplay());

                        TextView progressText = this.binding.progressText;
                        progressText.setText(format);
                        break;
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {}

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {}

    public static final int INITIAL_INDEX = 0;

    @Override
    public void onClick(View v)
    {
        // The boxed ID lets a null view fall through to the early return below.
        Integer id = v != null ? v.getId() : null;
        if (id != null && id == R.id.closeButton)
        {
            finishHostActivity();
        } else
        {
            // Done does nothing while the binding is gone.
            if (id == null || id != R.id.doneButton || this.binding == null)
            {
                return;
            }
            Bitmap bitmap;
            // No bitmap in the view means nothing is posted and the screen stays open.
            if ((bitmap = this.binding.photoEnhanceView.getBitmap()) != null) {
                postBitmap(bitmap, this);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        BaseBundle arguments = this.getArguments();
        // Without arguments both fields stay null, so initViews falls back to decoding a null URI
        // and shows the error path if that yields nothing.
        this.bitmapPath = arguments != null ? arguments.getString("BITMAP") : null;
        BaseBundle uriArguments = this.getArguments();
        this.imageUri = uriArguments != null ? uriArguments.getString("IMAGE_URI") : null;
    }
}
