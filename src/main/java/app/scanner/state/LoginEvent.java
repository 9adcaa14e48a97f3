package app.scanner.state;

/**
 * EventBus event without data; only its type carries meaning.
 */
public final class LoginEvent {
}
