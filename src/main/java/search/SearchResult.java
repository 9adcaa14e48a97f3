package search;

import android.graphics.RectF;

import java.util.List;

/**
 * One match: its number on the page (pageIndex, 1 for the first match) and the rectangles that
 * cover its characters, in PDF points from the page's top-left corner.
 */
public final class SearchResult {
    public final int pageIndex;
    public final List<RectF> bounds;

    public SearchResult(int pageIndex, List<RectF> bounds) {
        this.pageIndex = pageIndex;
        this.bounds = bounds;
    }

    @Override
    public String toString() {
        return "SearchResult{index=" + pageIndex + ", bounds=" + bounds + "}";
    }
}
