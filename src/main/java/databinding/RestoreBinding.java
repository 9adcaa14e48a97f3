/*
 * Holds a layout's root ConstraintLayout with an account TextView and a logout TextView; getRoot
 * returns that root for display.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class RestoreBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView accountTv;

    @NonNull
    public final TextView logoutView;

    public RestoreBinding(@NonNull ConstraintLayout rootView, @NonNull TextView accountTv,
            @NonNull TextView logoutView) {
        this.rootView = rootView;
        this.accountTv = accountTv;
        this.logoutView = logoutView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
