/* Stand-in for iText 5's PageSize (iText 5 is AGPL and not used; this stand-in hands on to OpenPDF (com.lowagie.text, same design).) */
package com.itextpdf.text;

public final class PageSize {
    public static final Rectangle A3 = new Rectangle(com.lowagie.text.PageSize.A3);
    public static final Rectangle A4 = new Rectangle(com.lowagie.text.PageSize.A4);
    public static final Rectangle A5 = new Rectangle(com.lowagie.text.PageSize.A5);
    public static final Rectangle B3 = new Rectangle(com.lowagie.text.PageSize.B3);
    public static final Rectangle B4 = new Rectangle(com.lowagie.text.PageSize.B4);

    private PageSize() {
    }
}
