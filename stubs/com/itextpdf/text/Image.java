/* Stand-in for iText 5's Image (iText 5 is AGPL and not used; this stand-in hands on to OpenPDF (com.lowagie.text, same design).) Each image is a copy of the OpenPDF image read from the source. */
package com.itextpdf.text;

import java.io.IOException;

public class Image extends com.lowagie.text.Image {
    protected Image(com.lowagie.text.Image image) {
        super(image);
    }

    public static Image getInstance(String filename) throws IOException {
        return new Image(com.lowagie.text.Image.getInstance(filename));
    }

    public static Image getInstance(com.lowagie.text.Image image) {
        return new Image(image);
    }
}
