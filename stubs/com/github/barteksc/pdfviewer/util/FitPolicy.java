/* Stand-in for android-pdf-viewer's FitPolicy (not served): which page side fills the view. */
package com.github.barteksc.pdfviewer.util;

public enum FitPolicy {
    WIDTH, HEIGHT, BOTH
}
