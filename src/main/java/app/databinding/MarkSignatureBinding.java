package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.renrafen.selvator.view.recycler.SignatureRecyclerView;

public final class MarkSignatureBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView addSignatureBtn;

    @NonNull
    public final ImageView closeButton;

    @NonNull
    public final ImageView doneButton;

    @NonNull
    public final ImageView ivNext;

    @NonNull
    public final ImageView ivPrev;

    @NonNull
    public final SignatureRecyclerView markRv;

    @NonNull
    public final RecyclerView signatureRv;

    @NonNull
    public final TextView tvClearAll;

    @NonNull
    public final TextView tvPageIndicator;

    /** The same view as {@link #markRv}, under the name some callers use. */
    @NonNull
    public final SignatureRecyclerView pinList;

    /** The same view as {@link #markRv}, under the name some callers use. */
    @NonNull
    public final SignatureRecyclerView pageList;

    /** The same view as {@link #signatureRv}, under the name some callers use. */
    @NonNull
    public final RecyclerView signatureList;

    /** The same view as {@link #signatureRv}, under the name some callers use. */
    @NonNull
    public final RecyclerView signList;

    /** The same view as {@link #signatureRv}, under the name some callers use. */
    @NonNull
    public final RecyclerView signatureListView;

    public MarkSignatureBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView addSignatureBtn, @NonNull ImageView closeButton,
            @NonNull ImageView doneButton, @NonNull ImageView ivNext, @NonNull ImageView ivPrev,
            @NonNull SignatureRecyclerView markRv, @NonNull RecyclerView signatureRv,
            @NonNull TextView tvClearAll, @NonNull TextView tvPageIndicator) {
        this.rootView = rootView;
        this.addSignatureBtn = addSignatureBtn;
        this.closeButton = closeButton;
        this.doneButton = doneButton;
        this.ivNext = ivNext;
        this.ivPrev = ivPrev;
        this.markRv = markRv;
        this.signatureRv = signatureRv;
        this.tvClearAll = tvClearAll;
        this.tvPageIndicator = tvPageIndicator;
        this.pinList = markRv;
        this.pageList = markRv;
        this.signatureList = signatureRv;
        this.signList = signatureRv;
        this.signatureListView = signatureRv;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
