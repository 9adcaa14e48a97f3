package filters;

/**
 * Nostalgia: muted, yellowed colours of an old print.
 */
public final class NostalgiaFilter extends ColorMatrixFilter {
    public NostalgiaFilter() {
        super(0.6f, 0.9f, 0.03f, 1.08f, 1.02f, 0.82f);
    }
}
