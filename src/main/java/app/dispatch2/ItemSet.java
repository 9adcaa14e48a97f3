/*
 * Wraps a raw set whose implementation the constructor picks once. Route entries are removed
 * through a method synchronized on the wrapper, so removals from the hash-based kinds are
 * serialized with each other.
 */
package app.dispatch2;

import java.util.AbstractSet;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.concurrent.CopyOnWriteArraySet;

import okhttp3.Route;

public final class ItemSet {
    public final AbstractSet items;

    // Mode picks the backing set: 1 hash, 2 insertion-ordered, otherwise copy-on-write.
    public ItemSet(int mode) {
        switch (mode) {
            case 1:
                items = new HashSet();
                return;
            case 2:
                items = new LinkedHashSet();
                return;
            default:
                items = new CopyOnWriteArraySet();
                return;
        }
    }

    public final synchronized void removeItem(Route item) {
        items.remove(item);
    }
}
