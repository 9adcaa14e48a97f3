package com.renrafen.selvator.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.core.BitmapUtilKt;
import app.core.ThreadPoolUtil;
import listener.ActionListener;
import listener.IndexedListener;

/**
 * Shows an image fitted into the view, turned by degreesRotated, flipped and zoomed, with a
 * CropOverlayView on top whose window the user drags. getCroppedImage returns the part of the
 * image under the window at the image's own resolution.
 */
public class CropImageView extends FrameLayout {
    /** Longest side the image is loaded at. */
    private static final int MAX_SIZE = 2048;

    public final ImageView imageView;
    public final CropOverlayView cropOverlayView;
    public final Matrix imageMatrix = new Matrix();
    public Bitmap bitmap;
    public float zoom = 1.0f;
    public float zoomOffsetX;
    public float zoomOffsetY;
    public int degreesRotated;
    public int initialDegreesRotated;
    public boolean flipHorizontally;
    public boolean flipVertically;
    public ActionListener onSetImageUriCompleteListener;
    public IndexedListener onCropWindowChangedListener;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        addView(imageView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        cropOverlayView = new CropOverlayView(context, null);
        cropOverlayView.owner = this;
        addView(cropOverlayView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setOnSetImageUriCompleteListener(ActionListener listener) {
        this.onSetImageUriCompleteListener = listener;
    }

    public void setOnCropWindowChangedListener(IndexedListener listener) {
        this.onCropWindowChangedListener = listener;
    }

    /** Loads a file uri off the main thread, then shows it and tells the listener. */
    public void setImageUriAsync(final Uri uri) {
        final Handler handler = new Handler(Looper.getMainLooper());
        ThreadPoolUtil.cachedPool.execute(() -> {
            Bitmap loaded = null;
            Exception error = null;
            try {
                loaded = BitmapUtilKt.decodeSampledBitmap(MAX_SIZE, uri.getPath());
                if (loaded == null) {
                    error = new IllegalStateException("Failed to load " + uri);
                }
            } catch (Exception e) {
                error = e;
            }
            final Bitmap result = loaded;
            final Exception failure = error;
            handler.post(() -> {
                if (result != null) {
                    setBitmap(result);
                }
                if (onSetImageUriCompleteListener != null) {
                    onSetImageUriCompleteListener.onSetImageUriComplete(this, uri, failure);
                }
            });
        });
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        imageView.setImageBitmap(bitmap);
        degreesRotated = initialDegreesRotated;
        zoom = 1.0f;
        zoomOffsetX = 0.0f;
        zoomOffsetY = 0.0f;
        flipHorizontally = false;
        flipVertically = false;
        cropOverlayView.initializedCropWindow = false;
        if (getWidth() > 0 && getHeight() > 0) {
            applyImageMatrix(getWidth(), getHeight(), true, false);
        }
    }

    /** Turns the image by degrees (clockwise when positive) and fits the crop window to it again. */
    public void rotateImage(int degrees) {
        if (bitmap == null) {
            return;
        }
        degreesRotated = ((degreesRotated + degrees) % 360 + 360) % 360;
        cropOverlayView.initializedCropWindow = false;
        applyImageMatrix(getWidth(), getHeight(), true, false);
        cropOverlayView.notifyCropWindowChanged(false);
    }

    /**
     * Fits the turned and flipped image into width x height, then applies zoom and offset. The
     * overlay is bounded by the image; its window is set to the whole image when not yet
     * initialised.
     */
    public void applyImageMatrix(float width, float height, boolean center, boolean animate) {
        if (bitmap == null || width <= 0 || height <= 0) {
            return;
        }
        imageMatrix.reset();
        imageMatrix.postTranslate(-bitmap.getWidth() / 2f, -bitmap.getHeight() / 2f);
        imageMatrix.postRotate(degreesRotated);
        imageMatrix.postScale(flipHorizontally ? -1 : 1, flipVertically ? -1 : 1);
        RectF turned = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        Matrix turn = new Matrix();
        turn.postTranslate(-bitmap.getWidth() / 2f, -bitmap.getHeight() / 2f);
        turn.postRotate(degreesRotated);
        turn.mapRect(turned);
        float scale = Math.min(width / turned.width(), height / turned.height()) * zoom;
        imageMatrix.postScale(scale, scale);
        imageMatrix.postTranslate(width / 2f + zoomOffsetX, height / 2f + zoomOffsetY);
        imageView.setImageMatrix(imageMatrix);

        RectF bounds = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        imageMatrix.mapRect(bounds);
        bounds.intersect(0, 0, width, height);
        cropOverlayView.bounds.set(bounds);
        if (!cropOverlayView.initializedCropWindow) {
            cropOverlayView.resetCropWindow();
        }
        cropOverlayView.invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        applyImageMatrix(w, h, true, false);
    }

    /** The image under the crop window, turned and flipped as shown, at the loaded resolution. */
    public Bitmap getCroppedImage() {
        if (bitmap == null || !cropOverlayView.initializedCropWindow) {
            return null;
        }
        float[] values = new float[9];
        imageMatrix.getValues(values);
        // The on-screen size of one image pixel, whatever the rotation.
        float scale = (float) Math.hypot(values[Matrix.MSCALE_X], values[Matrix.MSKEW_Y]);
        RectF window = cropOverlayView.cropWindow;
        int outWidth = Math.max(1, Math.round(window.width() / scale));
        int outHeight = Math.max(1, Math.round(window.height() / scale));
        Bitmap out = Bitmap.createBitmap(outWidth, outHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        canvas.scale(1 / scale, 1 / scale);
        canvas.translate(-window.left, -window.top);
        canvas.drawBitmap(bitmap, imageMatrix, new Paint(Paint.FILTER_BITMAP_FLAG));
        return out;
    }
}
