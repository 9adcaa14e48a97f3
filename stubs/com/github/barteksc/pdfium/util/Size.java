/* Stand-in for pdfium-android's integer Size (not served). */
package com.github.barteksc.pdfium.util;

/**
 * Unlike pdfium-android's Size, this has no equals, hashCode or toString, so two equal sizes do
 * not compare equal.
 */
public class Size {
    private final int width;
    private final int height;

    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
