package drawing;

import android.graphics.Canvas;

/**
 * Draws over one displayed PDF page. maxPageWidth is the widest page, pageWidth and pageHeight the
 * page's size before zoom, xOffset the page's left edge within maxPageWidth.
 */
public interface OnPageDrawListener {
    void onPageDraw(Canvas canvas, float maxPageWidth, float pageWidth, float pageHeight, float xOffset,
                    float zoom, int pageNum);
}
