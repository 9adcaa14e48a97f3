/*
 * Holds the dependencies a thumbnail loader works with: a thumbnail source, a Glide ArrayPool, a
 * content resolver and the item list, all set at construction. Loading the class constructs an
 * AppContextHolder with argument 1.
 */
package app.media.thumb;

import android.content.ContentResolver;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import app.AppContextHolder;

import java.util.ArrayList;
import java.util.List;

public final class ThumbnailLoader {
    public final ThumbnailSource source;
    public final ArrayPool cache;
    public final ContentResolver resolver;
    public final List items;

    static {
        new AppContextHolder(1);
    }

    public ThumbnailLoader(ArrayList items, ThumbnailSource source, ArrayPool cache, ContentResolver cr) {
        this.source = source;
        this.cache = cache;
        this.resolver = cr;
        this.items = items;
    }
}
