/* Stand-in for iText 5's DocumentException (iText 5 is AGPL and not used; this stand-in hands on to OpenPDF (com.lowagie.text, same design).) */
package com.itextpdf.text;

public class DocumentException extends Exception {
    public DocumentException(Exception cause) {
        super(cause);
    }
}
