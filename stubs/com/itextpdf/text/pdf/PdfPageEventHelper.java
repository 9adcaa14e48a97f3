/* Stand-in for iText 5's PdfPageEventHelper (iText 5 is AGPL and not used; this stand-in hands on to OpenPDF (com.lowagie.text, same design).) PdfWriter.setPageEvent hands OpenPDF's page events on to it. */
package com.itextpdf.text.pdf;

import com.itextpdf.text.Document;

public class PdfPageEventHelper {
    public void onEndPage(PdfWriter writer, Document document) {
    }
}
