package i3;

/**
 * The default load-more footer of the paged lists (app.loadmore.LoadMoreHelper.loadMoreView). It
 * holds no state; the list adapters here draw no footer row of their own.
 */
public final class GraphFactory {
}
