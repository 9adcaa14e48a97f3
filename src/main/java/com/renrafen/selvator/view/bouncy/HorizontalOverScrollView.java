/*
 * A HorizontalScrollView whose horizontal overscroll allowance depends on the time since the last
 * touch scroll. Touch-driven scrolls record a timestamp and get the full allowance. Later
 * non-touch scrolls, such as a fling settling, get an allowance reduced along a decelerating
 * curve. Vertical limits are passed through unchanged.
 */
package com.renrafen.selvator.view.bouncy;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.HorizontalScrollView;

public class HorizontalOverScrollView extends HorizontalScrollView {
    public long lastScrollTime;
    public int maxOverScroll;
    public int animDuration;
    public DecelerateInterpolator interpolator;

    public HorizontalOverScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The full allowance is a third of the screen width in pixels; for example, a 1080 px wide
        // screen gives 360.
        maxOverScroll = context.getResources().getDisplayMetrics().widthPixels / 3;
        animDuration = context.getResources()
                              .getInteger(android.R.integer.config_mediumAnimTime);
        interpolator = new DecelerateInterpolator();
    }

    // After a touch, the allowed horizontal overscroll shrinks to zero over animDuration
    @Override
    public final boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
        int overScroll = maxOverScroll;
        if (isTouchEvent) {
            lastScrollTime = AnimationUtils.currentAnimationTimeMillis();
        } else {
            long timeSinceLastScroll = AnimationUtils.currentAnimationTimeMillis() - lastScrollTime;
            // Elapsed time is capped at one duration. For example, half the duration gives input
            // 0.5, the default DecelerateInterpolator returns 0.75, and 360 shrinks to 360 - 270 =
            // 90.
            float progress = interpolator.getInterpolation(Math.min(1f, timeSinceLastScroll / (float) animDuration));
            progress = progress > 1 ? 1 : progress;
            overScroll = (int) (overScroll - overScroll * progress);
            overScroll = overScroll < 0 ? 0 : overScroll;
        }
        return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, overScroll, maxOverScrollY, isTouchEvent);
    }
}
