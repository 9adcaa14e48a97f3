package pdfcore;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.github.barteksc.pdfium.PdfiumCore;
import com.github.barteksc.pdfium.util.Size;
import com.github.barteksc.pdfium.util.SizeF;

import java.io.IOException;
import java.util.HashMap;

import app.pdf.DocumentState;
import app.pdf.PdfTextSearcher;

/**
 * The PDF open in the viewer, kept for the page thumbnails, the text search and its highlight:
 * the engine, the document and its page count, plus match counts per query.
 */
public final class LogTag {
    /** Guards countCache. */
    public static final Object CACHE_LOCK = new Object();

    public final PdfiumCore engine;
    public final DocumentState document;
    public final int pageLimit;
    /** Matches in the whole document per query text. */
    public final HashMap<String, Integer> countCache = new HashMap<>();
    private final int densityDpi;

    public LogTag(Context context, Uri uri, String password) throws IOException {
        this.engine = new PdfiumCore(context);
        this.document = engine.newDocument(context.getContentResolver().openFileDescriptor(uri, "r"), password);
        this.pageLimit = engine.getPageCount(document);
        this.densityDpi = context.getResources().getDisplayMetrics().densityDpi;
    }

    /** A searcher over the document starting on pageIndex, ready for searchNext. */
    public PdfTextSearcher createSearcher(int pageCount, int pageIndex, String query) {
        PdfTextSearcher searcher = new PdfTextSearcher(engine, pageIndex, query, 0, document);
        searcher.pageCount = pageCount;
        searcher.prepareSearch();
        return searcher;
    }

    /** The page drawn width pixels wide, keeping its aspect ratio. */
    public Bitmap renderBitmap(int pageIndex, int width) {
        Size size = engine.getPageSize(document, pageIndex);
        int height = Math.max(1, Math.round((float) width * size.getHeight() / Math.max(1, size.getWidth())));
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFFFFFFFF);
        engine.renderPageBitmap(document, bitmap, pageIndex, 0, 0, width, height, false);
        return bitmap;
    }

    /** The page's size in PDF points, the unit of the search bounds. */
    public SizeF getPageSize(int pageIndex) {
        Size size = engine.getPageSize(document, pageIndex);
        return new SizeF(size.getWidth() * 72f / densityDpi, size.getHeight() * 72f / densityDpi);
    }

    public void close() {
        engine.closeDocument(document);
    }
}
