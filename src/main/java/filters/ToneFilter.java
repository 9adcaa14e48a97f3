package filters;

/**
 * Colour tones by mode: 0 calm, 1 healthy, 2 sunset, 3 warm. Each row holds saturation, contrast, brightness and the red, green and blue tint.
 */
public final class ToneFilter extends ColorMatrixFilter {
    private static final float[][] STYLES = {
            {0.8f, 0.95f, 0.02f, 0.96f, 1.0f, 1.05f},   // 0 calm
            {1.1f, 1.02f, 0.03f, 1.06f, 1.02f, 0.96f},  // 1 healthy
            {1.1f, 1.08f, 0.0f, 1.15f, 0.98f, 0.85f},   // 2 sunset
            {1.05f, 1.0f, 0.02f, 1.1f, 1.02f, 0.9f},    // 3 warm
    };

    public final int mode;

    /** An unknown mode draws the first style. */
    public ToneFilter(int mode) {
        this(mode, STYLES[mode >= 0 && mode < STYLES.length ? mode : 0]);
    }

    private ToneFilter(int mode, float[] s) {
        super(s[0], s[1], s[2], s[3], s[4], s[5]);
        this.mode = mode;
    }
}
