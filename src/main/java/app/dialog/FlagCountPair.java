/*
 * Immutable holder pairing a boolean flag with an int count.
 */
package app.dialog;

public final class FlagCountPair {
    public final boolean flag;
    public final int count;

    public FlagCountPair(boolean flag, int count) {
        this.flag = flag;
        this.count = count;
    }
}
