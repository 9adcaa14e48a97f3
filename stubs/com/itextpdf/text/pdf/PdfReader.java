/*
 * Stand-in for iText 5's PdfReader (iText 5 is AGPL and not used; this stand-in hands on to OpenPDF (com.lowagie.text, same design).)
 * unethicalreading lets PdfStamper change a document opened without its owner password.
 */
package com.itextpdf.text.pdf;

import com.itextpdf.text.Rectangle;

import java.io.IOException;
import java.io.InputStream;

public class PdfReader extends com.lowagie.text.pdf.PdfReader {
    public static boolean unethicalreading = false;
    public static boolean debugmode = false;

    public PdfReader(InputStream is, byte[] ownerPassword) throws IOException {
        super(is, ownerPassword);
    }

    @Override
    public Rectangle getPageSize(int index) {
        com.lowagie.text.Rectangle size = super.getPageSize(index);
        return size == null ? null : new Rectangle(size);
    }
}
