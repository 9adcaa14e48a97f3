package app.report;

/**
 * Takes an error report; used as the target of the error-reporting callback (MultiCallback kind 5).
 */
public interface ErrorReporter {
    void report(Object error);
}
