/*
 * Animator listener with two roles chosen by variant. It either hides a view after its animation,
 * or keeps a ZoomRecyclerView's animating flag true while an animation runs.
 */
package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.renrafen.selvator.view.recycler.ZoomRecyclerView;

public final class ViewAnimatorListener extends AnimatorListenerAdapter {
    // 0 hides the target when the animation ends, 1 tracks the zoom animation state.
    public final int variant;
    public final View target;

    public ViewAnimatorListener(View view, int variant) {
        this.variant = variant;
        this.target = view;
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        // Animator.cancel calls onAnimationEnd after this method, so the flag is cleared twice.
        // For variant 0, that end call still hides the view after a cancel.
        switch (this.variant) {
            case 1:
                ((ZoomRecyclerView) this.target).animating = false;
                return;
            default:
                super.onAnimationCancel(animation);
                return;
        }
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        int i = this.variant;
        View view = this.target;
        switch (i) {
            case 0:
                view.setVisibility(View.GONE);
                return;
            // Every variant other than 0 reaches this cast, so the target must then be a
            // ZoomRecyclerView or a ClassCastException is thrown.
            default:
                ((ZoomRecyclerView) view).animating = false;
                return;
        }
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        switch (this.variant) {
            case 1:
                ((ZoomRecyclerView) this.target).animating = true;
                return;
            default:
                super.onAnimationStart(animation);
                return;
        }
    }
}
