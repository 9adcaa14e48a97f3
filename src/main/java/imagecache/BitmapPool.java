package imagecache;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * A small in-memory cache of decoded bitmaps by file path, holding at most maxSize of them.
 * Callers that fill it lock on the pool.
 */
public final class BitmapPool {
    public final LruCache<String, Bitmap> cache;

    public BitmapPool(int maxSize) {
        this.cache = new LruCache<>(maxSize);
    }

    public Bitmap get(String path) {
        return cache.get(path);
    }
}
