/*
 * Glide bitmap transformation that crops the centre of an image into a circle and draws a coloured
 * ring along its edge. The ring width is read from the device density at construction. The disk
 * cache key includes that width, so results made with different widths are cached separately.
 */
package app.ui;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import com.bumptech.glide.c_2;

import java.nio.charset.Charset;
import java.security.MessageDigest;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

public final class BorderedCircleTransformation extends BitmapTransformation {

    public final String cacheKey = BorderedCircleTransformation.class.getName();

    /**
     * Two density-independent pixels converted to device pixels, for example 6.0 on a screen with
     * density 3.0.
     */
    public final float borderWidth;

    public final Paint borderPaint;

    public BorderedCircleTransformation(int color) {
        this.borderWidth = Resources.getSystem().getDisplayMetrics().density * 2;
        Paint paint = new Paint();
        paint.setDither(true);
        paint.setAntiAlias(true);
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(borderWidth);
        this.borderPaint = paint;
    }

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        c_2.n(messageDigest, "messageDigest");
        // With a width of 6.0 the suffix is "60.0", appended to the class name before hashing.
        String str = cacheKey + (borderWidth * 10);
        Charset charset = Key.CHARSET;
        c_2.m(charset, "CHARSET");
        byte[] bytes = str.getBytes(charset);
        c_2.m(bytes, "getBytes(...)");
        messageDigest.update(bytes);
    }

    @Override
    public final Bitmap transform(BitmapPool pool, Bitmap bitmap, int targetWidth, int targetHeight) {
        c_2.n(pool, "pool");
        c_2.n(bitmap, "toTransform");
        // The square side is the shorter edge minus half the ring width, truncated to an int. A
        // 400x300 bitmap with a 6.0 ring gives 297, cropped from offset (51, 1).
        float min = (float) Math.min(bitmap.getWidth(), bitmap.getHeight());
        float halfBorder = borderWidth / 2;
        int size = (int) (min - halfBorder);
        Bitmap createBitmap = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - size) / 2, (bitmap.getHeight() - size) / 2, size, size);
        c_2.m(createBitmap, "createBitmap(source, x, y, size, size)");
        // Reuses a pooled ARGB_8888 bitmap of exactly this size when one is available, and
        // allocates a new one otherwise.
        Bitmap pooled = pool.get(size, size, Bitmap.Config.ARGB_8888);
        if (pooled == null) {
            pooled = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        }
        c_2.k(pooled);
        Canvas canvas = new Canvas(pooled);
        Paint paint = new Paint();
        Shader.TileMode tileMode = Shader.TileMode.CLAMP;
        paint.setShader(new BitmapShader(createBitmap, tileMode, tileMode));
        paint.setAntiAlias(true);
        float radius = ((float) size) / 2.0f;
        canvas.drawCircle(radius, radius, radius, paint);
        Paint paint2 = this.borderPaint;
        if (paint2 != null) {
            // The stroke is centred on its path, so the ring radius is inset by half the width to
            // keep it inside the bitmap. With size 297 and width 6.0, the ring is drawn at radius
            // 145.5 and reaches out to 148.5.
            canvas.drawCircle(radius, radius, radius - halfBorder, paint2);
        }
        return pooled;
    }
}
