package filters;

/**
 * Photo presets by mode: 0 amaro, 1 arizona, 2 brannan, 3 earlybird, 4 hefe, 5 inkwell, 6 kevin, 7 pixar, 8 sierra, 9 sutro, 10 sentosa, 11 valencia, 12 walden. Each row holds saturation, contrast, brightness and the red, green and blue tint.
 */
public final class PresetFilter extends ColorMatrixFilter {
    private static final float[][] STYLES = {
            {1.1f, 1.05f, 0.03f, 1.02f, 1.0f, 1.05f},   // 0 amaro
            {0.9f, 1.0f, 0.03f, 1.08f, 1.02f, 0.9f},    // 1 arizona
            {0.8f, 1.15f, 0.0f, 1.05f, 1.0f, 0.95f},    // 2 brannan
            {0.8f, 0.95f, 0.03f, 1.1f, 1.0f, 0.85f},    // 3 earlybird
            {1.1f, 1.1f, 0.0f, 1.05f, 1.0f, 0.92f},     // 4 hefe
            {0.0f, 1.1f, 0.0f, 1.0f, 1.0f, 1.0f},       // 5 inkwell
            {1.0f, 1.0f, 0.0f, 0.95f, 1.0f, 1.1f},      // 6 kevin
            {1.15f, 1.05f, 0.02f, 1.0f, 1.02f, 1.05f},  // 7 pixar
            {0.85f, 0.9f, 0.04f, 1.04f, 1.0f, 0.95f},   // 8 sierra
            {0.7f, 1.1f, -0.03f, 1.02f, 0.98f, 1.0f},   // 9 sutro
            {1.05f, 1.0f, 0.04f, 1.0f, 1.03f, 1.0f},    // 10 sentosa
            {1.0f, 1.02f, 0.03f, 1.08f, 1.0f, 0.95f},   // 11 valencia
            {0.9f, 0.95f, 0.05f, 1.05f, 1.05f, 0.9f},   // 12 walden
    };

    public final int mode;

    /** An unknown mode draws the first style. */
    public PresetFilter(int mode) {
        this(mode, STYLES[mode >= 0 && mode < STYLES.length ? mode : 0]);
    }

    private PresetFilter(int mode, float[] s) {
        super(s[0], s[1], s[2], s[3], s[4], s[5]);
        this.mode = mode;
    }
}
