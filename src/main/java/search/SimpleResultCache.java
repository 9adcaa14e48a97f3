package search;

/**
 * The match shown now: the query, the page it is on and the result. The page drawer reads it to
 * paint the highlight; the search task updates the one instance in place.
 */
public final class SimpleResultCache {
    public static SimpleResultCache instance;

    public String query;
    public int page;
    public SearchResult result;

    public SimpleResultCache(String query, int page, SearchResult result) {
        this.query = query;
        this.page = page;
        this.result = result;
    }
}
