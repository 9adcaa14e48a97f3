package com.renrafen.selvator.pdf.view.subscaleview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import app.core.BitmapUtilKt;

/**
 * Shows a page image fitted to the view, decoded at a sample size that fits the view (or the
 * screen before the first layout). Listeners hear of the scale and centre once an image is shown.
 */
public class SubsamplingScaleImageView extends AppCompatImageView {

    /** Told when the shown scale or centre changes; origin 0 means the change came from code. */
    public interface OnStateChangedListener {
        void onScaleChanged(float newScale, int origin);

        void onCenterChanged(PointF newCenter, int origin);
    }

    public OnStateChangedListener onStateChangedListener;
    public ImageSource source;

    public SubsamplingScaleImageView(Context context) {
        this(context, null);
    }

    public SubsamplingScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ImageView.ScaleType.FIT_CENTER);
    }

    public void setOnStateChangedListener(OnStateChangedListener listener) {
        this.onStateChangedListener = listener;
    }

    public void setImage(ImageSource imageSource) {
        this.source = imageSource;
        int size = Math.max(getWidth(), getHeight());
        if (size <= 0) {
            size = Math.max(getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().heightPixels);
        }
        Bitmap bitmap = imageSource.path == null ? null : BitmapUtilKt.decodeSampledBitmap(size, imageSource.path);
        setImageBitmap(bitmap);
        if (bitmap != null && onStateChangedListener != null) {
            onStateChangedListener.onScaleChanged(1f, 0);
            onStateChangedListener.onCenterChanged(new PointF(bitmap.getWidth() / 2f, bitmap.getHeight() / 2f), 0);
        }
    }
}
