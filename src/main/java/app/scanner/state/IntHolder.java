/*
 * Immutable wrapper holding one int value, fixed at construction.
 */
package app.scanner.state;

public final class IntHolder {
    public final int value;

    public IntHolder(int value) {
        this.value = value;
    }
}
