package app.drawable;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import app.animation.AnimatedFrameDrawable;
import app.animation.FrameLoader;
import app.animation.FrameTarget;
import app.cache.BitmapRecycler;
import app.cache.ThumbnailCache;
import app.decoder.FrameDecoder;
import app.events.EventLogger;

import com.bumptech.glide.l_2;

/**
 * For type 0 the drawable is plain. getSize, recycle and getResourceClass cast every other type to
 * AnimatedFrameDrawable, but prepare does so only for type 1.
 */
public final class RecyclableDrawableWrapper extends DrawableWrapper {
    public final int type;

    public RecyclableDrawableWrapper(Drawable drawable, int i) {
        super(drawable);
        this.type = i;
    }

    @Override
    public final int getSize() {
        Drawable drawable = this.drawable;
        switch (this.type) {
            case 0: {
                int intrinsicWidth = drawable.getIntrinsicWidth();
                // Four bytes per pixel, so 100x50 gives 20000. max keeps an empty size at 1 or
                // more.
                return Math.max(1, drawable.getIntrinsicHeight() * intrinsicWidth * 4);
            }
            default: {
                FrameLoader loader = ((AnimatedFrameDrawable) drawable).state.frameLoader;
                FrameDecoder decoder = (FrameDecoder) loader.decoder;
                int size = decoder.data.limit() + decoder.pixels.length;
                // scratch is an int array, counted at 4 bytes per element.
                return decoder.scratch.length * 4 + size + loader.firstFrameSize;
            }
        }
    }

    @Override
    public final void recycle() {
        switch (this.type) {
            case 0:
                return;
            default:
                AnimatedFrameDrawable frameDrawable = (AnimatedFrameDrawable) this.drawable;
                // Stops playback and marks the drawable recycled before its loader is torn down.
                frameDrawable.stop();
                frameDrawable.recycled = true;
                FrameLoader loader = frameDrawable.state.frameLoader;
                loader.callbacks.clear();
                Bitmap firstFrame = loader.firstFrame;
                if (firstFrame != null) {
                    // The first frame goes back to the pool and the field is nulled, so a second
                    // recycle does not return it again.
                    loader.bitmapPool.put(firstFrame);
                    loader.firstFrame = null;
                }
                loader.running = false;
                FrameTarget current = loader.current;
                l_2 requestDispatcher = loader.requestManager;
                if (current != null) {
                    // The current, next and pending frame targets each go through the request
                    // manager and are then nulled.
                    requestDispatcher.b(current);
                    loader.current = null;
                }
                FrameTarget next = loader.next;
                if (next != null) {
                    requestDispatcher.b(next);
                    loader.next = null;
                }
                FrameTarget pending = loader.pending;
                if (pending != null) {
                    requestDispatcher.b(pending);
                    loader.pending = null;
                }
                FrameDecoder decoder = (FrameDecoder) loader.decoder;
                decoder.header = null;
                byte[] pixels = decoder.pixels;
                EventLogger eventLogger = decoder.bitmapProvider;
                // Arrays go back to the array cache only when there is one. Otherwise they are
                // dropped.
                if (pixels != null) {
                    ThumbnailCache cache = (ThumbnailCache) eventLogger.arrayCache;
                    if (cache != null) {
                        cache.release(pixels);
                    }
                }
                int[] scratch = decoder.scratch;
                if (scratch != null) {
                    ThumbnailCache cache = (ThumbnailCache) eventLogger.arrayCache;
                    if (cache != null) {
                        cache.release(scratch);
                    }
                }
                Bitmap previousFrame = decoder.previousFrame;
                if (previousFrame != null) {
                    ((BitmapRecycler) eventLogger.bitmapCache).put(previousFrame);
                }
                // Nulled whether or not a bitmap cache took it.
                decoder.previousFrame = null;
                decoder.data = null;
                decoder.firstFrameTransparent = null;
                byte[] block = decoder.block;
                if (block != null) {
                    ThumbnailCache cache = (ThumbnailCache) eventLogger.arrayCache;
                    if (cache != null) {
                        cache.release(block);
                    }
                }
                loader.cleared = true;
                return;
        }
    }

    @Override
    public final Class getResourceClass() {
        switch (this.type) {
            case 0:
                return this.drawable.getClass();
            default:
                return AnimatedFrameDrawable.class;
        }
    }

    @Override
    public final void prepare() {
        switch (this.type) {
            case 1:
                ((AnimatedFrameDrawable) this.drawable).state.frameLoader.firstFrame.prepareToDraw();
                return;
            default:
                Drawable drawable = this.drawable;
                if (drawable instanceof BitmapDrawable) {
                    ((BitmapDrawable) drawable).getBitmap().prepareToDraw();
                } else if (drawable instanceof AnimatedFrameDrawable) {
                    ((AnimatedFrameDrawable) drawable).state.frameLoader.firstFrame.prepareToDraw();
                }
                return;
        }
    }
}
