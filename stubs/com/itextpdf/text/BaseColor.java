/* Stand-in for iText 5's BaseColor (iText 5 is AGPL and not used; this stand-in hands on to OpenPDF (com.lowagie.text, same design).) OpenPDF takes java.awt.Color, so the colour is one. */
package com.itextpdf.text;

public class BaseColor extends java.awt.Color {
    public BaseColor(int red, int green, int blue, int alpha) {
        super(red, green, blue, alpha);
    }

    public BaseColor(int red, int green, int blue) {
        super(red, green, blue);
    }
}
