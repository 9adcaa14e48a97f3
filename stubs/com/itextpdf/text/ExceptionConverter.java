/* Stand-in for iText 5's ExceptionConverter (iText 5 is AGPL and not used; this stand-in hands on to OpenPDF (com.lowagie.text, same design).) A checked exception carried as unchecked. */
package com.itextpdf.text;

public class ExceptionConverter extends RuntimeException {
    public ExceptionConverter(Exception cause) {
        super(cause);
    }
}
