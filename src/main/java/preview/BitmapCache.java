/*
 * LRU cache of bitmaps keyed by string, capped at 31457280 bytes (30 MiB), measured as row bytes
 * times height.
 */
package preview;

import android.graphics.Bitmap;
import android.util.LruCache;

public final class BitmapCache extends LruCache<String, Bitmap> {

    public BitmapCache() {
        super(31457280);
    }

    @Override
    public int sizeOf(String key, Bitmap value) {
        return value == null ? -1 : value.getRowBytes() * value.getHeight();
    }
}
