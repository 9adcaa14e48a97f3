/*
 * Stores a ConstraintLayout root and three TextViews, cancel, description and yes, in fields that
 * are set once and never reassigned. ExitConfirmExtraBinding uses the same three names and adds a
 * CheckBox.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ExitConfirmBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView tvDialogCancel;

    @NonNull
    public final TextView tvDialogDes;

    @NonNull
    public final TextView tvDialogYes;

    /**
     * All three children are TextViews, so the cancel, description, yes order in the call decides
     * which field holds which view.
     */
    public ExitConfirmBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvDialogCancel,
            @NonNull TextView tvDialogDes, @NonNull TextView tvDialogYes) {
        this.rootView = rootView;
        this.tvDialogCancel = tvDialogCancel;
        this.tvDialogDes = tvDialogDes;
        this.tvDialogYes = tvDialogYes;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
