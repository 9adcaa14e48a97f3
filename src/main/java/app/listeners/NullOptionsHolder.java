package app.listeners;

import events.EventLogger;

public abstract class NullOptionsHolder {
    /**
     * One shared EventLogger, created with a null argument when this class is initialised.
     */
    public static final EventLogger EMPTY = new EventLogger((Object) null);
}
