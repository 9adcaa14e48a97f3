/*
 * Displays a bitmap fitted inside the view and edits its saturation, brightness, contrast and
 * colour temperature through one ColorMatrix, applied as the paint's colour filter. Each setter
 * turns a 0–100 progress value into its parameter, clamps it and calls updateColorMatrix with an
 * index that rebuilds only that component. All four components are then multiplied into
 * combinedMatrix in a fixed order, so earlier edits persist. onMeasure letterboxes the bitmap into
 * destRect, onDraw paints it with the current filter, and getBitmap repaints the full-size bitmap
 * with the same filter to export the result; the display getters map values back to progress.
 */
package com.renrafen.selvator.imageengine;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;

import render.ReachExtremesListener;

import com.cam.pdf.R;

public class PhotoEnhanceView extends View {
    public final Paint paint;
    public final Rect srcRect;
    public final RectF destRect;
    /**
     * Built lazily on the first updateColorMatrix call; a component that has not been set yet
     * stays the identity matrix and so has no effect.
     */
    public ColorMatrix combinedMatrix;
    public ColorMatrix saturationMatrix;
    public ColorMatrix contrastMatrix;
    public ColorMatrix brightnessMatrix;
    public ColorMatrix temperatureMatrix;
    public Bitmap bitmap;
    public ColorMatrixColorFilter colorFilter;

    public float saturation = 1;//饱和度 ,0 灰色图像 , 1 原始彩色图像
    public float brightness = 0;//亮度，[-128,128]
    public float contrast = 1;
    /**
     * Kept in hundreds of kelvin: 69 means 6900 K, which is what progress 50 produces.
     */
    public int colorTemperature = 69;

    /**
     * Channel gains out of 255 for the temperature matrix; they take effect only once
     * updateColorMatrix(3) runs.
     */
    public int redGain = 247;
    public int greenGain = 245;
    public int blueGain = 255;

    public PhotoEnhanceView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        combinedMatrix = null;
        saturationMatrix = null;
        contrastMatrix = null;
        brightnessMatrix = null;
        temperatureMatrix = null;
        srcRect = new Rect();
        destRect = new RectF();
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Before layout gives a width there is nothing to fit.
        if (getMeasuredWidth() == 0) return;

        int maxWidth = getMeasuredWidth();
        int maxHeight = getMeasuredHeight();

        if (bitmap == null) return;
        int bmpWidth = bitmap.getWidth();
        int bmpHeight = bitmap.getHeight();

        int startX;
        int startY;
        int endX;
        int endY;

        // Compares aspect ratios to find the limiting side. A 1000x1000 view with a 2000x1000
        // bitmap gives 1.0 < 2.0, so the width fills 1000, the height becomes 500 and startY is
        // 250, giving destRect (0, 250, 1000, 750).
        if (maxWidth * 1.f / maxHeight < bmpWidth * 1.f / bmpHeight) {
            startX = 0;
            endX = maxWidth;
            float ratio = bmpHeight * 1.f / bmpWidth;
            int viewHeight = (int) (endX * ratio);
            startY = (maxHeight - viewHeight) / 2;
            endY = startY + viewHeight;
        } else {
            // The view is relatively wider than the bitmap, so the height fills the view and the
            // image is centred horizontally.
            startY = 0;
            endY = maxHeight;
            float ratio = bmpWidth * 1.f / bmpHeight;
            int viewWidth = (int) (endY * ratio);
            startX = (maxWidth - viewWidth) / 2;
            endX = startX + viewWidth;
        }

        destRect.set(startX, startY, endX, endY);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Set on every draw because getBitmap shares this paint.
        paint.setColorFilter(colorFilter);
        Bitmap bitmap = this.bitmap;
        // Drawing a recycled bitmap throws, so it is skipped.
        if (bitmap != null && !bitmap.isRecycled()) {
            canvas.drawBitmap(bitmap, srcRect, destRect, paint);
        }
    }

    /**
     * order selects the component to rebuild: 0 for saturation, 1 for brightness, 2 for contrast
     * and 3 for temperature. Any other value just recombines the current matrices.
     */
    public final void updateColorMatrix(int order) {

        if (combinedMatrix == null) {
            combinedMatrix = new ColorMatrix();
        }
        if (saturationMatrix == null) {
            saturationMatrix = new ColorMatrix();
        }
        if (contrastMatrix == null) {
            contrastMatrix = new ColorMatrix();
        }
        if (brightnessMatrix == null) {
            brightnessMatrix = new ColorMatrix();
        }
        if (temperatureMatrix == null) {
            temperatureMatrix = new ColorMatrix();
        }

        switch (order) {
            case 0: {
                saturationMatrix.reset();
                saturationMatrix.setSaturation(saturation);
                break;
            }
            case 1: {
                brightnessMatrix.reset();
                // Brightness is added to each RGB channel as an offset on the 0–255 scale.
                brightnessMatrix.set(new float[]{
                        1, 0, 0, 0, brightness,
                        0, 1, 0, 0, brightness,
                        0, 0, 1, 0, brightness,
                        0, 0, 0, 1, 0,
                });
                break;
            }
            case 2: {
                float scale = contrast;
                // Scales around 128 so that mid-grey stays fixed: contrast 1.5 gives a translate
                // of -64, and 128 * 1.5 - 64 = 128.
                float translate = (1.f - scale) * 128.f;
                contrastMatrix.reset();
                contrastMatrix.set(new float[]{
                        scale, 0, 0, 0, translate,
                        0, scale, 0, 0, translate,
                        0, 0, scale, 0, translate,
                        0, 0, 0, 1, 0,
                });
                break;
            }
            case 3: {
                temperatureMatrix.reset();
                // Dividing each gain by 255 scales its channel, so a gain of 255 leaves that
                // channel unchanged.
                temperatureMatrix.set(new float[]{
                        redGain * 1.0f / 255, 0, 0, 0, 0,
                        0, greenGain * 1.0f / 255, 0, 0, 0,
                        0, 0, blueGain * 1.0f / 255, 0, 0,
                        0, 0, 0, 1, 0,
                });
                break;
            }
        }

        // postConcat applies each matrix after the ones before it, so the order is saturation,
        // then brightness, then contrast, then temperature.
        combinedMatrix.reset();
        combinedMatrix.postConcat(saturationMatrix);
        combinedMatrix.postConcat(brightnessMatrix);
        combinedMatrix.postConcat(contrastMatrix);
        combinedMatrix.postConcat(temperatureMatrix);

        // A new filter object is created because the paint holds its own reference; postInvalidate
        // also works off the UI thread.
        colorFilter = new ColorMatrixColorFilter(combinedMatrix);

        // 刷新重绘
        postInvalidate();
    }

    public void setOnReachExtremesListener(ReachExtremesListener listener) {
    }

    public void setBitmap(Bitmap bitmap) {
        // A null bitmap keeps the current one and only shows an error toast.
        if (null != bitmap) {
            this.bitmap = bitmap;
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            // The whole bitmap is the source; requestLayout makes onMeasure recompute destRect for
            // the new aspect ratio.
            srcRect.set(0, 0, width, height);
            requestLayout();
            invalidate();
        } else {
            Toast.makeText(getContext(), R.string.unknown_error, Toast.LENGTH_SHORT).show();
        }
    }

    public void setSaturation(int progress) {
        // Progress 0–100 maps to 0–2, so 50 gives 1, the unchanged image; the clamps cover
        // progress outside that range.
        saturation = progress / 100.f * 2.f;
        if (saturation < 0f) {
            saturation = 0f;
        }
        if (saturation > 2.f) {
            saturation = 2.f;
        }
        updateColorMatrix(0);
    }

    public float getSaturation() {
        return saturation;
    }

    public int getSaturationDisplay() {
        // Inverse of setSaturation: a saturation of 1 gives 50 and 2 gives 100.
        return 50 + (int) (50 * (saturation - 1.f));
    }

    public void setBrightness(int progress) {
        // Progress 0 gives -128, 50 gives 0 and 100 gives 128.
        brightness = progress / 100.f * 256.f - 128;
        if (brightness < -128) brightness = -128;
        if (brightness > 128) brightness = 128;
        updateColorMatrix(1);
    }

    public float getBrightness() {
        return brightness;
    }

    public int getBrightnessDisplay() {
        // 0.39 approximates 50/128, so a brightness of 128 rounds to 100 and -128 rounds to 0.
        return 50 + (int) Math.round(.39 * brightness);
    }

    public void setContrast(int progress) {

        // Progress 0 gives 0.5, 50 gives 1 (unchanged) and 100 gives 1.5.
        contrast = progress / 100.f + .5f;
        if (contrast < .5f) contrast = .5f;
        if (contrast > 1.5f) contrast = 1.5f;
        updateColorMatrix(2);

    }

    public float getContrast() {
        return contrast;
    }

    public int getContrastDisplay() {
        return 50 + (int) (contrast * 100 - 100);
    }

    public void setColorTemperature(int progress) {

        // Simplifies to 119 - progress, so progress 0 gives 11900 K, 50 gives 6900 K and 100 gives
        // 1900 K.
        colorTemperature = (19 + progress) - (19 + progress - 69) * 2;
        colorTemperature *= 100;
        if (colorTemperature < 1900) colorTemperature = 1900;
        if (colorTemperature > 11900) colorTemperature = 11900;

        // Per-channel gains derived from the temperature in hundreds
        colorTemperature /= 100;
        // Above 66 the red gain falls as the temperature rises; at the default of 69 it is 329.70
        // * 9^-0.1332 ≈ 246.
        if (colorTemperature <= 66) {
            redGain = 255;
        } else {
            double redDouble = colorTemperature;
            redDouble -= 60;
            redDouble = 329.698727446 * (Math.pow(redDouble, -0.1332047592));
            redGain = (int) redDouble;
            if (redGain < 0) redGain = 0;
            if (redGain > 255) redGain = 255;
        }

        // Green uses a logarithm up to 66 and a power curve above it; at 69 it is 288.12 *
        // 9^-0.0755 ≈ 244.
        if (colorTemperature <= 66) {
            double greenDouble = colorTemperature;
            greenDouble = 99.4708025861 * Math.log(greenDouble) - 161.1195681661;
            greenGain = (int) greenDouble;
            if (greenGain < 0) greenGain = 0;
            if (greenGain > 255) greenGain = 255;
        } else {
            double greenDouble = colorTemperature;
            greenDouble -= 60;
            greenDouble = 288.1221695283 * (Math.pow(greenDouble, -0.0755148492));
            greenGain = (int) greenDouble;
            if (greenGain < 0) greenGain = 0;
            if (greenGain > 255) greenGain = 255;

        }

        // Blue is at full gain from 66 upward and zero at the floor of 19; at 40 it is 138.52 * ln
        // 30 - 305.04 ≈ 166.
        if (colorTemperature >= 66) {
            blueGain = 255;
        } else if (colorTemperature <= 19) {
            blueGain = 0;
        } else {
            double blueDouble = colorTemperature;
            blueDouble -= 10;
            blueDouble = 138.5177312231 * Math.log(blueDouble) - 305.0447927307;
            blueGain = (int) blueDouble;
            if (blueGain < 0) blueGain = 0;
            if (blueGain > 255) blueGain = 255;
        }
        updateColorMatrix(3);
    }

    public int getColorTemperature() {
        // Converts the stored hundreds back to kelvin.
        return colorTemperature * 100;
    }

    public int getColorTemperatureDisplay() {
        // Equals 119 - colorTemperature, which is the progress that setColorTemperature inverts,
        // so 69 gives 50.
        return 50 + (colorTemperature - 69) * -1;
    }

    public Bitmap getBitmap() {
        // Needs a bitmap from setBitmap. The copy has the bitmap's own size, not the view's, so
        // the edits are exported at full resolution.
        Bitmap bitmap = Bitmap.createBitmap(this.bitmap.getWidth(), this.bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint1 = paint;
        paint1.setColorFilter(colorFilter);
        canvas.drawBitmap(this.bitmap, 0, 0, paint1);
        return bitmap;
    }
}
