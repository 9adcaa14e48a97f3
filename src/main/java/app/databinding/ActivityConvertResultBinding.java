/*
 * Keeps a result screen's root ConstraintLayout and five child views in final fields that are set
 * once in the constructor, and getRoot exposes the root. The name label is offered under two
 * fields, tvName and nameText, and both always hold the same TextView.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ActivityConvertResultBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView btPreview;

    @NonNull
    public final AppCompatButton btShare;

    @NonNull
    public final AppCompatImageView ivBack;

    @NonNull
    public final ImageView ivRename;

    @NonNull
    public final TextView tvName;

    /** The same view as {@link #tvName}, under the name some callers use. */
    @NonNull
    public final TextView nameText;

    /**
     * btPreview and tvName are both TextViews, so exchanging them at the call site compiles
     * cleanly yet binds each field to the other's view.
     */
    public ActivityConvertResultBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView btPreview, @NonNull AppCompatButton btShare,
            @NonNull AppCompatImageView ivBack, @NonNull ImageView ivRename,
            @NonNull TextView tvName) {
        this.rootView = rootView;
        this.btPreview = btPreview;
        this.btShare = btShare;
        this.ivBack = ivBack;
        this.ivRename = ivRename;
        this.tvName = tvName;
        // Copying tvName instead of taking a separate argument means the alias cannot diverge from
        // the original.
        this.nameText = tvName;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
