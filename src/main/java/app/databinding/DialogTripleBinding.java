/*
 * Wraps a CardView root and three child views named for cancel, go-to and redo actions, all in
 * final fields, and getRoot returns the card.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

public final class DialogTripleBinding implements ViewBinding {
    @NonNull
    public final CardView rootView;

    @NonNull
    public final View viewCancel;

    @NonNull
    public final View viewGoto;

    @NonNull
    public final View viewRedo;

    /**
     * All three children are typed as plain View, so any view subclass is accepted, and code needs
     * a cast to use anything beyond the View API.
     */
    public DialogTripleBinding(@NonNull CardView rootView, @NonNull View viewCancel,
            @NonNull View viewGoto, @NonNull View viewRedo) {
        this.rootView = rootView;
        this.viewCancel = viewCancel;
        this.viewGoto = viewGoto;
        this.viewRedo = viewRedo;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
