package com.renrafen.selvator.view.recycler;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.recyclerview.widget.RecyclerView;

import app.core.ViewAnimatorListener;
import app.recycler.ZoomScaleListener;

/**
 * A list the user can pinch to zoom between minScale and maxScale, drawn scaled about the pinch
 * focus. A zoom that ends at or below the default scale (resetThreshold) springs back to it.
 */
public class ZoomRecyclerView extends RecyclerView {
    public float scale = 1f;
    public float resetThreshold = 1f;
    public float minScale = 0.5f;
    public float maxScale = 4f;
    public float focusX;
    public float focusY;
    public float translateX;
    public float translateY;
    public float scaledCenterX;
    public float scaledCenterY;
    public int viewWidth;
    public int viewHeight;
    public boolean scaling;
    public boolean animating;
    private final ScaleGestureDetector scaleDetector;

    public ZoomRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ZoomScaleListener(this));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        scaleDetector.onTouchEvent(e);
        return super.onTouchEvent(e) || scaling;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        canvas.save();
        canvas.translate(translateX, translateY);
        canvas.scale(scale, scale);
        super.dispatchDraw(canvas);
        canvas.restore();
    }

    /** Animates the scale from from to to about the current focus point. */
    public void animateScaleTo(float from, float to) {
        ValueAnimator animator = ValueAnimator.ofFloat(from, to);
        animator.setDuration(300);
        animator.addUpdateListener(animation -> {
            scale = (Float) animation.getAnimatedValue();
            translateX = focusX * (1 - scale);
            translateY = focusY * (1 - scale);
            invalidate();
        });
        animator.addListener(new ViewAnimatorListener(this, 1));
        animator.start();
    }
}
