/*
 * Inflates the empty-state view for the home list and checks for its image, guideline and message
 * text. It keeps only the root and the message text; the other two children only have to exist.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cam.pdf.R;

public final class EmptyHomeBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView emptyText;

    public EmptyHomeBinding(@NonNull ConstraintLayout rootView, @NonNull TextView emptyText) {
        this.rootView = rootView;
        this.emptyText = emptyText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static EmptyHomeBinding inflate(@NonNull LayoutInflater inflater, FrameLayout parent) {
        // The parent gives the root its LayoutParams, but with attachToRoot false the view is not
        // added to the parent. parent may be null, and then no LayoutParams are created.
        View rootView = inflater.inflate(R.layout.layout_home_empty, parent, false);
        // Each required child is checked in turn; the first missing one is reported by its resource name.
        int id;
        missingId: {
            // Checked in the order img_home_empty, top_guide_line, tv_no_file, which decides the
            // id named when more than one is missing.
            id = R.id.img_home_empty;
            ImageView imgHomeEmpty = ViewBindings.findChildViewById(rootView, id);
            if (imgHomeEmpty == null) {
                break missingId;
            }

            id = R.id.top_guide_line;
            Guideline topGuideLine = ViewBindings.findChildViewById(rootView, id);
            if (topGuideLine == null) {
                break missingId;
            }

            id = R.id.tv_no_file;
            TextView emptyText = ViewBindings.findChildViewById(rootView, id);
            if (emptyText == null) {
                break missingId;
            }

            // tv_no_file becomes emptyText. A root that is not a ConstraintLayout throws
            // ClassCastException here.
            return new EmptyHomeBinding((ConstraintLayout) rootView, emptyText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
