package cache;

import android.graphics.Bitmap;

/** A rendered piece of a page, held by the bitmap cache until it is evicted and recycled. */
public class BitmapPart {
    public Bitmap bitmap;
}
