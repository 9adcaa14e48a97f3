package app.prediction;

import java.util.HashSet;

/**
 * A button whose clicks feed the event prediction: the screen it sits on. registered holds the
 * buttons already given such a listener.
 */
public final class ButtonRegistry {
    public static final HashSet<String> registered = new HashSet<>();

    public final String screenName;

    public ButtonRegistry(String screenName) {
        this.screenName = screenName;
    }
}
