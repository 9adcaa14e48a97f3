package filters;

/**
 * Fairytale: soft, slightly faded colours with a pink-blue cast.
 */
public final class FairytaleFilter extends ColorMatrixFilter {
    public FairytaleFilter() {
        super(0.85f, 0.9f, 0.04f, 1.04f, 0.98f, 1.06f);
    }
}
