/*
 * Pre-draw hook that ViewTarget.getSize installs on a SizeDeterminer while a view's size is
 * unknown. On each pre-draw it re-measures, and once both dimensions are usable it passes them to
 * every queued callback and unregisters itself. It holds the determiner only weakly, so it does
 * not keep the determiner or its view alive, and after collection it does nothing. Returning true
 * lets every draw proceed.
 */
package app.image.target;

import com.bumptech.glide.request.target.SizeReadyCallback;
import android.util.Log;
import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import com.bumptech.glide.request.SingleRequest;

/**
 * The type Pre draw listener.
 */
public final class PreDrawListener implements ViewTreeObserver.OnPreDrawListener {

    public final WeakReference sizeDeterminerRef;

    /**
     * Instantiates a new Pre draw listener.
     *
     * @param sizeDeterminer the size determiner
     */
    public PreDrawListener(SizeDeterminer sizeDeterminer) {
        sizeDeterminerRef = new java.lang.ref.WeakReference(sizeDeterminer);
    }

    @Override
    public final boolean onPreDraw() {
        if (Log.isLoggable("ViewTarget", 2)) {
            Log.v("ViewTarget", "OnGlobalLayoutListener called attachStateListener=" + this);
        }
        Object result = sizeDeterminerRef.get();
        if (result != null) {
            SizeDeterminer sizeDeterminer = (SizeDeterminer) result;
            if (!sizeDeterminer.callbacks.isEmpty()) {
                int currentWidth = sizeDeterminer.getTargetWidth();
                int currentHeight = sizeDeterminer.getTargetHeight();
                // A size is still pending when it is zero or negative, except Integer.MIN_VALUE;
                // for example, width 0 keeps waiting, while 300 by 200 proceeds.
                boolean wrapContentWidth = (currentWidth <= 0) && (currentWidth != Integer.MIN_VALUE);
                boolean wrapContentHeight = (currentHeight <= 0) && (currentHeight != Integer.MIN_VALUE);

                if (wrapContentWidth || wrapContentHeight) {
                    return true;
                }
                // Iterating a copy keeps the loop valid if a callback changes the list, for
                // example through ViewTarget.removeCallback.
                for (Object item : new ArrayList<>(sizeDeterminer.callbacks)) {
                    SizeReadyCallback callback = (SizeReadyCallback) item;
                    ((SingleRequest) callback).onSizeReady(currentWidth, currentHeight);
                }
                ViewTreeObserver viewTreeObserver = sizeDeterminer.view.getViewTreeObserver();
                if (viewTreeObserver.isAlive()) {
                    viewTreeObserver.removeOnPreDrawListener(sizeDeterminer.preDrawListener);
                }
                // Clearing the field lets a later getSize install a fresh listener.
                sizeDeterminer.preDrawListener = null;
                sizeDeterminer.callbacks.clear();
            }
        }
        return true;
    }
}
