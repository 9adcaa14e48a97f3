package app.image.target;

/**
 * A base {@link RequestTarget} that ignores destroy events.
 */
public abstract class BaseTarget implements RequestTarget {

    /**
     * Final, so no subclass can override this no-op.
     */
    @Override
    public final void onDestroy() {
        // Do nothing.
    }
}
