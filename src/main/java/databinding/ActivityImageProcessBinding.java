/*
 * Holds the views of the image processing screen under a LinearLayout root, so callers reach each
 * child through a field. The crop view is exposed a second time as anchorView. The constructor
 * only stores references, and getRoot returns the root it was given.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.renrafen.cropperlib.view.PelteRexView;

public final class ActivityImageProcessBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LinearLayout autoFullLayout;

    @NonNull
    public final AppCompatTextView btNext;

    @NonNull
    public final ImageView imgAutoState;

    @NonNull
    public final PelteRexView ivCrop;

    @NonNull
    public final TextView tvAutoState;

    /** The same view as {@link #ivCrop}, under the name some callers use. */
    @NonNull
    public final PelteRexView anchorView;

    public ActivityImageProcessBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout autoFullLayout, @NonNull AppCompatTextView btNext,
            @NonNull ImageView imgAutoState, @NonNull PelteRexView ivCrop,
            @NonNull TextView tvAutoState) {
        // Each final field is set once, to the argument passed in; nothing is looked up or
        // inflated here.
        this.rootView = rootView;
        this.autoFullLayout = autoFullLayout;
        this.btNext = btNext;
        this.imgAutoState = imgAutoState;
        this.ivCrop = ivCrop;
        this.tvAutoState = tvAutoState;
        // anchorView and ivCrop hold the same PelteRexView, so any change made through either name
        // affects that one view.
        this.anchorView = ivCrop;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
