/*
 * Immutable wrapper holding one float value, fixed at construction.
 */
package app.scanner.state;

public final class FloatHolder {
    public final float value;

    public FloatHolder(float value) {
        this.value = value;
    }
}
