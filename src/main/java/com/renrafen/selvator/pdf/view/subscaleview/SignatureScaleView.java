package com.renrafen.selvator.pdf.view.subscaleview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import image.SignatureLoader;

/**
 * A page view that also draws the page's signatures and watermark, taken from its
 * SignatureLoader, over the shown image.
 */
public class SignatureScaleView extends SubsamplingScaleImageView {
    public final SignatureLoader signatureLoader = new SignatureLoader(this);
    public SignatureLoader bgListener;

    public SignatureScaleView(Context context) {
        super(context);
    }

    public SignatureScaleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBgListener(SignatureLoader listener) {
        this.bgListener = listener;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bgListener == null || !isReady()) {
            return;
        }
        // The area the scaled image takes inside the view.
        PointF topLeft = sourceToViewCoord(0, 0);
        PointF bottomRight = sourceToViewCoord(getSWidth(), getSHeight());
        if (topLeft == null || bottomRight == null) {
            return;
        }
        bgListener.draw(canvas, new RectF(topLeft.x, topLeft.y, bottomRight.x, bottomRight.y));
    }
}
