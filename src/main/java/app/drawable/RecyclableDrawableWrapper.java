package app.drawable;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.resource.gif.GifDrawable;

/**
 * For type 0 the drawable is plain. getSize, recycle and getResourceClass cast every other type to
 * GifDrawable, but initialize does so only for type 1.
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
            default:
                // The frame loader's size: decoder buffers plus the first frame.
                return ((GifDrawable) drawable).getSize();
        }
    }

    @Override
    public final void recycle() {
        switch (this.type) {
            case 0:
                return;
            default:
                GifDrawable frameDrawable = (GifDrawable) this.drawable;
                // Stops playback, then marks the drawable recycled and clears its frame loader:
                // frame targets, decoder buffers and the first frame go back to their pools.
                frameDrawable.stop();
                frameDrawable.recycle();
                return;
        }
    }

    @Override
    public final Class getResourceClass() {
        switch (this.type) {
            case 0:
                return this.drawable.getClass();
            default:
                return GifDrawable.class;
        }
    }

    @Override
    public final void initialize() {
        switch (this.type) {
            case 1:
                ((GifDrawable) this.drawable).getFirstFrame().prepareToDraw();
                return;
            default:
                Drawable drawable = this.drawable;
                if (drawable instanceof BitmapDrawable) {
                    ((BitmapDrawable) drawable).getBitmap().prepareToDraw();
                } else if (drawable instanceof GifDrawable) {
                    ((GifDrawable) drawable).getFirstFrame().prepareToDraw();
                }
                return;
        }
    }
}
