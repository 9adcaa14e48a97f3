/* Stand-in for android-pdf-viewer's ScrollHandle (not served): the view PDFView keeps at its right edge and moves with the scroll; told the current page, 1-based. */
package com.github.barteksc.pdfviewer.scroll;

public interface ScrollHandle {
    void setPageNum(int pageNum);
}
