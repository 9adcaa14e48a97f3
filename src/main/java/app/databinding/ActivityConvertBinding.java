/*
 * Stores the root ConstraintLayout and twelve child views of one screen in public final fields,
 * and getRoot returns that root. The class has no other state and does no lookup of its own, so
 * whoever constructs it must already have found every view. loading and pbProgress are separate
 * ProgressBar parameters, so they may be different widgets. The card is reachable as both cardPdf
 * and cardView.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

public final class ActivityConvertBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView btCancel;

    @NonNull
    public final View btState;

    @NonNull
    public final MaterialCardView cardPdf;

    @NonNull
    public final AppCompatImageView ivBack;

    @NonNull
    public final ImageView ivPdf;

    @NonNull
    public final ProgressBar loading;

    @NonNull
    public final ProgressBar pbProgress;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvProgress;

    @NonNull
    public final TextView tvSize;

    @NonNull
    public final TextView tvStatus;

    @NonNull
    public final TextView tvStatusBt;

    /** The same view as {@link #cardPdf}, under the name some callers use. */
    @NonNull
    public final MaterialCardView cardView;

    /**
     * Arguments are matched by position only. Several neighbours share a type, such as the two
     * ProgressBars and the four TextViews after them, so swapping two of them still compiles but
     * wires the wrong view into a field.
     */
    public ActivityConvertBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btCancel,
            @NonNull View btState, @NonNull MaterialCardView cardPdf,
            @NonNull AppCompatImageView ivBack, @NonNull ImageView ivPdf,
            @NonNull ProgressBar loading, @NonNull ProgressBar pbProgress,
            @NonNull TextView tvName, @NonNull TextView tvProgress, @NonNull TextView tvSize,
            @NonNull TextView tvStatus, @NonNull TextView tvStatusBt) {
        this.rootView = rootView;
        this.btCancel = btCancel;
        this.btState = btState;
        this.cardPdf = cardPdf;
        this.ivBack = ivBack;
        this.ivPdf = ivPdf;
        this.loading = loading;
        this.pbProgress = pbProgress;
        this.tvName = tvName;
        this.tvProgress = tvProgress;
        this.tvSize = tvSize;
        this.tvStatus = tvStatus;
        this.tvStatusBt = tvStatusBt;
        // cardView comes from the same parameter as cardPdf, so the two names can never refer to
        // different cards.
        this.cardView = cardPdf;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
