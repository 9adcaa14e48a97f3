/*
 * Target that shows loaded resources, placeholders and error drawables in an ImageView, and keeps
 * the current Request in the view's tag under tagId. It tracks an Animatable so that the resource
 * follows onStart and onStop. Size requests go through a SizeDeterminer: getSize answers at once
 * when both dimensions are usable, and otherwise queues the callback and installs one
 * PreDrawListener that delivers the size later. setResource casts this to ImageTarget, so every
 * instance must be an ImageTarget.
 */
package app.image.target;

import com.bumptech.glide.request.target.SizeReadyCallback;
import android.graphics.Bitmap;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.R;
import com.facebook.share.internal.d_2;

import java.util.ArrayList;

import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.SingleRequest;

/**
 * Base class for targets that wrap an {@link ImageView} and keep their request in the view's tag.
 */
public abstract class ViewTarget extends BaseTarget {

    /**
     * Tag ID used to store the current request in the View.
     */
    public static final int tagId = R.id.glide_custom_view_target_tag;

    /**
     * The view being wrapped.
     */
    public final View view;
    /**
     * Holds the pending size callbacks and the pre-draw listener, which it shares with
     * PreDrawListener.
     */
    public final SizeDeterminer sizeDeterminer;
    /**
     * Last resource that was Animatable, or null.
     */
    public Animatable animatable;

    /**
     * Instantiates a new View target.
     *
     * @param view The view to wrap.
     */
    public ViewTarget(@NonNull ImageView view) {
        d_2.d(view);
        this.view = view;
        sizeDeterminer = new SizeDeterminer(view);
    }

    @Override
    public final void onResourceReady(Object resource) {
        setResource(resource);
    }

    public final void setResource(@Nullable Object resource) {
        // Mode 0 treats the resource as a Bitmap, and any other mode treats it as a Drawable.
        int mode = ((ImageTarget) this).mode;
        if (mode == 0) {
            ((ImageView) view).setImageBitmap((Bitmap) resource);
        } else {
            ((ImageView) view).setImageDrawable((Drawable) resource);
        }
        // An Animatable resource starts at once; anything else, including null, drops the
        // reference so that lifecycle calls no longer touch it.
        if (resource instanceof Animatable) {
            animatable = (Animatable) resource;
            animatable.start();
        } else {
            animatable = null;
        }
    }

    @Override
    public final void setRequest(@Nullable Request request) {
        // getRequest reads the same tag slot, so the request is tied to the view.
        view.setTag(tagId, request);
    }

    @Override
    public final void removeCallback(@NonNull SizeReadyCallback cb) {
        sizeDeterminer.callbacks.remove(cb);
    }

    public final String getDescription() {
        return "Target for: " + view;
    }

    @NonNull
    @Override
    public final String toString() {
        return getDescription();
    }

    @Override
    public final void getSize(@NonNull SizeReadyCallback cb) {
        int currentWidth = sizeDeterminer.getTargetWidth();
        int currentHeight = sizeDeterminer.getTargetHeight();

        // A zero or negative size other than Integer.MIN_VALUE cannot be used yet.
        boolean wrapContentWidth = currentWidth <= 0 && currentWidth != Integer.MIN_VALUE;
        boolean wrapContentHeight = currentHeight <= 0 && currentHeight != Integer.MIN_VALUE;

        if (wrapContentWidth || wrapContentHeight) {
            // Wait for a layout pass that yields usable dimensions.
            ArrayList callbacks = sizeDeterminer.callbacks;
            // A duplicate registration is ignored, so each callback receives onSizeReady once.
            if (!callbacks.contains(cb)) {
                callbacks.add(cb);
            }
            // Only one PreDrawListener exists per determiner; the field is cleared when it fires
            // or when the load is cleared.
            if (sizeDeterminer.preDrawListener == null) {
                sizeDeterminer.view.getViewTreeObserver().addOnPreDrawListener(
                        sizeDeterminer.preDrawListener = new PreDrawListener(sizeDeterminer));
            }
        } else {
            ((SingleRequest) cb).onSizeReady(currentWidth, currentHeight);
        }
    }

    @Override
    public final void onLoadFailed(@Nullable Drawable errorDrawable) {
        // Clears the old resource and any Animatable before showing the error drawable.
        setResource(null);
        ((ImageView) view).setImageDrawable(errorDrawable);
    }

    @Override
    public final void onLoadPlaceholder(@Nullable Drawable placeholder) {
        setResource(null);
        ((ImageView) view).setImageDrawable(placeholder);
    }

    @Nullable
    @Override
    public final Request getRequest() {
        final Object tag = view.getTag(tagId);
        Request request = null;
        if (tag != null) {
            // Any tag in this slot that is not a Request means other code wrote to it, so the
            // method throws rather than return it.
            if (tag instanceof Request) {
                request = (Request) tag;
            } else {
                throw new IllegalArgumentException("You must not call setTag() on a view Glide is targeting");
            }
        }
        return request;
    }

    @Override
    public final void onLoadCleared(@Nullable Drawable placeholder) {
        // Cancels a pending size wait: it unregisters the listener while the observer is alive and
        // drops the queued callbacks, so no callback gets a size after the clear.
        ViewTreeObserver viewTreeObserver = this.sizeDeterminer.view.getViewTreeObserver();
        if (viewTreeObserver.isAlive()) {
            viewTreeObserver.removeOnPreDrawListener(this.sizeDeterminer.preDrawListener);
        }
        this.sizeDeterminer.preDrawListener = null;
        this.sizeDeterminer.callbacks.clear();
        // The animation is stopped before setResource(null) drops the reference to it.
        if (this.animatable != null) {
            this.animatable.stop();
        }

        this.setResource(null);
        ((ImageView) view).setImageDrawable(placeholder);
    }

    @Override

    public final void onStart() {
        if (this.animatable != null) {
            this.animatable.start();
        }
    }

    @Override
    public final void onStop() {
        if (this.animatable != null) {
            this.animatable.stop();
        }
    }
}
