package bitmap;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.util.Size;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.io.File;

import app.core.BitmapUtilKt;
import kotlin.jvm.functions.Function1;

/**
 * Decoding of page images with a bounded size, and the thumbnails of the document lists.
 */
public final class BitmapSampler {
    public static final BitmapSampler INSTANCE = new BitmapSampler();
    public static final BitmapSampler instance = INSTANCE;
    public static final BitmapSampler DEFAULT = INSTANCE;

    /** Longest side, in pixels, that decode keeps. */
    public static final int MAX_DECODE_SIZE = 3000;

    private BitmapSampler() {
    }

    /**
     * Decodes the image at path upright, scaled down so its longer side is at most
     * MAX_DECODE_SIZE. Null when the file is missing or can't be decoded.
     */
    public Bitmap decode(String path) {
        return BitmapUtilKt.decodeSampledBitmap(MAX_DECODE_SIZE, path);
    }

    public Bitmap load(String path) {
        return decode(path);
    }

    /** The largest power of two that keeps the decoded image at least reqWidth x reqHeight. */
    public int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int sampleSize = 1;
        int width = options.outWidth;
        int height = options.outHeight;
        while (width / (sampleSize * 2) >= reqWidth && height / (sampleSize * 2) >= reqHeight) {
            sampleSize *= 2;
        }
        return sampleSize;
    }

    /** size scaled to fit maxSize on its longer side, keeping its aspect; a smaller size is kept. */
    public static Size getTargetSize(Size size, int maxSize) {
        int longer = Math.max(size.getWidth(), size.getHeight());
        if (longer <= maxSize || longer <= 0) {
            return size;
        }
        float scale = (float) maxSize / longer;
        return new Size(Math.max(1, Math.round(size.getWidth() * scale)), Math.max(1, Math.round(size.getHeight() * scale)));
    }

    public static Size scaleSize(Size size, int maxSize) {
        return getTargetSize(size, maxSize);
    }

    /**
     * JPEG quality for saving bitmap: 100 when its longer side is within maxSize, lower in
     * proportion for larger images, but not below 50.
     */
    public static int computeQuality(Bitmap bitmap, int maxSize) {
        int longer = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longer <= maxSize) {
            return 100;
        }
        return Math.max(50, 100 * maxSize / longer);
    }

    public static void display(Bitmap bitmap, ImageView imageView) {
        imageView.setImageBitmap(bitmap);
    }

    /**
     * Loads the image file at path into imageView, or shows placeholderRes when there is none or
     * it can't be loaded. onLoaded receives true when the image was shown.
     */
    public static void loadThumbnail(String path, ImageView imageView, int placeholderRes, Function1<? super Boolean, ?> onLoaded) {
        if (path == null || !new File(path).exists()) {
            imageView.setImageResource(placeholderRes);
            onLoaded.invoke(false);
            return;
        }
        Glide.with(imageView)
                .load(new File(path))
                .error(placeholderRes)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        onLoaded.invoke(false);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        onLoaded.invoke(true);
                        return false;
                    }
                })
                .into(imageView);
    }

    public static void loadCover(String path, ImageView imageView, int placeholderRes, Function1<? super Boolean, ?> onLoaded) {
        loadThumbnail(path, imageView, placeholderRes, onLoaded);
    }
}
