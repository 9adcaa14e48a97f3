/*
 * Slides a view up into place once layout gives the anchor a real size. On that first sized layout
 * the listener removes itself, so the animation runs once. It then starts the target one full
 * height down and runs a 400 ms ValueAnimator from there to 0, feeding a SlideUpUpdateListener.
 */
package app.core;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class SlideUpOnLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final View anchorView;
    public final View targetView;

    public SlideUpOnLayoutListener(ConstraintLayout anchorView, ConstraintLayout targetView) {
        this.anchorView = anchorView;
        this.targetView = targetView;
    }

    @Override
    public final void onGlobalLayout() {
        // Layout passes that leave the anchor at zero width or height are ignored, and the
        // listener stays registered for the next one.
        if (this.anchorView.getMeasuredWidth() > 0 && this.anchorView.getMeasuredHeight() > 0) {
            this.anchorView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            View view = this.targetView;
            view.clearAnimation();
            view.setAnimation(null);
            // Example: a 300 px tall target starts 300 px below its laid-out position.
            float f = (float) this.targetView.getHeight();
            this.targetView.setTranslationY(f);
            ValueAnimator ofFloat = ValueAnimator.ofFloat(new float[]{f, 0.0f});
            ofFloat.setDuration(400);
            ofFloat.addUpdateListener(new SlideUpUpdateListener(this.targetView, 0));
            ofFloat.start();
        }
    }
}
