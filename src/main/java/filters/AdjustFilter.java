package filters;

/**
 * Adjust: the image unchanged, as the base for the adjust controls.
 */
public final class AdjustFilter extends ColorMatrixFilter {
    public AdjustFilter() {
        super(1.0f, 1.0f, 0.0f, 1.0f, 1.0f, 1.0f);
    }
}
