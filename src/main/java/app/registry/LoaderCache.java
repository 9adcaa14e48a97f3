package app.registry;

import androidx.collection.ArrayMap;

import cloud.CloudResult;

import engine.DecodeRoute;
import engine.LoadRoute;

import graph.GraphFactory;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

public final class LoaderCache {
    /**
     * Stored in place of a null route, so a lookup can tell "registered with no route" apart from
     * "never registered", which returns null.
     */
    public static final LoadRoute EMPTY_FACTORY = new LoadRoute(Object.class, Object.class, Object.class, Collections.singletonList(new DecodeRoute(Object.class, Object.class, Object.class, Collections.emptyList(), new GraphFactory(), null)), null);
    public final ArrayMap<CloudResult, LoadRoute> cache = new ArrayMap<>();
    public final AtomicReference<CloudResult> pendingKey = new AtomicReference<>();

    public final void register(Class<?> cls, Class<?> cls2, Class<?> cls3, LoadRoute route) {
        // ArrayMap is not thread-safe. Writers lock the map itself, and readers must lock the same
        // object.
        synchronized (this.cache) {
            this.cache.put(new CloudResult(cls, cls2, cls3), route == null ? EMPTY_FACTORY : route);
        }
    }
}
