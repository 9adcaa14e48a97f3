package app.coroutine;

/**
 * Holder of a suspended continuation, handed on to CancellationHandler by ConvertStateCallback
 * kind 1.
 */
public interface ContinuationHolder {
}
