/*
 * Paints the bounding boxes of the current search hit onto the page being drawn. It does so only
 * when the cached result belongs to that page and the open PDF can report the page's size. The
 * paint multiplies its colour into the page rather than covering the text.
 */
package preview;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;

import app.core.BitmapUtilKt;

import com.renrafen.selvator.ui.pdf.PreviewPdfActivity;
import com.cam.pdf.R;
import com.github.barteksc.pdfium.util.SizeF;

import drawing.OnPageDrawListener;

import java.util.List;

import pdfcore.LogTag;
import search.SearchResult;
import search.SimpleResultCache;

public final class SearchHighlightDrawer implements OnPageDrawListener {
    public final Paint highlightPaint;

    public SearchHighlightDrawer() {
        Paint paint = new Paint();
        paint.setColor(BitmapUtilKt.getColor(
                R.color.color_3586FF));
        // MULTIPLY darkens the pixels underneath by the highlight colour, so the text under a box
        // stays readable.
        paint.setXfermode(new PorterDuffXfermode(
                PorterDuff.Mode.MULTIPLY));
        this.highlightPaint = paint;
    }

    @Override
    public void onPageDraw(Canvas canvas, float maxPageWidth, float pageWidth, float pageHeight, float xOffset,
                  float zoom, int pageNum) {
        SimpleResultCache searchTaskResult = SimpleResultCache.instance;
        // Any other page, or no cached result, draws nothing. The same holds when no PDF is open
        // or it has no size for this page.
        if (searchTaskResult == null || searchTaskResult.page != pageNum) {
            return;
        }

        LogTag pdfFile = PreviewPdfActivity.currentPdfFile;
        if (pdfFile == null) {
            return;
        }

        SizeF size = pdfFile.getPageSize(pageNum);
        if (size == null) {
            return;
        }

        List<RectF> boundingBoxes = searchTaskResult.result.bounds;

        // Hit bounds are in page units; scale them to the displayed page size
        for (RectF rect : boundingBoxes) {
            // Example: pageWidth 300, zoom 2, size width 600 gives scaleX 1, so a left edge of 100
            // lands at 100 + xOffset. Only x gets the offset.
            float scaleX = pageWidth * zoom / size.getWidth();
            // Both scale factors come out the same for every box on the page. Boxes are drawn in
            // list order, and overlaps multiply twice.
            float scaleY = pageHeight * zoom / size.getHeight();

            canvas.drawRect(rect.left * scaleX + xOffset, rect.top * scaleY,
                    rect.right * scaleX + xOffset, rect.bottom * scaleY,
                    highlightPaint);
        }
    }
}
