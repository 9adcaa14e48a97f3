package app.media.thumb;

import android.content.ContentResolver;

import cache.ThumbnailCache;
import common.AppContextHolder;

import java.util.ArrayList;
import java.util.List;

public final class ThumbnailLoader {
    public final ThumbnailSource source;
    public final ThumbnailCache cache;
    public final ContentResolver resolver;
    public final List items;

    static {
        // Runs once when the class loads. The created instance is not kept.
        new AppContextHolder(1);
    }

    public ThumbnailLoader(ArrayList items, ThumbnailSource source, ThumbnailCache cache, ContentResolver cr) {
        this.source = source;
        this.cache = cache;
        this.resolver = cr;
        // The list is stored as given, so later changes by the caller show through here.
        this.items = items;
    }
}
