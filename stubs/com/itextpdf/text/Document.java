/* Stand-in for iText 5's Document (iText 5 is AGPL and not used; this stand-in hands on to OpenPDF (com.lowagie.text, same design).) */
package com.itextpdf.text;

public class Document extends com.lowagie.text.Document {
    public Document(Rectangle pageSize, float marginLeft, float marginRight, float marginTop, float marginBottom) {
        super(pageSize, marginLeft, marginRight, marginTop, marginBottom);
    }

    @Override
    public void close() {
        try {
            super.close();
        } catch (com.lowagie.text.ExceptionConverter e) {
            throw new ExceptionConverter(e.getException());
        }
    }
}
