/* Stand-in for iText 5's Font (iText 5 is AGPL and not used; this stand-in hands on to OpenPDF (com.lowagie.text, same design).) */
package com.itextpdf.text;

import com.itextpdf.text.pdf.BaseFont;

public class Font {
    public static final int NORMAL = com.lowagie.text.Font.NORMAL;

    final com.lowagie.text.Font font;
    private final BaseFont baseFont;

    public Font(BaseFont baseFont, float size, int style, BaseColor color) {
        this.baseFont = baseFont;
        this.font = new com.lowagie.text.Font(baseFont.unwrap(), size, style, color);
    }

    public BaseFont getBaseFont() {
        return baseFont;
    }

    public float getSize() {
        return font.getSize();
    }

    public void setSize(float size) {
        font.setSize(size);
    }

    public void setColor(BaseColor color) {
        font.setColor(color);
    }
}
