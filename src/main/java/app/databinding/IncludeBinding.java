/*
 * Pairs a root View with the Toolbar inside it. Unlike the other bindings here, it can find its
 * own child: bind searches the root for R.id.toolbar and throws straight away if that view is
 * absent.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cam.pdf.R;

/**
 * The toolbar included at the top of the plain screens (include_toolbar).
 */
public final class IncludeBinding implements ViewBinding {
    @NonNull
    public final View rootView;

    @NonNull
    public final Toolbar toolbar;

    public IncludeBinding(@NonNull View rootView, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static IncludeBinding bind(@NonNull View rootView) {
        int id = R.id.toolbar;
        // Returns null when no view with that ID is found under rootView, and that case is handled
        // below.
        Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
        if (toolbar != null) {
            return new IncludeBinding(rootView, toolbar);
        }
        // Resolving the resource name puts the ID in package:type/entry form into the message.
        // Throwing here, rather than returning, means no caller ever receives a binding whose
        // toolbar is null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
