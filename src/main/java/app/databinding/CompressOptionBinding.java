package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class CompressOptionBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final View basic;

    @NonNull
    public final AppCompatButton btDone;

    @NonNull
    public final ImageView cbBasic;

    @NonNull
    public final ImageView cbLeast;

    @NonNull
    public final ImageView cbSignificant;

    @NonNull
    public final View least;

    @NonNull
    public final View significant;

    /** The same view as {@link #cbBasic}, under the name some callers use. */
    @NonNull
    public final ImageView basicOption;

    /** The same view as {@link #cbSignificant}, under the name some callers use. */
    @NonNull
    public final ImageView recommendOption;

    /** The same view as {@link #cbLeast}, under the name some callers use. */
    @NonNull
    public final ImageView extremeOption;

    public CompressOptionBinding(@NonNull ConstraintLayout rootView, @NonNull View basic,
            @NonNull AppCompatButton btDone, @NonNull ImageView cbBasic,
            @NonNull ImageView cbLeast, @NonNull ImageView cbSignificant, @NonNull View least,
            @NonNull View significant) {
        this.rootView = rootView;
        this.basic = basic;
        this.btDone = btDone;
        this.cbBasic = cbBasic;
        this.cbLeast = cbLeast;
        this.cbSignificant = cbSignificant;
        this.least = least;
        this.significant = significant;
        this.basicOption = cbBasic;
        this.recommendOption = cbSignificant;
        this.extremeOption = cbLeast;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
