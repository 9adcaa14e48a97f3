/*
 * Clears the owning CloudListAdapter's animateNewItems flag on the next global layout pass of the
 * view tree it is registered on.
 */
package com.renrafen.selvator.ui.restore;

import android.view.ViewTreeObserver;

public final class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final CloudListAdapter owner;

    public GlobalLayoutListener(CloudListAdapter owner) {
        this.owner = owner;
    }

    @Override
    public final void onGlobalLayout() {
        CloudListAdapter owner = this.owner;
        owner.animateNewItems = false;
    }
}
