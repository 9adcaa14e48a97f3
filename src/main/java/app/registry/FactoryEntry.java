/*
 * Immutable pairing of a model-loader factory with the data class it is registered under.
 */
package app.registry;

import com.bumptech.glide.load.model.ModelLoaderFactory;

public final class FactoryEntry {
    public final ModelLoaderFactory factory;
    public final Class<?> dataClass;

    public FactoryEntry(Class<?> cls, ModelLoaderFactory factory) {
        this.dataClass = cls;
        this.factory = factory;
    }
}
