/*
 * Immutable record of a boxed id, a page index and an elapsed long value.
 */
package app.scanner.state;

public final class PageTimestamp {
    public final Long id;
    public final int pageIndex;
    public final long elapsed;

    public PageTimestamp(Long id, int pageIndex, long elapsed) {
        this.id = id;
        this.pageIndex = pageIndex;
        this.elapsed = elapsed;
    }
}
