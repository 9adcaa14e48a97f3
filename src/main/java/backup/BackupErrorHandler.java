package backup;

import kotlin.ResultKt;

/**
 * Checks the values that coroutine steps and callbacks pass on: a failed kotlin.Result has its
 * exception rethrown; any other value passes.
 */
public final class BackupErrorHandler {
    private BackupErrorHandler() {
    }

    public static void handle(Object result) {
        ResultKt.throwOnFailure(result);
    }

    public static void handleError(Object result) {
        handle(result);
    }

    /** An adapter item must not be null. */
    public static void checkItem(Object item) {
        if (item == null) {
            throw new NullPointerException("item must not be null");
        }
    }
}
