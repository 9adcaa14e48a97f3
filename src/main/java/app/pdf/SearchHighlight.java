/*
 * Holds one highlight: its rectangle, page index and text, all assigned once by the constructor.
 */
package app.pdf;

import android.graphics.RectF;

public final class SearchHighlight
{
    public final RectF bounds;
    public final Integer pageIndex;
    public final String text;

    public SearchHighlight( final RectF bounds,
        final Integer pageIndex, final String text )
    {
        this.bounds = bounds;
        this.pageIndex = pageIndex;
        this.text = text;
    }
}
