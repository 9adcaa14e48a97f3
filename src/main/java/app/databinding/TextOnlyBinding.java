/*
 * Pairs a ConstraintLayout root with one hint TextView. There is no bind method, so the creator
 * supplies both views, and getRoot returns the root unchanged.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class TextOnlyBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView hintText;

    public TextOnlyBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull TextView hintText) {
        this.rootLayout = rootLayout;
        this.hintText = hintText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
