/*
 * Decodes an image Uri in two passes, opening the stream from the content resolver twice. The
 * first pass reads only the bounds and the second decodes at a power-of-two sample size.
 */
package app.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Parcelable;

import java.io.IOException;
import java.io.InputStream;

/** Decodes a picked image (a content or file Uri), at most 3000 px on its longer side. */
public final class BitmapDecoder {
    private static final int MAX_SIZE = 3000;

    public final Bitmap bitmap;

    private BitmapDecoder(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public static BitmapDecoder decode(Context context, Parcelable item) throws IOException {
        Uri uri = (Uri) item;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, decodeStream fills outWidth and outHeight without
        // allocating pixels.
        options.inJustDecodeBounds = true;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, options);
        }
        int sampleSize = 1;
        // Integer division: 7000 by 5000 gives 7000, 3500, then 1750, so sampleSize ends at 4.
        while (Math.max(options.outWidth, options.outHeight) / sampleSize > MAX_SIZE) {
            sampleSize *= 2;
        }
        // Fresh options, so the second pass decodes pixels instead of only bounds.
        options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            return new BitmapDecoder(BitmapFactory.decodeStream(in, null, options));
        }
    }
}
