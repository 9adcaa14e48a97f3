/*
 * Holds the views of the scanner result screen under a ConstraintLayout root: five tool buttons
 * typed as plain View, a save text button, previous and next arrows, the results list and a page
 * indicator. The list is reachable under three field names and the indicator under two, and each
 * set of names points to one object. The constructor stores each argument once, and getRoot hands
 * back the root.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ActivityScannerResultNewBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Typed as View, so reaching any ImageView or TextView method needs a cast.
     */
    @NonNull
    public final View btAdd;

    @NonNull
    public final View btBrightness;

    @NonNull
    public final View btCrop;

    @NonNull
    public final View btFilter;

    @NonNull
    public final View btRescan;

    @NonNull
    public final TextView btSave;

    @NonNull
    public final ImageView ivNext;

    @NonNull
    public final ImageView ivPrev;

    @NonNull
    public final RecyclerView scannerResultRv;

    @NonNull
    public final TextView tvPageIndicator;

    /** The same view as {@link #scannerResultRv}, under the name some callers use. */
    @NonNull
    public final RecyclerView list;

    /** The same view as {@link #scannerResultRv}, under the name some callers use. */
    @NonNull
    public final RecyclerView pager;

    /** The same view as {@link #tvPageIndicator}, under the name some callers use. */
    @NonNull
    public final TextView pageIndicator;

    public ActivityScannerResultNewBinding(@NonNull ConstraintLayout rootView, @NonNull View btAdd,
            @NonNull View btBrightness, @NonNull View btCrop, @NonNull View btFilter,
            @NonNull View btRescan, @NonNull TextView btSave, @NonNull ImageView ivNext,
            @NonNull ImageView ivPrev, @NonNull RecyclerView scannerResultRv,
            @NonNull TextView tvPageIndicator) {
        this.rootView = rootView;
        this.btAdd = btAdd;
        this.btBrightness = btBrightness;
        this.btCrop = btCrop;
        this.btFilter = btFilter;
        this.btRescan = btRescan;
        this.btSave = btSave;
        this.ivNext = ivNext;
        this.ivPrev = ivPrev;
        this.scannerResultRv = scannerResultRv;
        this.tvPageIndicator = tvPageIndicator;
        // list, pager and scannerResultRv are one RecyclerView, so setting an adapter or layout
        // manager through any of these names changes it for all three.
        this.list = scannerResultRv;
        this.pager = scannerResultRv;
        // pageIndicator is the same TextView as tvPageIndicator, so text set through either name
        // shows in that one view.
        this.pageIndicator = tvPageIndicator;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
