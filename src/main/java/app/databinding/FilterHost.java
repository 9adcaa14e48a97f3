package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renrafen.selvator.imageengine.MagiImageView;
import com.renrafen.selvator.view.recycler.FilterRecyclerView;

/**
 * Binding of fragment_edit_filter: the GL preview (filterView) and the filter list.
 * view is the root, which the GL thread posts its results to.
 */
public final class FilterHost implements ViewBinding {
    @NonNull
    public final ConstraintLayout view;

    @NonNull
    public final MagiImageView filterView;

    @NonNull
    public final FilterRecyclerView recyclerView;

    public FilterHost(@NonNull ConstraintLayout view, @NonNull MagiImageView filterView,
            @NonNull FilterRecyclerView recyclerView) {
        this.view = view;
        this.filterView = filterView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return view;
    }
}
