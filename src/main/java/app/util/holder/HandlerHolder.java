package app.util.holder;

import app.support.EventLogger;

public final class HandlerHolder {
    /**
     * A single static EventLogger, built with argument 1 and shared from here.
     */
    public static final EventLogger sharedLock = new EventLogger(1);
}
