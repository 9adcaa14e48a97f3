/* Stand-in for android-pdf-viewer's OnPageChangeListener (not served). Called when the page at the top of the view changes. */
package com.github.barteksc.pdfviewer.listener;

public interface OnPageChangeListener {
    void onPageChanged(int page, int pageCount);
}
