package filters;

/**
 * Freud: cool, low-saturation and flat.
 */
public final class FreudFilter extends ColorMatrixFilter {
    public FreudFilter() {
        super(0.7f, 0.85f, 0.0f, 0.95f, 1.0f, 1.08f);
    }
}
