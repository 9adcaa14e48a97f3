/*
 * Holds the views of a crop editor under a ConstraintLayout root: a CropImageView, close, done and
 * rotate controls, and a reset control made of a Group, an icon, a text and a plain View.
 * groupReset is a ConstraintLayout Group, which sets the visibility of every view it references
 * together, so changing it shows or hides those views as a unit. All fields are final and set
 * once.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.renrafen.selvator.crop.CropImageView;

public final class FragmentEditCropBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView closeButton;

    @NonNull
    public final CropImageView cropImageView;

    @NonNull
    public final ImageView doneButton;

    @NonNull
    public final Group groupReset;

    @NonNull
    public final ImageView iconReset;

    @NonNull
    public final View resetBt;

    @NonNull
    public final View rotateButton;

    @NonNull
    public final TextView tvReset;

    /**
     * Arguments are positional. resetBt and rotateButton are both plain Views, and closeButton,
     * doneButton and iconReset are all ImageViews, so swapping any same-typed pair in this call
     * compiles cleanly.
     */
    public FragmentEditCropBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView closeButton, @NonNull CropImageView cropImageView,
            @NonNull ImageView doneButton, @NonNull Group groupReset, @NonNull ImageView iconReset,
            @NonNull View resetBt, @NonNull View rotateButton, @NonNull TextView tvReset) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.cropImageView = cropImageView;
        this.doneButton = doneButton;
        this.groupReset = groupReset;
        this.iconReset = iconReset;
        this.resetBt = resetBt;
        this.rotateButton = rotateButton;
        this.tvReset = tvReset;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
