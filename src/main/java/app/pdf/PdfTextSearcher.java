/*
 * Walks PdfiumCore text-search matches page by page and turns each match into highlight
 * rectangles. prepareSearch opens the page text through document.handle, stops any search still
 * cached for that page in core.searchHandles, starts a new search and caches its handle.
 * searchNext and searchPrev then step through matches; when a page runs out they call
 * releaseSearch, move pageIndex and call prepareSearch for the neighbouring page. searchHandle is
 * set only by prepareSearch, so it must run before any stepping, and searchAll collects matches
 * from the current page only.
 */
package app.pdf;

import android.graphics.RectF;

import com.facebook.share.internal.d_2;
import com.github.barteksc.pdfium.PdfiumCore;

import java.util.ArrayList;

import search.SearchBase;
import search.SearchResult;

/**
 * Searches one page at a time and may move to neighbouring pages when a page runs out. Every
 * method locks PdfiumCore.LOCK, and Java monitors are reentrant, so nested calls between these
 * methods do not deadlock.
 */
public final class PdfTextSearcher
    extends SearchBase
{
    public final PdfiumCore core;
    public final DocumentState document;
    /**
     * Native search handle for the current page: null until prepareSearch starts a search, and
     * null again after releaseSearch.
     */
    public Long searchHandle;

    public PdfTextSearcher( final PdfiumCore core,
        final int pageIndex, final String text, final int flags,
        final DocumentState document )
    {
        super( pageIndex, flags, text );
        this.core = core;
        this.document = document;
    }


    @Override
    public final void prepareSearch()
    {
        synchronized( PdfiumCore.LOCK )
        {
            // Match numbering restarts on each page, and searchNext pre-increments, so the first
            // match on a page gets index 1.
            this.currentIndex = 0;
            final long textPageHandle = core.openTextPage( this.pageIndex, document.handle );
            if( this.core.hasSearchHandle( this.pageIndex ) )
            {
                // Close the search handle still cached for this page
                final Long ptr = this.core.searchHandles.get( this.pageIndex );
                if( PdfiumCore.isValidPtr( ptr ) )
                {
                    this.core.stopSearch( ptr ) ;
                }
            }
            if( PdfiumCore.isValidPtr( textPageHandle) )
            {
                this.searchHandle = this.core.startSearch( textPageHandle, ( this.query ),
                    ( this.flags ), ( this.startIndex ) );
                // Caching the handle by page lets a later prepareSearch on the same page find and
                // stop it.
                this.core.searchHandles.put( this.pageIndex,
                    ( this.searchHandle ) );
            }
            else
            {
                // On an invalid text page searchHandle is not assigned. After releaseSearch it is
                // null, so a following searchNext or searchPrev takes the invalid-handle path and
                // returns null.
                d_2.l( this,
                    "prepareSearch: ",
                    new IllegalStateException( ( "textPage is not valid" + this.pageIndex ) ) );
            }
        }
    }



    /**
     * Returns -1 without a valid handle. searchNext adds this value to a match's first character
     * index to find its last character, so it serves as the match length in characters.
     */
    public final int countResults()
    {
        synchronized( PdfiumCore.LOCK )
        {
            if( PdfiumCore.isValidPtr( this.searchHandle ) )
            {
                return this.core.countSearchResult( (this.searchHandle) );
            }
        }
        return -1;
    }


    public final ArrayList searchAll()
    {
        synchronized( PdfiumCore.LOCK )
        {
            // Turning crossPages off makes searchNext stop at the page end instead of moving on.
            // Afterwards it is set to true, not back to its earlier value.
            crossPages = false;
            final ArrayList results = new ArrayList();
            // Collection starts from the current position, so only matches after the last one
            // returned are gathered.
            for( SearchResult res = searchNext(); res != null; res = searchNext() )
            {
                results.add( res );
            }
            crossPages = true;
            // With no matches this returns null rather than an empty list, and searchPrev checks
            // for that.
            return results.size() > 0 ?
                results : null;
        }
    }


    public final SearchResult searchNext()
    {
        synchronized( PdfiumCore.LOCK )
        {
            d_2.i( "com.github.barteksc.pdfium.PdfiumCore",
                ( "searchNext: page" + (this.pageIndex) + this.toString() ) );
            if( PdfiumCore.isValidPtr( this.searchHandle ) )
            {
                this.hasNext = this.core.searchNext( this.searchHandle ) ;
                if( this.hasNext )
                {
                    ++this.currentIndex;
                    final int charIndex = this.core.getCharIndexOfSearchResult( ( this.searchHandle ) );
                    final ArrayList list = new ArrayList();
                    if( charIndex > -1 )
                    {
                        final RectF firstBounds = this.core.getCharBox( this.document,
                            ( this.pageIndex ), charIndex );
                        // Example: charIndex 40 and count 5 make the match span characters 40 to
                        // 44, so the last box comes from character 44.
                        final int count = this.countResults();
                        if( count > 1 )
                        {
                            final RectF lastBounds = this.core.getCharBox(
                                this.document,
                                (this.pageIndex),
                                charIndex + count - 1 );
                            // A match that stays on one line is merged into a single rectangle
                            if( !( (((double)(lastBounds.bottom - firstBounds.bottom)))
                                > 0.5D * (double)(firstBounds.height() ) ) )
                            {
                                // Example: a first box with bottom 100 and height 12, and a last
                                // box with bottom 105, differ by 5, which is not over 6. The
                                // result is one rectangle from the first box's left and top to the
                                // last box's right and the first box's bottom.
                                list.add(new RectF(firstBounds.left, firstBounds.top,
                                    lastBounds.right, firstBounds.bottom) );
                            }
                            else
                            {
                                // When the match breaks across lines, each character gets its own
                                // box. With count 4 the list holds the first box, the boxes of
                                // characters 1 and 2, and the last box.
                                list.add(firstBounds);
                                int i = 1;
                                for( final int n = count - 1; i < n; ++i )
                                {
                                    list.add(this.core.getCharBox(
                                        this.document, ( this.pageIndex ),
                                        charIndex + i ) );
                                }
                                list.add( lastBounds );
                            }
                        }
                        else
                        {
                            list.add(firstBounds);
                        }
                        return new SearchResult( this.currentIndex, list );
                    }
                    // A match without a valid character index ends stepping: control falls through
                    // to the end, clearing hasNext and returning null.
                    d_2.l( this,
                        "searchNext: ",
                        new IllegalStateException( ( "nativeGetCharIndexOfSearchResult"
                            + charIndex ) ) );
                }
                else
                {
                    // pageCount bounds the move, so running out of matches on the last page
                    // returns null.
                    if(this.crossPages && this.pageIndex + 1 < pageCount)
                    {
                        // Release before changing pageIndex so the old page's entry is removed and
                        // core.closeTextPage gets the old index.
                        this.releaseSearch();
                        ++pageIndex;
                        d_2.i( this,
                            ( "searchNext: next page" + (this.pageIndex) ) );
                        this.prepareSearch();
                        // The recursion skips pages without matches, one call per page, until it
                        // finds a match, reaches the last page, or prepareSearch fails and leaves
                        // no handle.
                        return this.searchNext();
                    }
                }
            }
            else
            {
                d_2.l( this,
                    "searchNext: ",
                    new IllegalStateException( ( "searchhangleptr is not valid" + this.pageIndex ) ) );
            }
            // Reached on an invalid handle, an unusable match index, or the end of the matches
            // with no page to move to.
            this.hasNext = false;
            return null;
        }
    }


    public final SearchResult searchPrev()
    {
        synchronized( PdfiumCore.LOCK )
        {
            if( PdfiumCore.isValidPtr( this.searchHandle ) )
            {
                hasPrev = core.searchPrev( this.searchHandle );
                if( this.hasPrev )
                {
                    final ArrayList list = new ArrayList();
                    final int charIndex = core.getCharIndexOfSearchResult( ( this.searchHandle ) );
                    if( charIndex > -1 )
                    {
                        // Decremented before the result is built, the mirror of the pre-increment
                        // in searchNext.
                        --currentIndex;
                        if( currentIndex < 0 )
                        {
                            d_2.l( this,
                                "searchPrev: ",
                                new IllegalStateException( "currentIndex < 0" ) );
                        }
                        final RectF firstBounds = core.getCharBox( document,
                            ( this.pageIndex ), charIndex );
                        final int count = this.countResults();
                        // A single-character match uses only its own box.
                        if( count <= 1 )
                        {
                            list.add( firstBounds );
                            return new SearchResult( currentIndex, list );
                        }
                        final RectF lastBounds = this.core.getCharBox(
                            this.document, ( this.pageIndex ), charIndex + count - 1 );
                        // The same one-line test and per-character split as in searchNext.
                        if( !( (((double)(lastBounds.bottom - firstBounds.bottom)))
                            > 0.5D * (double)(firstBounds.height() ) ) )
                        {
                            list.add( new RectF(firstBounds.left, firstBounds.top,
                                lastBounds.right, firstBounds.bottom) );
                        }
                        else
                        {
                            list.add( firstBounds );
                            int bounds = 1;
                            for( final int i = count - 1; bounds < i; ++bounds )
                            {
                                list.add( this.core.getCharBox(
                                    this.document, ( this.pageIndex ), charIndex + bounds ) );
                            }
                            list.add( lastBounds );
                        }
                        return new SearchResult( currentIndex, list );
                    }
                }
                else
                {
                    if( this.pageIndex > 0 )
                    {
                        // Released before the index changes, so the old page's handle and text
                        // page are the ones closed.
                        this.releaseSearch();
                        --pageIndex;
                        d_2.i( this,
                            ( "searchPrev: prev page" + (this.pageIndex) ) );
                        this.prepareSearch();
                        // The previous page is replayed forward with searchAll and its last match
                        // is returned, so currentIndex ends equal to that page's match count.
                        final ArrayList all = this.searchAll();
                        if( all != null && all.size() > 0 )
                        {
                            return (SearchResult)all.get(all.size() - 1);
                        }
                        else
                        {
                            // An empty page leads one more page back; at page 0, control falls
                            // through and returns null.
                            if( this.pageIndex > 0 )
                            {
                                return this.searchPrev();
                            }
                        }
                    }
                }
            }
            // Also reached when the handle is invalid or a match has no valid character index.
            this.hasPrev = false;
            return null;
        }
    }


    /**
     * Safe to call twice: searchHandle is nulled, so the handle is closed only once. core.closeTextPage runs
     * even when no handle is held.
     */
    public final void releaseSearch()
    {
        synchronized( PdfiumCore.LOCK )
        {
            final Long ptr = searchHandle;
            if( PdfiumCore.isValidPtr(ptr) )
            {
                // Dropping the cache entry keeps a later prepareSearch on this page from stopping
                // an already closed handle.
                core.stopSearch( searchHandle );
                core.searchHandles.remove( Integer.valueOf( this.pageIndex ) );
                searchHandle = null;
            }
            core.closeTextPage(pageIndex);
        }
    }

}
