package app.util.holder;

import app.support.PendingHolders;

public final class HandlerHolder {
    /**
     * A single static PendingHolders, built with argument 1 and shared from here.
     */
    public static final PendingHolders pendingHolders = new PendingHolders(1);
}
