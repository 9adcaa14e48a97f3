/*
 * Performs one step of a text search over the open PDF. It counts matches for the text through a
 * cache keyed by query. It then reuses, replaces or creates the searcher stored in
 * activity.pageInfo, and steps forward or backward. A hit is recorded in SimpleResultCache and
 * posted as a MatchHighlightTask. A miss at the last page (forward) or the first page (backward)
 * wraps around by building a fresh searcher and passing its hit to postMark.
 */
package preview;

import kotlin.collections.CollectionsKt;
import android.graphics.RectF;

import com.renrafen.selvator.ui.pdf.PreviewPdfActivity;
import com.bumptech.glide.c_2;

import pdfcore.LogTag;
import search.SearchBase;
import search.SearchResult;
import search.SimpleResultCache;
import app.pdf.PdfTextSearcher;

import java.util.ArrayList;
import java.util.List;

public final class SearchTask implements Runnable {
    public final boolean forward;
    public final PreviewPdfActivity activity;
    /**
     * The page the searcher starts from. Together with the text, it decides whether the existing
     * searcher is kept.
     */
    public final int pageNumber;
    public final int startPage;
    public final String text;

    public SearchTask(String str, PreviewPdfActivity activity, int startPage, int pageNumber, boolean forward) {
        this.text = str;
        this.activity = activity;
        this.startPage = startPage;
        this.pageNumber = pageNumber;
        this.forward = forward;
    }

    @Override // java.lang.Runnable
    public final void run() {
        String s = this.text;
        PreviewPdfActivity currentPdfFile = this.activity;
        int startPage = this.startPage;
        int pageNumber = this.pageNumber;
        boolean forward = this.forward;
        LogTag tag = PreviewPdfActivity.currentPdfFile;
        c_2.n(s, "$text");
        c_2.n(currentPdfFile, "this$0");
        LogTag countTag = PreviewPdfActivity.currentPdfFile;
        int matchCount;
        // When the static currentPdfFile is null, the count is 0 and no searcher can be created,
        // so pageInfo ends up null.
        if (countTag != null) {
            // Match counts are cached per query text.
            synchronized (LogTag.CACHE_LOCK) {
                if (countTag.countCache.containsKey(s)) {
                    matchCount = countTag.countCache.get(s);
                } else {
                    matchCount = countTag.engine.countMatches(countTag.document, s, countTag.pageLimit);
                    countTag.countCache.put(s, matchCount);
                }
            }
        } else {
            matchCount = 0;
        }
        // A count below 1 posts PreviewActionTask 8 but does not end this step.
        if (matchCount < 1) {
            currentPdfFile.mainHandler.post(new PreviewActionTask(currentPdfFile, 8));
        }
        SearchBase previousInfo = currentPdfFile.pageInfo;
        ArrayList allResults = null;
        prepare: {
            if (previousInfo == null) {
                LogTag creator = PreviewPdfActivity.currentPdfFile;
                // With no searcher yet, one is created for startPage, pageNumber and the text.
                currentPdfFile.pageInfo = creator != null ? creator.createSearcher(startPage, pageNumber, s) : null;
            } else {
                if (c_2.e(s, previousInfo.query)) {
                    SearchBase sameInfo = currentPdfFile.pageInfo;
                    c_2.k(sameInfo);
                    if (pageNumber == sameInfo.pageIndex) {
                        // Same query on the same page: keep the running searcher.
                        break prepare;
                    }
                }
                // Any other case, such as new text or a different page, releases the old searcher
                // before replacing it.
                PdfTextSearcher staleSearcher = currentPdfFile.pageInfo;
                c_2.k(staleSearcher);
                staleSearcher.releaseSearch();
                LogTag creator = PreviewPdfActivity.currentPdfFile;
                currentPdfFile.pageInfo = creator != null ? creator.createSearcher(startPage, pageNumber, s) : null;
            }
        }
        PdfTextSearcher pageInfo = currentPdfFile.pageInfo;
        SearchResult searchResult;
        // Forward calls searchNext and backward calls searchPrev. A null searcher yields a null
        // result either way.
        if (forward) {
            if (pageInfo != null) {
                searchResult = pageInfo.searchNext();
            } else {
                searchResult = null;
            }
        } else if (pageInfo != null) {
            searchResult = pageInfo.searchPrev();
        } else {
            searchResult = null;
        }
        PdfTextSearcher loggedInfo = currentPdfFile.pageInfo;
        com.facebook.share.internal.d_2.j(currentPdfFile, "search: " + searchResult + ", " + loggedInfo, 4);
        SearchBase currentInfo = currentPdfFile.pageInfo;
        c_2.k(currentInfo);
        // page comes from the current searcher's pageIndex and is used both for the highlight and
        // for the wrap checks below.
        int page = currentInfo.pageIndex;
        if (searchResult != null) {
            List bounds = searchResult.bounds;
            if (bounds != null && !bounds.isEmpty()) {
                c_2.m(bounds, "bounds");
                RectF rectF = (RectF) CollectionsKt.first(bounds);
                // The hit overwrites the shared SimpleResultCache singleton in place, which is
                // created on first use.
                SimpleResultCache cache = SimpleResultCache.instance;
                if (cache == null) {
                    SimpleResultCache.instance = new SimpleResultCache(s, page, searchResult);
                } else {
                    cache.query = s;
                    cache.page = page;
                    cache.result = searchResult;
                }
                // Drawing the highlight is posted to the main handler rather than done on this
                // runnable's thread.
                currentPdfFile.mainHandler.post(new MatchHighlightTask(currentPdfFile, rectF, page, searchResult, matchCount));
            } else {
                // A result without bounds calls showNoMatch directly from this runnable.
                currentPdfFile.showNoMatch();
            }
        } else if (forward && page == currentPdfFile.pageCount - 1) {
            // Reached the last page going forward: restart from the first page.
            PdfTextSearcher finishedSearcher = currentPdfFile.pageInfo;
            c_2.k(finishedSearcher);
            finishedSearcher.releaseSearch();
            LogTag creator = PreviewPdfActivity.currentPdfFile;
            PdfTextSearcher restarted;
            if (creator != null) {
                // The replacement searcher starts at page 0, and its first forward hit goes to
                // postMark. For example, with pageCount 10, a forward miss on page 9 restarts on
                // page 0.
                restarted = creator.createSearcher(startPage, 0, s);
            } else {
                restarted = null;
            }
            currentPdfFile.pageInfo = restarted;
            currentPdfFile.postMark(restarted != null ? restarted.searchNext() : null, matchCount);
        } else if (!forward && page == 0) {
            // Reached the first page going backward: restart from the last page.
            PdfTextSearcher finishedSearcher = currentPdfFile.pageInfo;
            c_2.k(finishedSearcher);
            finishedSearcher.releaseSearch();
            LogTag creator = PreviewPdfActivity.currentPdfFile;
            PdfTextSearcher restarted;
            if (creator != null) {
                // Backward wrap builds a searcher on startPage - 1 and takes the last of all its
                // hits, so stepping back lands on that page's final match. For example, startPage
                // 10 searches page 9.
                restarted = creator.createSearcher(startPage, startPage - 1, s);
            } else {
                restarted = null;
            }
            currentPdfFile.pageInfo = restarted;
            if (restarted != null) {
                allResults = restarted.searchAll();
            }
            SearchResult lastResult;
            if (allResults != null && !allResults.isEmpty()) {
                lastResult = (SearchResult) CollectionsKt.last(allResults);
            } else {
                // When searchAll finds nothing, one searchPrev on the new searcher is used
                // instead.
                PdfTextSearcher fallbackSearcher = currentPdfFile.pageInfo;
                c_2.k(fallbackSearcher);
                lastResult = fallbackSearcher.searchPrev();
            }
            currentPdfFile.postMark(lastResult, matchCount);
        } else {
            // A miss that is not at an end page posts PreviewActionTask 9.
            currentPdfFile.mainHandler.post(new PreviewActionTask(currentPdfFile, 9));
        }
    }
}
