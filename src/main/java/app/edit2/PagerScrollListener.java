/*
 * Keeps CompleteEditActivity's current page index in step with a paged RecyclerView. When
 * scrolling comes to rest, the PagerSnapHelper finds the view it snapped to, and that view's
 * adapter position becomes the activity's position. The page indicator is then refreshed, but only
 * if the index actually changed.
 */
package app.edit2;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.renrafen.selvator.ui.extension.CompleteEditActivity;

public final class PagerScrollListener extends RecyclerView.OnScrollListener {
    public final CompleteEditActivity activity;
    public final PagerSnapHelper snapHelper;

    public PagerScrollListener(PagerSnapHelper snapHelper, CompleteEditActivity activity) {
        this.snapHelper = snapHelper;
        this.activity = activity;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        com.bumptech.glide.c_2.n(recyclerView, "recyclerView");
        super.onScrollStateChanged(recyclerView, newState);
        // Only the idle state is handled, so pages passed during a drag or fling are never
        // recorded; after a swipe from page 1 to page 2, position becomes 2 once the list stops.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            CompleteEditActivity activity = this.activity;
            LinearLayoutManager linearLayoutManager = activity.layoutManager;
            if (linearLayoutManager != null) {
                LinearLayoutManager linearLayoutManager2 = linearLayoutManager;
                View findSnapView = snapHelper.findSnapView(linearLayoutManager2);
                // When no view is snapped, as with an empty list, position is left untouched.
                if (findSnapView != null) {
                    RecyclerView.LayoutManager layoutManager = activity.layoutManager;
                    if (layoutManager != null) {
                        int position = layoutManager.getPosition(findSnapView);
                        // Equal positions are skipped, so scrolls started by the previous and next
                        // buttons, which already set position, don't refresh the indicator twice.
                        if (activity.position != position) {
                            activity.position = position;
                            activity.updatePageIndicator(position, activity.images.size());
                            return;
                        }
                        return;
                    }
                    com.bumptech.glide.c_2.e0("layoutManager");
                    throw null;
                }
                return;
            }
            com.bumptech.glide.c_2.e0("layoutManager");
            throw null;
        }
    }
}
