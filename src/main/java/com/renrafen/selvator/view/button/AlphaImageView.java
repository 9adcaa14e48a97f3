/*
 * An image button that shows a press by fading. Touch-down animates alpha to half, and release or
 * cancel animates it back to fully opaque through animateAlpha. The listener created there is told
 * whether the release ended inside the view's visible area; a cancel always reports false.
 */
package com.renrafen.selvator.view.button;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.view.ViewCompat;

import com.facebook.share.internal.d_2;

import animation.AnimEndListener;

public class AlphaImageView extends AppCompatImageView {
    public final float pressedAlpha;

    public AlphaImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pressedAlpha = 0.5f;
    }

    @Override public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    /**
     * Restores full opacity over 80 ms and hands AnimEndListener this view, the click flag and the
     * value 0.
     */
    public final void animateAlpha(boolean tryClick) {
        ViewCompat.animate(AlphaImageView.this)
                .alpha(1.0f)
                .setListener(new AnimEndListener(this, tryClick, 0))
                .setDuration(80)
                .start();
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // A disabled view returns false, so the gesture is not consumed and no fade starts.
        if (!isEnabled()) {
            return false;
        }
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                ViewCompat.animate(this)
                        .alpha(pressedAlpha)
                        .setDuration(80)
                        .start();
                break;
            case MotionEvent.ACTION_UP:
                // getLocalVisibleRect fills r with the unclipped part of the view in its own
                // coordinates, so a release over a clipped region counts as outside.
                Rect r = new Rect();
                getLocalVisibleRect(r);
                d_2.i("AlphaImageView", "getVisible: " + r.left + ":" + r.top);
                // A release counts as a click only if the touch point lies inside the view's
                // visible rect, both in the view's own coordinates.
                boolean result = r.contains((int) event.getX(), (int) event.getY());
                d_2.i(this, "onTouchEvent: " + event.getRawX() + ":" + event.getRawY());
                animateAlpha(result);
                break;
            case MotionEvent.ACTION_CANCEL:
                animateAlpha(false);
                break;
        }
        // Returning true for every action, DOWN included, keeps this view as the gesture's target,
        // so the UP or CANCEL that restores alpha reaches it.
        return true;
    }
}
