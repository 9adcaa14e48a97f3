package filters;

/**
 * Tone curves by mode: 0 antique, 1 black cat, 2 cool, 3 emerald, 4 evergreen, 5 latte, 6 romance, 7 white cat. Each row holds saturation, contrast, brightness and the red, green and blue tint.
 */
public final class CurveFilter extends ColorMatrixFilter {
    private static final float[][] STYLES = {
            {0.55f, 0.95f, 0.02f, 1.1f, 1.0f, 0.8f},    // 0 antique
            {0.9f, 1.25f, -0.06f, 1.0f, 1.0f, 1.0f},    // 1 black cat
            {0.95f, 1.0f, 0.0f, 0.9f, 1.0f, 1.12f},     // 2 cool
            {1.1f, 1.05f, 0.0f, 0.9f, 1.1f, 1.0f},      // 3 emerald
            {1.0f, 1.0f, 0.0f, 0.92f, 1.08f, 0.95f},    // 4 evergreen
            {0.85f, 0.92f, 0.04f, 1.06f, 1.0f, 0.9f},   // 5 latte
            {1.05f, 0.98f, 0.04f, 1.08f, 0.96f, 1.02f}, // 6 romance
            {0.9f, 0.9f, 0.1f, 1.0f, 1.0f, 1.02f},      // 7 white cat
    };

    public final int mode;

    /** An unknown mode draws the first style. */
    public CurveFilter(int mode) {
        this(mode, STYLES[mode >= 0 && mode < STYLES.length ? mode : 0]);
    }

    private CurveFilter(int mode, float[] s) {
        super(s[0], s[1], s[2], s[3], s[4], s[5]);
        this.mode = mode;
    }
}
