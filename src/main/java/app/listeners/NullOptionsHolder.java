package app.listeners;

import app.event.RestoreDispatcher;

public abstract class NullOptionsHolder {
    /**
     * One shared RestoreDispatcher, created with a null argument when this class is initialised.
     */
    public static final RestoreDispatcher EMPTY = new RestoreDispatcher((Object) null);
}
