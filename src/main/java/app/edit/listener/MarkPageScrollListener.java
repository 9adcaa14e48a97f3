/*
 * Keeps the activity's current page index in step with a paging RecyclerView. Each time scrolling
 * settles, the view that the PagerSnapHelper snapped to is mapped to its adapter position and
 * stored in activity.position.
 */
package app.edit.listener;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.renrafen.selvator.ui.mark.MarkBaseEditActivity;
import com.bumptech.glide.c_2;

public final class MarkPageScrollListener extends RecyclerView.OnScrollListener {
    public final MarkBaseEditActivity activity;
    public final PagerSnapHelper snapHelper;

    public MarkPageScrollListener(PagerSnapHelper snapHelper, MarkBaseEditActivity activity) {
        this.snapHelper = snapHelper;
        this.activity = activity;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        c_2.n(recyclerView, "recyclerView");
        super.onScrollStateChanged(recyclerView, newState);
        // State 0 is RecyclerView.SCROLL_STATE_IDLE, so dragging and settling states are ignored
        // and the index updates once per finished swipe.
        if (newState == 0) {
            LinearLayoutManager linearLayoutManager = this.activity.layoutManager;
            // A null layoutManager ends the call with an exception rather than skipping it.
            if (linearLayoutManager == null) {
                c_2.e0("layoutManager");
                throw null;
            }
            View findSnapView = this.snapHelper.findSnapView(linearLayoutManager);
            // When there is no snapped view, as with an empty list, the position stays unchanged.
            if (findSnapView != null) {
                RecyclerView.LayoutManager layoutManager = this.activity.layoutManager;
                if (layoutManager == null) {
                    c_2.e0("layoutManager");
                    throw null;
                }
                int position2 = layoutManager.getPosition(findSnapView);
                MarkBaseEditActivity activity = this.activity;
                if (activity.position != position2) {
                    activity.position = position2;
                }
            }
        }
    }
}
