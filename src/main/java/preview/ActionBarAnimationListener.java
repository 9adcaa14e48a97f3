package preview;

import android.animation.ValueAnimator;

import com.renrafen.selvator.ui.preview.PreviewActivity;

import app.databinding.PreviewBinding;

/**
 * Moves the scan preview's toolbar, and the document with it, to the animated value (an Int from
 * 0 to minus the toolbar's height when hiding, back to 0 when showing).
 */
public final class ActionBarAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final boolean hide;
    public final PreviewActivity activity;

    public ActionBarAnimationListener(boolean hide, PreviewActivity activity) {
        this.hide = hide;
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        float offset = ((Integer) animator.getAnimatedValue()).floatValue();
        PreviewBinding binding = (PreviewBinding) activity.getBinding();
        binding.toolbar.setTranslationY(offset);
        binding.pdfView.setTranslationY(offset);
    }
}
