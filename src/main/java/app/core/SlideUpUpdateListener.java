package app.core;

import android.animation.ValueAnimator;
import android.view.View;

/** Case 0, the slide-up of SlideUpOnLayoutListener: moves the view to the animated Y offset. */
public final class SlideUpUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final View view;
    public final int type;

    public SlideUpUpdateListener(View view, int type) {
        this.view = view;
        this.type = type;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        view.setTranslationY((Float) animation.getAnimatedValue());
    }
}
