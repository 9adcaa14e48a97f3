/* Stand-in for BaseRecyclerViewAdapterHelper 3's row appear animation (not served). */
package com.chad.library.adapter.base.animation;

import android.animation.Animator;
import android.view.View;

public interface BaseAnimation {
    Animator[] animators(View view);
}
