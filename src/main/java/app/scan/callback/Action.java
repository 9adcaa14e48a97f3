/*
 * A callback with no arguments and no result, run through call().
 */
package app.scan.callback;

public interface Action {
    void call();
}
