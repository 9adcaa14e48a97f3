package search;

/**
 * State of a text search that walks one page at a time: the page searched now, the query, the
 * search flags and the position among the page's matches. prepareSearch opens the search on
 * pageIndex.
 */
public abstract class SearchBase {
    /** Page searched now; moves when the search runs past a page's last or first match. */
    public int pageIndex;
    /** Pages in the document; a forward search stops at the last one. */
    public int pageCount;
    public final int flags;
    public final String query;
    /** Character index the search starts from on a freshly prepared page. */
    public int startIndex;
    /** Number of the current match on its page, 1 for the first. */
    public int currentIndex;
    public boolean hasNext;
    public boolean hasPrev;
    /** When set, searchNext goes on to the next page after the last match of this one. */
    public boolean crossPages = true;

    public SearchBase(int pageIndex, int flags, String query) {
        this.pageIndex = pageIndex;
        this.flags = flags;
        this.query = query;
    }

    public abstract void prepareSearch();

    /**
     * Forgets the position among the matches and the match shown, so the next step starts the page
     * again.
     */
    public void reset() {
        SimpleResultCache.instance = null;
        currentIndex = 0;
        hasNext = false;
        hasPrev = false;
        prepareSearch();
    }

    @Override
    public String toString() {
        return "SearchBase{page=" + pageIndex + ", query=" + query + ", index=" + currentIndex + "}";
    }
}
