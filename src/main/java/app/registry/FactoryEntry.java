package app.registry;

import load.EntryFactory;

/**
 * Pairs a data class with the factory registered for it.
 */
public final class FactoryEntry {
    public final EntryFactory factory;
    public final Class<?> dataClass;

    public FactoryEntry(Class<?> cls, EntryFactory factory) {
        this.dataClass = cls;
        this.factory = factory;
    }
}
