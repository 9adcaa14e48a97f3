/* Stand-in for pdfium-android's PdfPasswordException (not served): a PDF needs a password, or the one given is wrong. */
package com.github.barteksc.pdfium;

import java.io.IOException;

public class PdfPasswordException extends IOException {
    public PdfPasswordException() {
        super();
    }

    public PdfPasswordException(String message) {
        super(message);
    }
}
