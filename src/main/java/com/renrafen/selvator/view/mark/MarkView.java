/*
 * A view that draws a watermark text from fields for the text, color, font size in sp, alpha as a
 * percentage and a remove-logo flag. The constructor fills these fields from XML attributes, and
 * applyScannerInfo fills them from a ScannerInfo. The setters update the shared TextPaint, but
 * onDraw rebuilds size, color and alpha from the fields on every frame, scaled to the view width
 * against a 1080-wide reference. It then hands the canvas to ScannerHelper.drawWatermarkText.
 */
package com.renrafen.selvator.view.mark;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;

import com.renrafen.selvator.bean.ScannerInfo;
import com.cam.pdf.R;

import app.core.BitmapUtilKt;

import scan.editor.ScannerHelper;

/**
 * Draws the watermark text through ScannerHelper.drawWatermarkText, styled from XML attributes or a ScannerInfo.
 */
public final class MarkView extends View {
    public static final int DEFAULT_FLAGS = 0;
    public TextPaint paint;
    public int watermarkColor = Color.BLACK;//default
    public int watermarkFontSize;
    public String watermarkText;
    /**
     * A percentage, expected to be 0 to 100; it is converted to the paint's 0 to 255 range when
     * applied.
     */
    public int watermarkAlpha;

    public boolean removeLogo;

    public final TextPaint getPaint() {
        return this.paint;
    }

    public final void setPaint(TextPaint paint) {
        this.paint = paint;
    }

    public final boolean getRemoveLogo() {
        return this.removeLogo;
    }

    public final void setRemoveLogo(boolean removeLogo) {
        this.removeLogo = removeLogo;
    }

    public final int getWatermarkColor() {
        return this.watermarkColor;
    }


    public final int getWatermarkFontSize() {
        return this.watermarkFontSize;
    }


    public final String getWatermarkText() {
        return this.watermarkText;
    }

    public final void setWatermarkText(String text) {
        this.watermarkText = text;
        this.invalidate();
    }

    public final int getWatermarkAlpha() {
        return this.watermarkAlpha;
    }

    public final void setWatermarkAlpha(int alpha) {
        this.watermarkAlpha = alpha;
        // For example, 40 percent gives 40 * 255 / 100.0 = 102.
        int realAlpha = (int) (alpha * 255 / 100.0);
        this.paint.setAlpha(realAlpha);
    }


    public MarkView(Context context, AttributeSet attrs, int defaultsMask) {
        // bit 2 of defaultsMask drops the attribute set
        super(context, (defaultsMask & 2) != 0 ? null : attrs, 0);
        if ((defaultsMask & 2) != 0) {
            attrs = null;
        }
        this.paint = new TextPaint();
        TypedArray typedArray = context.obtainStyledAttributes(attrs, com.cam.pdf.R.styleable.MarkView);

        removeLogo = typedArray.getBoolean(0, false);
        setWatermarkText(typedArray.getString(4));
        setWatermarkColor(typedArray.getColor(2, ResourcesCompat.getColor(getResources(), R.color.black, null)));
        setWatermarkFontSize(typedArray.getInt(3, 12));
        setWatermarkAlpha(typedArray.getInt(1, 40));

        typedArray.recycle();
        TextPaint textPaint = this.paint;
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
        Typeface typeface = ResourcesCompat.getFont(context, R.font.roboto_bold);
        textPaint.setTypeface(typeface);
    }

    public MarkView(Context context, AttributeSet attrs) {
        // Passing 4 leaves bit 2 clear (4 & 2 == 0), so the XML attributes are kept.
        this(context, attrs, 4);
    }

    public final void applyScannerInfo(ScannerInfo scannerInfo, boolean forceRemoveLogo) {
        // The logo is removed when the info's type is 1, when the info asks for it, or when the
        // caller forces it; any one of these is enough.
        removeLogo = scannerInfo.type == 1 || scannerInfo.removeLogo || forceRemoveLogo;
        setWatermarkColor(scannerInfo.watermarkColor);
        setWatermarkFontSize(scannerInfo.watermarkFontSize);
        setWatermarkAlpha(scannerInfo.watermarkAlpha);
        setWatermarkText(scannerInfo.watermarkText);
    }

    public final void setWatermarkFontSize(int fontSize) {
        // An unchanged size returns early without touching the paint.
        if (watermarkFontSize == fontSize) {
            return;
        }
        watermarkFontSize = fontSize;
        getPaint().setTextSize(BitmapUtilKt.spToPxInt(watermarkFontSize));
    }

    public final void setWatermarkColor(int color) {
        if (watermarkColor == color) {
            return;
        }
        // A color of 0 is ignored and the previous color stays.
        if (color == 0)
            return;

        watermarkColor = color;
        paint.setColor(color);
        paint.setAlpha(watermarkAlpha);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        // 缩放倍数
        float scaleFactor = width / 1080f;
        paint.setTextSize(BitmapUtilKt.spToPxInt(watermarkFontSize) * scaleFactor);
        paint.setColor(watermarkColor);
        // Converts the percentage to 0 to 255 again, for example 40 * 2.55 = 102. Reapplying it
        // here overrides whatever the setters left on the paint.
        paint.setAlpha((int) (watermarkAlpha * 2.55f));
        ScannerHelper.drawWatermarkText(canvas, removeLogo, watermarkText, paint, scaleFactor,
                getWidth(), getHeight(), -40.0f, 100.0f, 80.0f);
    }
}
