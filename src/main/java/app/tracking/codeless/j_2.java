package app.tracking.codeless;

import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.internal.OnUndeliveredElementKt;
import kotlinx.coroutines.internal.UndeliveredElementException;

/**
 * Undelivered channel elements of the app's merged coroutine code.
 */
public final class j_2 {
    private j_2() {
    }

    /**
     * Hands element to handler. A throw from it comes back wrapped, or added to previous, instead
     * of escaping; null when the handler ran cleanly and there was no previous failure.
     */
    public static UndeliveredElementException o(Function1 handler, Object element, UndeliveredElementException previous) {
        return OnUndeliveredElementKt.callUndeliveredElementCatchingException(handler, element, previous);
    }
}
