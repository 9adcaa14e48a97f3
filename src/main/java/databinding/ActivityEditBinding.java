package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * activity_edit: a ConstraintLayout whose edit_container takes the editing fragments. variant
 * records which screen built it; NewEditActivity passes 0.
 */
public final class ActivityEditBinding implements ViewBinding {
    public final int variant;

    @NonNull
    public final ConstraintLayout rootView;

    public ActivityEditBinding(@NonNull ConstraintLayout rootView, int variant) {
        this.rootView = rootView;
        this.variant = variant;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
