/* Stand-in for android-pdf-viewer's OnDrawListener (not served). Draws over a page, in the page's own view pixels. */
package com.github.barteksc.pdfviewer.listener;

public interface OnDrawListener {
    void onLayerDrawn(android.graphics.Canvas canvas, float pageWidth, float pageHeight, int displayedPage);
}
