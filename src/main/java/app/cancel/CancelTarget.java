package app.cancel;

/**
 * Something a cancelled task lets go of (app.drive2.CallbackLambda kind 13).
 */
public interface CancelTarget {
    void release();
}
