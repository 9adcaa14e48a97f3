package app.scanner.state;

/**
 * Immutable EventBus event: whether the camera flash is now on.
 */
public final class FlashStateEvent {
    public final boolean enabled;

    public FlashStateEvent(boolean enabled) {
        this.enabled = enabled;
    }
}
