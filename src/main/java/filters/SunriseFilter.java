package filters;

/**
 * Sunrise: warm orange light, a little more contrast.
 */
public final class SunriseFilter extends ColorMatrixFilter {
    public SunriseFilter() {
        super(1.1f, 1.05f, 0.02f, 1.1f, 1.0f, 0.88f);
    }
}
