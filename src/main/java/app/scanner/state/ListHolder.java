/*
 * Immutable wrapper holding one raw List reference, fixed at construction.
 */
package app.scanner.state;

import java.util.List;

public final class ListHolder {
    public final List items;

    public ListHolder(List items) {
        this.items = items;
    }
}
