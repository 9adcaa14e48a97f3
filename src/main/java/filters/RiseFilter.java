package filters;

/**
 * Rise: a soft golden glow.
 */
public final class RiseFilter extends ColorMatrixFilter {
    public RiseFilter() {
        super(0.95f, 0.95f, 0.05f, 1.07f, 1.03f, 0.92f);
    }
}
