/* Stand-in for android-pdf-viewer's view state (not served): nothing loaded, loaded, first page shown, failed. */
package com.github.barteksc.pdfviewer;

public enum LivePDF$State {
    DEFAULT, LOADED, SHOWN, ERROR
}
