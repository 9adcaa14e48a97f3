/*
 * Contract for a value computed on first access, and whether that has happened.
 */
package app.lazy;

public interface Lazy
{
    Object getValue();
    boolean isInitialized();
}
