/*
 * Runs on the main thread once a search has a result. It cancels the pending invalidate callback
 * and dismisses the searching dialog if present. A result with no bounds then triggers the
 * no-match message and hides the edit group, while a result with bounds has its first rectangle
 * highlighted through highlightSearchResult.
 */
package preview;

import kotlin.collections.CollectionsKt;
import android.graphics.RectF;
import android.view.View;

import com.renrafen.selvator.ui.pdf.PreviewPdfActivity;
import com.bumptech.glide.c_2;

import app.databinding.PdfViewerBinding;
import app.permission.LoadingHelper;
import pdfcore.LogTag;
import search.SearchResult;

import java.util.Collection;
import java.util.List;

public final class SearchHighlightTask implements Runnable {
    public final PreviewPdfActivity activity;
    public final int pageIndex;
    public final SearchResult result;
    /**
     * Passed to highlightSearchResult in the position where MatchHighlightTask passes the match
     * count.
     */
    public final int scale;

    public SearchHighlightTask(PreviewPdfActivity activity, SearchResult searchResult, int pageIndex, int scale) {
        this.activity = activity;
        this.result = searchResult;
        this.pageIndex = pageIndex;
        this.scale = scale;
    }

    @Override // java.lang.Runnable
    public final void run() {
        LogTag tag = PreviewPdfActivity.currentPdfFile;
        PreviewPdfActivity currentPdfFile = this.activity;
        c_2.n(currentPdfFile, "this$0");
        currentPdfFile.mainHandler.removeCallbacks(currentPdfFile.invalidateRunnable);
        LoadingHelper loadingHelper = currentPdfFile.searchingTask;
        if (loadingHelper != null) {
            loadingHelper.dismiss();
        }
        SearchResult searchResult = this.result;
        Collection bounds = searchResult.bounds;
        // Null and empty bound lists are treated alike as no match.
        if (bounds == null || bounds.isEmpty()) {
            currentPdfFile.showNoMatch();
            ((PdfViewerBinding) currentPdfFile.getBinding()).editGroup.setVisibility(View.INVISIBLE);
        } else {
            List boundList = searchResult.bounds;
            c_2.m(boundList, "result.bound");
            // Only the first rectangle is highlighted, and any further bounds are ignored.
            RectF rectF = (RectF) CollectionsKt.first(boundList);
            c_2.m(rectF, "rectF");
            currentPdfFile.highlightSearchResult(this.pageIndex, searchResult.pageIndex, rectF, this.scale);
        }
    }
}
