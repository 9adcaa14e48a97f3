/*
 * An image button that shows a press by shrinking. Touch-down scales it to 96% and sets pressed.
 * Release or cancel clears pressed and scales it back to full size through animateScale. On
 * release it tests the raw touch point against the view's on-screen bounds and passes the result
 * on to the end-of-animation listener; a cancel always passes false.
 */
package com.renrafen.selvator.view.button;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;

import animation.AnimEndListener;
import animation.ScaleDownListener;

public class ScaleImageView extends AppCompatImageView {
    /**
     * True only between a DOWN and the next UP or CANCEL.
     */
    public boolean pressed = false;

    public ScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returns to scale 1 over 100 ms and hands AnimEndListener this view, the click flag and the
     * value 1.
     */
    public final void animateScale(boolean tryClick) {
        ViewPropertyAnimatorCompat animator = ViewCompat.animate(this)
                                                        .scaleX(1.f)
                                                        .scaleY(1.f);

        animator.setListener(new AnimEndListener(this, tryClick, 1))
                .setDuration(100)
                .start();
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                pressed = true;
                ViewCompat.animate(this)
                          .scaleX(0.96f)
                          .scaleY(0.96f)
                        .setListener(new ScaleDownListener(this))
                        .setDuration(100)
                        .start();
                break;
            case MotionEvent.ACTION_UP:
                pressed = false;
                int[] location = new int[2];
                getLocationOnScreen(location);
                //x,y获取到的是角坐标
                float x = location[0];
                float y = location[1];
                // Bounds are built in screen coordinates to match getRawX and getRawY. For
                // example, a 50x40 view at (100, 200) gives (100, 200, 150, 240), so a raw touch
                // at (120, 230) counts as inside.
                RectF visibleRect = new RectF(x, y, x + getWidth(), y + getHeight());
                boolean contains = visibleRect.contains(event.getRawX(), event.getRawY());
                animateScale(contains);
                break;
            case MotionEvent.ACTION_CANCEL:
                pressed = false;
                animateScale(false);
                break;
        }
        return true;
    }
}
