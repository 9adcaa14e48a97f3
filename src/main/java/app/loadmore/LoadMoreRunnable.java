/*
 * run counts the adapter's items and compares them with the completely visible positions of the
 * layout manager. It turns loading back on only when not every row fits on screen. If every row
 * fits, loading stays off.
 */
package app.loadmore;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Posted by LoadMoreHelper.loadMoreComplete when reloading is off: loading more is allowed again
 * only once the rows overflow the screen. Mode 0 checks a LinearLayoutManager, 1 a
 * StaggeredGridLayoutManager.
 */
public final class LoadMoreRunnable implements Runnable {
    public final LoadMoreHelper helper;
    public final RecyclerView.LayoutManager layoutManager;
    public final int mode;

    public LoadMoreRunnable(LoadMoreHelper helper, RecyclerView.LayoutManager layoutManager, int mode) {
        this.helper = helper;
        this.layoutManager = layoutManager;
        this.mode = mode;
    }

    @Override
    public final void run() {
        int itemCount = layoutManager.getItemCount();
        if (mode == 0) {
            LinearLayoutManager manager = (LinearLayoutManager) layoutManager;
            // Ten items with positions 0 to 9 all fully shown give 9 + 1 == 10 and a first
            // position of 0, so nothing changes. If row 9 is cut off, loading is enabled. With no
            // items the first position is -1, so loading is enabled.
            if (manager.findLastCompletelyVisibleItemPosition() + 1 != itemCount
                    || manager.findFirstCompletelyVisibleItemPosition() != 0) {
                helper.setLoadable(true);
            }
        } else {
            // Passing null makes the manager allocate the array, one entry per span. The largest
            // entry is the last fully visible row.
            int[] positions = ((StaggeredGridLayoutManager) layoutManager).findLastCompletelyVisibleItemPositions(null);
            int last = -1;
            for (int position : positions) {
                last = Math.max(last, position);
            }
            // Only the bottom is checked here, unlike mode 0. If no row is fully visible, last
            // stays -1 and any non-empty list enables loading.
            if (last + 1 != itemCount) {
                helper.setLoadable(true);
            }
        }
    }
}
