/*
 * Immutable wrapper holding one int value, fixed at construction.
 */
package app.scanner.state;

public final class IntValueHolder {
    public final int value;

    public IntValueHolder(int value) {
        this.value = value;
    }
}
