package guide;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.bumptech.glide.c_2;
import com.cam.pdf.R;

import app.lazy.SynchronizedLazy;

/**
 * The first-run guide: one per process, created on first use. Each step is shown once; c_2 keeps
 * the shown flag of every step key in the preferences.
 */
public final class GuideHelper {
    public static final SynchronizedLazy instance = new SynchronizedLazy(GuideHelper::new);
    public static final SynchronizedLazy lazyInstance = instance;

    /** Set at start when all four steps were shown before. */
    public boolean guideShown;
    /** Offset of the guide below the status bar, set at start. */
    public int statusBarHeight;
    /** Whether any document exists, read while the guide is prepared at start. */
    public boolean store;

    public final boolean shouldShowGuide(Context context, String key) {
        return !guideShown && !c_2.L(context, key);
    }

    public final boolean shouldShow(Context context, String key) {
        return shouldShowGuide(context, key);
    }

    /**
     * Step 1 points at the home camera button, for a user who has no document yet.
     */
    public final void showCameraGuide(Context context, View anchor) {
        if (store || !(context instanceof Activity) || !shouldShowGuide(context, "show_guide_step1")) {
            return;
        }
        c_2.f0(context, "show_guide_step1");
        View guideView = LayoutInflater.from(context).inflate(R.layout.layout_guide_step1, null);
        anchor.postDelayed(new GuideRunnable((Activity) context, guideView, anchor, this, 0), 100L);
    }
}
