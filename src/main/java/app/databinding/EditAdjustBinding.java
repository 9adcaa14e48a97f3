/*
 * Gathers the views of an adjustment panel under a ConstraintLayout root: a PhotoEnhanceView, an
 * AdjustRecyclerView list, an AppCompatSeekBar with a text readout, a title, and close and done
 * image buttons. Everything is wired once in the constructor and read through public final fields.
 * The title and the list each carry a second field name, titleView and recyclerView, which point
 * at the same objects.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renrafen.selvator.imageengine.PhotoEnhanceView;
import com.renrafen.selvator.view.recycler.AdjustRecyclerView;

public final class EditAdjustBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView adjustName;

    @NonNull
    public final AdjustRecyclerView adjustRecycler;

    @NonNull
    public final ImageView closeButton;

    @NonNull
    public final ImageView doneButton;

    @NonNull
    public final AppCompatSeekBar horizontalProgress;

    @NonNull
    public final PhotoEnhanceView photoEnhanceView;

    @NonNull
    public final TextView progressText;

    /** The same view as {@link #adjustName}, under the name some callers use. */
    @NonNull
    public final TextView titleView;

    /** The same view as {@link #adjustRecycler}, under the name some callers use. */
    @NonNull
    public final AdjustRecyclerView recyclerView;

    /**
     * Parameters are positional. adjustName and progressText are both TextViews, and closeButton
     * and doneButton are both ImageViews, so swapping either pair still compiles but stores the
     * wrong widget in each field.
     */
    public EditAdjustBinding(@NonNull ConstraintLayout rootView, @NonNull TextView adjustName,
            @NonNull AdjustRecyclerView adjustRecycler, @NonNull ImageView closeButton,
            @NonNull ImageView doneButton, @NonNull AppCompatSeekBar horizontalProgress,
            @NonNull PhotoEnhanceView photoEnhanceView, @NonNull TextView progressText) {
        this.rootView = rootView;
        this.adjustName = adjustName;
        this.adjustRecycler = adjustRecycler;
        this.closeButton = closeButton;
        this.doneButton = doneButton;
        this.horizontalProgress = horizontalProgress;
        this.photoEnhanceView = photoEnhanceView;
        this.progressText = progressText;
        // The aliases are assigned from the parameters, so titleView == adjustName and
        // recyclerView == adjustRecycler by reference for the binding's lifetime.
        this.titleView = adjustName;
        this.recyclerView = adjustRecycler;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
