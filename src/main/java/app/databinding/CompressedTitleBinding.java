/*
 * Wraps a ConstraintLayout header as a view binding that exposes only its root. bind checks that
 * the title text and the warning icon exist before wrapping, so a layout lacking either fails when
 * it is bound rather than later.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cam.pdf.R;

public final class CompressedTitleBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    public CompressedTitleBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * The checks run in the order compressed_title, then icon_warning, so a root lacking both
     * names only compressed_title. A root that is not a ConstraintLayout passes both checks and
     * then fails the cast with ClassCastException.
     */
    @NonNull
    public static CompressedTitleBinding bind(@NonNull View rootView) {
        // Each required child is checked in turn; the first missing one is reported by its resource name.
        int id;
        missingId: {
            id = R.id.compressed_title;
            TextView compressedTitle = ViewBindings.findChildViewById(rootView, id);
            if (compressedTitle == null) {
                break missingId;
            }

            id = R.id.icon_warning;
            ImageView iconWarning = ViewBindings.findChildViewById(rootView, id);
            if (iconWarning == null) {
                break missingId;
            }

            return new CompressedTitleBinding((ConstraintLayout) rootView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
