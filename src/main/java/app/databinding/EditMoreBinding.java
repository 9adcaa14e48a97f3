/*
 * Keeps eight LinearLayout entries, named brightness through share, together with their
 * ConstraintLayout root in public final fields. The constructor stores each one unchanged, and
 * getRoot returns the root. There are no aliases and no lookup logic.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class EditMoreBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout brightnessLayout;

    @NonNull
    public final LinearLayout cropLayout;

    @NonNull
    public final LinearLayout deleteLayout;

    @NonNull
    public final LinearLayout filterLayout;

    @NonNull
    public final LinearLayout printLayout;

    @NonNull
    public final LinearLayout rescanLayout;

    @NonNull
    public final LinearLayout saveLayout;

    @NonNull
    public final LinearLayout shareLayout;

    /**
     * All eight parameters after the root share the LinearLayout type and are listed
     * alphabetically. The call site must follow that order exactly, because the compiler cannot
     * catch a mix-up between any two of them.
     */
    public EditMoreBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout brightnessLayout, @NonNull LinearLayout cropLayout,
            @NonNull LinearLayout deleteLayout, @NonNull LinearLayout filterLayout,
            @NonNull LinearLayout printLayout, @NonNull LinearLayout rescanLayout,
            @NonNull LinearLayout saveLayout, @NonNull LinearLayout shareLayout) {
        this.rootView = rootView;
        this.brightnessLayout = brightnessLayout;
        this.cropLayout = cropLayout;
        this.deleteLayout = deleteLayout;
        this.filterLayout = filterLayout;
        this.printLayout = printLayout;
        this.rescanLayout = rescanLayout;
        this.saveLayout = saveLayout;
        this.shareLayout = shareLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
