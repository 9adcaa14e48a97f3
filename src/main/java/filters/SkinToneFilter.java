package filters;

/**
 * Skin tones by mode: 0 sakura, 1 skin whiten, 2 tender. Each row holds saturation, contrast, brightness and the red, green and blue tint.
 */
public final class SkinToneFilter extends ColorMatrixFilter {
    private static final float[][] STYLES = {
            {1.05f, 0.95f, 0.06f, 1.06f, 0.97f, 1.0f},  // 0 sakura
            {0.95f, 0.92f, 0.1f, 1.02f, 1.0f, 1.0f},    // 1 skin whiten
            {0.9f, 0.95f, 0.05f, 1.04f, 1.0f, 0.98f},   // 2 tender
    };

    public final int mode;

    /** An unknown mode draws the first style. */
    public SkinToneFilter(int mode) {
        this(mode, STYLES[mode >= 0 && mode < STYLES.length ? mode : 0]);
    }

    private SkinToneFilter(int mode, float[] s) {
        super(s[0], s[1], s[2], s[3], s[4], s[5]);
        this.mode = mode;
    }
}
