/*
 * Holds fixed references to a CardView dialog's close image, goProView text and tvDes description
 * text; the constructor stores each one and getRoot returns the CardView.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

public final class ThanFolderDialogBinding implements ViewBinding {
    @NonNull
    public final CardView rootView;

    @NonNull
    public final TextView goProView;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final TextView tvDes;

    /**
     * goProView and tvDes are both TextView, so their argument order matters.
     */
    public ThanFolderDialogBinding(@NonNull CardView rootView, @NonNull TextView goProView,
            @NonNull ImageView ivClose, @NonNull TextView tvDes) {
        this.rootView = rootView;
        this.goProView = goProView;
        this.ivClose = ivClose;
        this.tvDes = tvDes;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
