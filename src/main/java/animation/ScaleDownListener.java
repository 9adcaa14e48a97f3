package animation;

import android.view.View;

import androidx.core.view.ViewPropertyAnimatorListenerAdapter;

import com.renrafen.selvator.view.button.ScaleImageView;

/**
 * End of ScaleImageView's press-down shrink: if the finger has already left by then, the view
 * grows back without a click.
 */
public final class ScaleDownListener extends ViewPropertyAnimatorListenerAdapter {
    public final ScaleImageView target;

    public ScaleDownListener(ScaleImageView target) {
        this.target = target;
    }

    @Override
    public void onAnimationEnd(View view) {
        if (!target.pressed) {
            target.animateScale(false);
        }
    }
}
