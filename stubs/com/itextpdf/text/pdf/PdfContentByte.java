/* Stand-in for iText 5's PdfContentByte (iText 5 is AGPL and not used; this stand-in hands on to OpenPDF (com.lowagie.text, same design).) */
package com.itextpdf.text.pdf;

import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Image;

public class PdfContentByte {
    final com.lowagie.text.pdf.PdfContentByte content;

    PdfContentByte(com.lowagie.text.pdf.PdfContentByte content) {
        this.content = content;
    }

    public void saveState() {
        content.saveState();
    }

    public void restoreState() {
        content.restoreState();
    }

    /** Draws the image at its absolute position. */
    public void addImage(Image image) throws DocumentException {
        try {
            content.addImage(image);
        } catch (com.lowagie.text.DocumentException e) {
            throw new DocumentException(e);
        }
    }

    public void addImage(com.lowagie.text.Image image) throws com.itextpdf.text.DocumentException {
        try {
            content.addImage(image);
        } catch (com.lowagie.text.DocumentException e) {
            throw new com.itextpdf.text.DocumentException(e);
        }
    }
}
