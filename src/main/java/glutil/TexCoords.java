package glutil;

/**
 * The full-view quad and its texture coordinates for the GL filters: vertices as a triangle
 * strip, texture coordinates turned by a multiple of 90 degrees and optionally flipped.
 */
public final class TexCoords {
    /** Four vertices (x, y) covering the whole view. */
    public static final float[] FULL = {
            -1.0f, -1.0f,
            1.0f, -1.0f,
            -1.0f, 1.0f,
            1.0f, 1.0f,
    };

    private static final float[] NORMAL = {
            0.0f, 1.0f,
            1.0f, 1.0f,
            0.0f, 0.0f,
            1.0f, 0.0f,
    };

    private TexCoords() {
    }

    /**
     * The texture coordinates for the quad turned by rotation degrees (0, 90, 180 or 270; other
     * values count as 0), then flipped horizontally and/or vertically.
     */
    public static float[] rotate(int rotation, boolean flipHorizontal, boolean flipVertical) {
        int turns = (((rotation / 90) % 4) + 4) % 4;
        if (rotation % 90 != 0) {
            turns = 0;
        }
        float[] coords = NORMAL.clone();
        for (int t = 0; t < turns; t++) {
            // A quarter turn clockwise: each vertex takes the coordinates of its neighbour.
            coords = new float[]{
                    coords[2], coords[3],
                    coords[6], coords[7],
                    coords[0], coords[1],
                    coords[4], coords[5],
            };
        }
        for (int i = 0; i < coords.length; i += 2) {
            if (flipHorizontal) {
                coords[i] = 1.0f - coords[i];
            }
            if (flipVertical) {
                coords[i + 1] = 1.0f - coords[i + 1];
            }
        }
        return coords;
    }
}
