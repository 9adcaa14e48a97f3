/*
 * Has the same shape as ExitConfirmBinding plus a CheckBox, cbDialogExtraDelete. The two classes
 * are unrelated types, so code that handles both must either be written twice or work only through
 * getRoot. Every field is final and set only by the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ExitConfirmExtraBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final CheckBox cbDialogExtraDelete;

    @NonNull
    public final TextView tvDialogCancel;

    @NonNull
    public final TextView tvDialogDes;

    @NonNull
    public final TextView tvDialogYes;

    /**
     * The CheckBox comes right after the root, and the three TextViews keep the cancel,
     * description, yes order used by ExitConfirmBinding.
     */
    public ExitConfirmExtraBinding(@NonNull ConstraintLayout rootView,
            @NonNull CheckBox cbDialogExtraDelete, @NonNull TextView tvDialogCancel,
            @NonNull TextView tvDialogDes, @NonNull TextView tvDialogYes) {
        this.rootView = rootView;
        this.cbDialogExtraDelete = cbDialogExtraDelete;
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
