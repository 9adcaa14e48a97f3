/*
 * Runs on the activity's main handler after a search step finds a match: it cancels the queued
 * invalidate callback, dismisses the searching dialog if one exists, and then asks the activity to
 * highlight the match using the first rectangle, the searcher's page, the result's own page and
 * the total match count.
 */
package preview;

import android.graphics.RectF;

import com.renrafen.selvator.ui.pdf.PreviewPdfActivity;
import com.bumptech.glide.c_2;

import app.permission.LoadingHelper;
import pdfcore.LogTag;
import search.SearchResult;

public final class MatchHighlightTask implements Runnable {
    public final PreviewPdfActivity activity;
    public final RectF bounds;
    /**
     * Total number of matches for the query, as counted by SearchTask; it is passed through
     * unchanged.
     */
    public final int matchCount;
    /**
     * Page the searcher was on when the match was found, which can differ from result.pageIndex.
     */
    public final int pageIndex;
    public final SearchResult result;

    public MatchHighlightTask(PreviewPdfActivity activity, RectF rectF, int pageIndex, SearchResult searchResult, int matchCount) {
        this.activity = activity;
        this.bounds = rectF;
        this.pageIndex = pageIndex;
        this.result = searchResult;
        this.matchCount = matchCount;
    }

    @Override // java.lang.Runnable
    public final void run() {
        LogTag tag = PreviewPdfActivity.currentPdfFile;
        PreviewPdfActivity previewPdfActivity = this.activity;
        c_2.n(previewPdfActivity, "this$0");
        // Removes the invalidate callback first, so an earlier queued redraw does not also run
        // once the highlight is drawn.
        previewPdfActivity.mainHandler.removeCallbacks(previewPdfActivity.invalidateRunnable);
        LoadingHelper loadingHelper = previewPdfActivity.searchingTask;
        if (loadingHelper != null) {
            loadingHelper.dismiss();
        }
        RectF rectF = this.bounds;
        c_2.m(rectF, "rectF");
        int resultPage = this.result.pageIndex;
        // Argument order is searcher page, then result page, then rectangle, then count;
        // SearchHighlightTask calls the same method in the same order.
        previewPdfActivity.highlightSearchResult(this.pageIndex, resultPage, rectF, this.matchCount);
    }
}
