/* Stand-in for android-pdf-viewer's OnTapListener (not served). Called on a single tap; true when handled. */
package com.github.barteksc.pdfviewer.listener;

public interface OnTapListener {
    boolean onTap(android.view.MotionEvent e);
}
