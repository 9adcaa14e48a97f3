/*
 * Holds direct references to one screen's views so code can reach each one as a typed field
 * instead of looking it up by ID. A caller builds it once with every view already found, then
 * reads the public final fields, and getRoot hands back the ConstraintLayout that contains the
 * rest. The page list appears under two names, pageRv and recyclerView, and both point at a single
 * RecyclerView, so anything set through one name shows through the other.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ActivityCompleteEditBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView ivBack;

    @NonNull
    public final ImageView ivNext;

    @NonNull
    public final ImageView ivPrev;

    @NonNull
    public final View markLayout;

    @NonNull
    public final View moreLayout;

    @NonNull
    public final View ocrLayout;

    @NonNull
    public final RecyclerView pageRv;

    @NonNull
    public final View removeMarkLayout;

    @NonNull
    public final View signatureLayout;

    @NonNull
    public final TextView tvPageIndicator;

    /** The same view as {@link #pageRv}, under the name some callers use. */
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Stores each argument exactly as given. The NonNull annotations only document the contract;
     * nothing here checks them, so a null argument stays in its field until something dereferences
     * it.
     */
    public ActivityCompleteEditBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView ivBack, @NonNull ImageView ivNext,
            @NonNull ImageView ivPrev, @NonNull View markLayout, @NonNull View moreLayout,
            @NonNull View ocrLayout, @NonNull RecyclerView pageRv, @NonNull View removeMarkLayout,
            @NonNull View signatureLayout, @NonNull TextView tvPageIndicator) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.ivNext = ivNext;
        this.ivPrev = ivPrev;
        this.markLayout = markLayout;
        this.moreLayout = moreLayout;
        this.ocrLayout = ocrLayout;
        this.pageRv = pageRv;
        this.removeMarkLayout = removeMarkLayout;
        this.signatureLayout = signatureLayout;
        this.tvPageIndicator = tvPageIndicator;
        // Because recyclerView is assigned from the same parameter as pageRv and both fields are
        // final, the two names stay the same object for the binding's whole life.
        this.recyclerView = pageRv;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Every call returns the same stored instance, which is what the ViewBinding interface
        // expects of getRoot.
        return rootView;
    }
}
