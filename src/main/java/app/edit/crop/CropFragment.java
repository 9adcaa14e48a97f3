/*
 * Shows a page image in a crop view, lets the user rotate it, reset it or close the editor, and
 * passes the cropped bitmap on when Done is tapped. onCreate reads the image path from the
 * arguments, and initViews loads it into the crop view. initViews also attaches CropCallback
 * listeners for load completion and crop-window changes and routes the four buttons to onClick.
 * The reset group's enabled look is shared state. It starts disabled, is turned on through
 * setButtonsEnabled when the crop window moves (CropCallback index 2), and is turned off again
 * after a reset.
 */
package app.edit.crop;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.databinding.FragmentEditCropBinding;
import app.edit.EditContract;
import scan.editor.BaseEditFragment;

import com.renrafen.selvator.crop.CropImageView;
import com.renrafen.selvator.crop.CropOverlayView;
import com.bumptech.glide.c_2;
import com.cam.pdf.R;

import java.io.File;

public final class CropFragment extends BaseEditFragment<FragmentEditCropBinding> {

    public EditContract editContract;
    public String bitmapPath;
    public String imageUri;

    // Binds the views of fragment_edit_crop; fails with the id of the first missing required view.
    @Override
    public final ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false, so the binding's root is the inflated ConstraintLayout itself and
        // not the container.
        View view = inflater.inflate(R.layout.fragment_edit_crop, container, false);
        // missingId is updated before each lookup, so on any failure it holds the id of the first
        // view that was not found. For example, if bottomLineView is absent, the message names
        // bottomLineView.
        int missingId = R.id.bottomBarBackground;
        if (ViewBindings.findChildViewById(view, R.id.bottomBarBackground) != null) {
            missingId = R.id.bottomLineView;
            if (ViewBindings.findChildViewById(view, R.id.bottomLineView) != null) {
                missingId = R.id.closeButton;
                ImageView closeButton = ViewBindings.findChildViewById(view, R.id.closeButton);
                if (closeButton != null) {
                    missingId = R.id.cropImageView;
                    CropImageView cropImageView = ViewBindings.findChildViewById(view, R.id.cropImageView);
                    if (cropImageView != null) {
                        missingId = R.id.doneButton;
                        ImageView doneButton = ViewBindings.findChildViewById(view, R.id.doneButton);
                        if (doneButton != null) {
                            missingId = R.id.group_reset;
                            Group groupReset = ViewBindings.findChildViewById(view, R.id.group_reset);
                            if (groupReset != null) {
                                missingId = R.id.guide_38;
                                // guide_38, icon_rotate, bottomBarBackground and bottomLineView
                                // are only checked for presence and are not passed to the binding.
                                if (ViewBindings.findChildViewById(view, R.id.guide_38) != null) {
                                    missingId = R.id.icon_reset;
                                    ImageView iconReset = ViewBindings.findChildViewById(view, R.id.icon_reset);
                                    if (iconReset != null) {
                                        missingId = R.id.icon_rotate;
                                        if (ViewBindings.findChildViewById(view, R.id.icon_rotate) != null) {
                                            missingId = R.id.reset_bt;
                                            View resetBt = ViewBindings.findChildViewById(view, R.id.reset_bt);
                                            if (resetBt != null) {
                                                missingId = R.id.rotateButton;
                                                View rotateButton = ViewBindings.findChildViewById(view, R.id.rotateButton);
                                                if (rotateButton != null) {
                                                    missingId = R.id.tv_reset;
                                                    TextView tvReset = ViewBindings.findChildViewById(view, R.id.tv_reset);
                                                    if (tvReset != null) {
                                                        return new FragmentEditCropBinding((ConstraintLayout) view,
                                                                closeButton, cropImageView, doneButton, groupReset,
                                                                iconReset, resetBt, rotateButton, tvReset);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The resource name, not the raw int id, goes into the exception message so the missing
        // view can be read directly.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final EditContract getHostActivity() {
        // Returns the injected contract when it is set. Otherwise it calls c_2.e0 with the field
        // name and then executes throw null, which raises a NullPointerException.
        EditContract editContract = this.editContract;
        if (editContract != null) {
            return editContract;
        }
        c_2.e0("editContract");
        throw null;
    }

    @Override
    public final void initViews() {
        FragmentEditCropBinding binding = this.binding;
        if (binding != null) {
            // bitmapPath takes priority over imageUri. Both are plain file paths wrapped with
            // Uri.fromFile. If both are null, new File(null) throws a NullPointerException.
            if (bitmapPath != null) {
                CropImageView cropImageView = binding.cropImageView;
                cropImageView.setImageUriAsync(Uri.fromFile(new File(bitmapPath)));
                // Indexes 0 and 1 are handled the same way by CropCallback. They only record which
                // argument supplied the image.
                cropImageView.setOnSetImageUriCompleteListener(new CropCallback(this, 0));
            } else {

                CropImageView cropImageView1 = binding.cropImageView;

                cropImageView1.setImageUriAsync(Uri.fromFile(new File(imageUri)));
                cropImageView1.setOnSetImageUriCompleteListener(new CropCallback(this, 1));
            }
            CropImageView cropImageView2 = binding.cropImageView;

            // Index 2 turns the reset controls back on whenever the user moves the crop window.
            cropImageView2.setOnCropWindowChangedListener(new CropCallback(this, 2));
            View rotateButton = binding.rotateButton;
            View resetButton = binding.resetBt;
            rotateButton.setOnClickListener(this);
            resetButton.setOnClickListener(this);

            binding.closeButton.setOnClickListener(this);
            binding.doneButton.setOnClickListener(this);

            // Reset starts disabled because nothing has changed yet.
            this.setButtonsEnabled(false);
        }
    }

    /**
     * true makes the reset group clickable and draws its icon and label at full opacity. false
     * makes the group non-clickable and dims both to 0.3 alpha.
     */
    public final void setButtonsEnabled(boolean z) {
        FragmentEditCropBinding binding = this.binding;
        if (binding != null) {
            TextView textView = binding.tvReset;
            ImageView imageView = binding.iconReset;
            Group group = binding.groupReset;
            if (z) {
                group.setClickable(true);
                imageView.setAlpha(1.0f);
                textView.setAlpha(1.0f);
                return;
            }
            group.setClickable(false);
            imageView.setAlpha(0.3f);
            textView.setAlpha(0.3f);
        }
    }

    @Override
    public final void onClick(View view) {
        // A null view gives a null id, so no branch matches and the click is ignored.
        Integer valueOf = view != null ? Integer.valueOf(view.getId()) : null;
        int i2 = R.id.rotateButton;
        if (valueOf != null && valueOf.intValue() == i2) {
            FragmentEditCropBinding binding = this.binding;
            if (!(binding == null || binding.cropImageView == null)) {
                // Each tap turns the image by -90 degrees, so four taps bring it back to the
                // starting orientation.
                binding.cropImageView.rotateImage(-90);
                return;
            }
            return;
        }

        int i4 = R.id.reset_bt;
        if (valueOf != null && valueOf.intValue() == i4) {
            FragmentEditCropBinding binding2 = this.binding;
            if (binding2 != null) {
                CropImageView cropImageView = binding2.cropImageView;
                // These steps restore zoom, pan offsets, rotation (to initialDegreesRotated) and
                // flips, then apply the matrix again at the view's current size.
                cropImageView.zoom = 1.0f;
                cropImageView.zoomOffsetX = 0.0f;
                cropImageView.zoomOffsetY = 0.0f;
                cropImageView.degreesRotated = cropImageView.initialDegreesRotated;
                cropImageView.flipHorizontally = false;
                cropImageView.flipVertically = false;
                cropImageView.applyImageMatrix(cropImageView.getWidth(), cropImageView.getHeight(), false, false);
                CropOverlayView cropOverlayView = cropImageView.cropOverlayView;
                // The crop window is reset only after it has been initialized. Before that, there
                // is no window to restore.
                if (cropOverlayView.initializedCropWindow) {
                    cropOverlayView.resetCropWindow();
                    cropOverlayView.invalidate();
                    cropOverlayView.notifyCropWindowChanged(false);
                }
                // This runs after the overlay has been reset and notified, so the reset controls
                // end in the disabled state.
                setButtonsEnabled(false);

            }
        } else {

            int i5 = R.id.closeButton;
            if (valueOf != null && valueOf.intValue() == i5) {
                finishHostActivity();
            } else {
                int i6 = R.id.doneButton;
                if (valueOf != null && valueOf.intValue() == i6) {
                    FragmentEditCropBinding binding3 = this.binding;
                    if (binding3 != null) {
                        // If getCroppedImage returns null, nothing is posted and the editor stays
                        // open.
                        Bitmap croppedImage = binding3.cropImageView.getCroppedImage();
                        if (croppedImage != null) {
                            postBitmap(croppedImage, this);
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Either key may be absent, which leaves that field null. initViews then falls back
            // from BITMAP to IMAGE_URI.
            bitmapPath = arguments.getString("BITMAP");
            imageUri = arguments.getString("IMAGE_URI");
        }
    }

    public static final int DEFAULT_MODE = 0;
}
