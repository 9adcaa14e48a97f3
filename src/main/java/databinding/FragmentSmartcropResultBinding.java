package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.renrafen.cropperlib.view.PelteRexView;

public final class FragmentSmartcropResultBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LinearLayout autoFullLayout;

    @NonNull
    public final ImageView closeButton;

    @NonNull
    public final ImageView doneButton;

    @NonNull
    public final ImageView imgAutoState;

    @NonNull
    public final PelteRexView ivCrop;

    @NonNull
    public final TextView tvAutoState;

    /** The same view as {@link #ivCrop}, under the name some callers use. */
    @NonNull
    public final PelteRexView cropView;

    /** The same view as {@link #tvAutoState}, under the name some callers use. */
    @NonNull
    public final TextView autoStateText;

    /** The same view as {@link #imgAutoState}, under the name some callers use. */
    @NonNull
    public final ImageView autoStateImage;

    public FragmentSmartcropResultBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout autoFullLayout, @NonNull ImageView closeButton,
            @NonNull ImageView doneButton, @NonNull ImageView imgAutoState,
            @NonNull PelteRexView ivCrop, @NonNull TextView tvAutoState) {
        this.rootView = rootView;
        this.autoFullLayout = autoFullLayout;
        this.closeButton = closeButton;
        this.doneButton = doneButton;
        this.imgAutoState = imgAutoState;
        this.ivCrop = ivCrop;
        this.tvAutoState = tvAutoState;
        this.cropView = ivCrop;
        this.autoStateText = tvAutoState;
        this.autoStateImage = imgAutoState;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
