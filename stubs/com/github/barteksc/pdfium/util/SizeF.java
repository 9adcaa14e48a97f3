/* Stand-in for pdfium-android's float SizeF (not served). */
package com.github.barteksc.pdfium.util;

/**
 * Unlike pdfium-android's SizeF, this has no equals, hashCode, toString or toSize.
 */
public class SizeF {
    private final float width;
    private final float height;

    public SizeF(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }
}
