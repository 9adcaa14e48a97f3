package filters;

/**
 * Sweets: bright, candy-pink tones.
 */
public final class SweetsFilter extends ColorMatrixFilter {
    public SweetsFilter() {
        super(1.15f, 1.0f, 0.05f, 1.08f, 0.97f, 1.03f);
    }
}
