/*
 * Immutable wrapper holding one boxed Long, which may be null.
 */
package app.scanner.state;

public final class LongHolder {
    public final Long value;

    public LongHolder(Long value) {
        this.value = value;
    }
}
