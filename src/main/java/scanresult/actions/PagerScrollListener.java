/*
 * Tracks which page the scan result pager settles on after a swipe. Only the idle scroll state is
 * handled: the PagerSnapHelper finds the snapped view, and the activity's layout manager turns it
 * into an adapter position. That position then updates the activity's currentPosition and page
 * indicator, and the page change is logged as "scan_switch_slide". onScrolled adds nothing beyond
 * the base class.
 */
package scanresult.actions;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.renrafen.selvator.ui.camera.result.ScannerResultActivity;

import app.AppContextHolder;

import databinding.ActivityScannerResultNewBinding;

import app.tracking.codeless.Analytics;

public final class PagerScrollListener extends RecyclerView.OnScrollListener {

    public final ScannerResultActivity activity;
    public final PagerSnapHelper snapHelper;

    public PagerScrollListener(
            ScannerResultActivity activity, PagerSnapHelper pagerSnapHelper) {
        this.activity = activity;
        this.snapHelper = pagerSnapHelper;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int state) {
        super.onScrollStateChanged(recyclerView, state);
        // 0 is RecyclerView.SCROLL_STATE_IDLE, so the position is read only once scrolling has
        // stopped, not on every drag or fling state.
        if (state == 0) {
            ScannerResultActivity activity = this.activity;
            LinearLayoutManager layoutManager = activity.layoutManager;
            PagerSnapHelper pagerSnapHelper = this.snapHelper;
            View snapView = pagerSnapHelper.findSnapView(layoutManager);
            RecyclerView.LayoutManager baseLayoutManager = activity.layoutManager;
            // Without both a layout manager and a snapped view, no state is changed.
            if (baseLayoutManager != null && snapView != null) {
                int position = baseLayoutManager.getPosition(snapView);
                // The adapter can report a position at or past pages.size(); then the indicator is
                // hidden and currentPosition becomes -1, so no page counts as current.
                if (position >= activity.pages.size()) {
                    ((ActivityScannerResultNewBinding) activity.binding)
                            .pageIndicator.setVisibility(View.INVISIBLE);
                    activity.currentPosition = -1;
                } else if (activity.currentPosition != position) {
                    activity.currentPosition = position;
                    activity.updatePageIndicator(position, activity.pages.size());
                    int captureType = activity.captureType;
                    // Same mapping as elsewhere: 0 "ocr", 1 "single", 2 "batch", 3 "add", anything
                    // else "unknown".
                    String fromForKey =
                            captureType != 0
                                    ? captureType != 1
                                            ? captureType != 2
                                                    ? (captureType != 3 ? "unknown" : "add")
                                                    : "batch"
                                            : "single"
                                    : "ocr";
                    Analytics.trackEventWithParam(
                            AppContextHolder.getApp(),
                            "scan_switch_slide",
                            "from",
                            fromForKey);
                }
            }
        }
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
    }
}
