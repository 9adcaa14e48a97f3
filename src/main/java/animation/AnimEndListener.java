package animation;

import android.view.View;

import androidx.core.view.ViewPropertyAnimatorListenerAdapter;

/**
 * End of the release animation of the pressable image buttons (mode 0 AlphaImageView, 1
 * ScaleImageView): a release inside the view counts as a click once the view is back to normal.
 */
public final class AnimEndListener extends ViewPropertyAnimatorListenerAdapter {
    public final View target;
    public final boolean tryClick;
    public final int mode;

    public AnimEndListener(View target, boolean tryClick, int mode) {
        this.target = target;
        this.tryClick = tryClick;
        this.mode = mode;
    }

    @Override
    public void onAnimationEnd(View view) {
        if (tryClick) {
            target.performClick();
        }
    }
}
