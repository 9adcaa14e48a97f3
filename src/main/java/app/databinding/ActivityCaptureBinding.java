/*
 * Binds the capture screen's layout: a root LinearLayout and the flash image button, reached as
 * fields instead of lookups by id.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;

public final class ActivityCaptureBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AppCompatImageButton ibFlash;

    public ActivityCaptureBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatImageButton ibFlash) {
        this.rootView = rootView;
        this.ibFlash = ibFlash;
    }

    /**
     * Returns the LinearLayout stored at construction.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
