/*
 * Caches load paths keyed by a triple of classes. A null route is stored as a shared placeholder
 * path, so the map never holds null values.
 */
package app.registry;

import androidx.collection.ArrayMap;

import com.bumptech.glide.load.engine.DecodePath;
import com.bumptech.glide.load.engine.LoadPath;
import com.bumptech.glide.load.resource.transcode.UnitTranscoder;
import com.bumptech.glide.util.MultiClassKey;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

public final class LoaderCache {
    /**
     * Placeholder built only from Object classes, with one decode path that has an empty decoder
     * list.
     */
    public static final LoadPath EMPTY_FACTORY = new LoadPath(Object.class, Object.class, Object.class, Collections.singletonList(new DecodePath(Object.class, Object.class, Object.class, Collections.emptyList(), new UnitTranscoder(), null)), null);
    public final ArrayMap<MultiClassKey, LoadPath> cache = new ArrayMap<>();
    public final AtomicReference<MultiClassKey> pendingKey = new AtomicReference<>();

    /**
     * Locks on the map itself because ArrayMap is not thread-safe. Registering the same class
     * triple again overwrites the earlier route.
     */
    public final void register(Class<?> cls, Class<?> cls2, Class<?> cls3, LoadPath route) {
        synchronized (this.cache) {
            this.cache.put(new MultiClassKey(cls, cls2, cls3), route == null ? EMPTY_FACTORY : route);
        }
    }
}
