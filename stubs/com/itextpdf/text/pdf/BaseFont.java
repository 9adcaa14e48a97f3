/* Stand-in for iText 5's BaseFont (iText 5 is AGPL and not used; this stand-in hands on to OpenPDF (com.lowagie.text, same design).) */
package com.itextpdf.text.pdf;

import com.itextpdf.text.DocumentException;

import java.io.IOException;

public class BaseFont {
    public static final boolean EMBEDDED = com.lowagie.text.pdf.BaseFont.EMBEDDED;
    public static final String IDENTITY_H = com.lowagie.text.pdf.BaseFont.IDENTITY_H;

    private final com.lowagie.text.pdf.BaseFont font;

    private BaseFont(com.lowagie.text.pdf.BaseFont font) {
        this.font = font;
    }

    public static BaseFont createFont(String name, String encoding, boolean embedded) throws DocumentException, IOException {
        try {
            // On a device "assets/..." is read from the APK through the class loader; where the
            // class loader lacks it, the app's AssetManager has it.
            if (name.startsWith("assets/") && BaseFont.class.getClassLoader().getResource(name) == null) {
                try (java.io.InputStream in = app.AppContextHolder.getContext().getAssets().open(name.substring(7))) {
                    byte[] bytes = kotlin.io.ByteStreamsKt.readBytes(in);
                    return new BaseFont(com.lowagie.text.pdf.BaseFont.createFont(name, encoding, embedded, true, bytes, null));
                }
            }
            return new BaseFont(com.lowagie.text.pdf.BaseFont.createFont(name, encoding, embedded));
        } catch (com.lowagie.text.DocumentException e) {
            throw new DocumentException(e);
        }
    }

    /** The OpenPDF font underneath. */
    public com.lowagie.text.pdf.BaseFont unwrap() {
        return font;
    }

    public float getAscentPoint(String text, float fontSize) {
        return font.getAscentPoint(text, fontSize);
    }

    public float getDescentPoint(String text, float fontSize) {
        return font.getDescentPoint(text, fontSize);
    }
}
