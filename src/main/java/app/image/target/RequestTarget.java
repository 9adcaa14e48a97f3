package app.image.target;

import com.bumptech.glide.request.target.SizeReadyCallback;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.manager.LifecycleListener;
import com.bumptech.glide.request.Request;

/**
 * A target that receives a loaded resource, placeholders and the request that loads into it.
 */
public interface RequestTarget extends LifecycleListener {

    /**
     * Stores the request that loads into this Target.
     *
     * @param request The request object being targeted.
     */
    void setRequest(@Nullable Request request);

    /**
     * Returns the request stored by {@link #setRequest(Request)}.
     *
     * @return the stored request, or {@code null}.
     */
    @Nullable
    Request getRequest();

    /**
     * Removes a size callback of this Target.
     *
     * @param cb The cb to remove.
     */
    void removeCallback(@NonNull SizeReadyCallback cb);

    /**
     * Passes the size of this Target to the callback, at once or once it is known.
     *
     * @param cb The callback to receive the size.
     */
    void getSize(@NonNull SizeReadyCallback cb);

    /**
     * Called when the load for this Target is cleared, and the loaded {@link Drawable} should be
     * removed.
     *
     * @param placeholder The placeholder drawable to optionally show, or {@code null} if no such
     *                    drawable exists.
     */
    void onLoadCleared(@Nullable Drawable placeholder);

    /**
     * Shows a placeholder.
     *
     * @param placeholder The placeholder to optionally show, or {@code null} if no such drawable
     *                    exists.
     */
    void onLoadPlaceholder(@Nullable Drawable placeholder);

    /**
     * Called when the load for this Target fails, and an error drawable should be
     * optionally shown.
     *
     * @param errorDrawable The error drawable to optionally show, or {@code null} if no such
     *                      drawable exists.
     */
    void onLoadFailed(@Nullable Drawable errorDrawable);

    /**
     * Called when the resource load succeeds.
     *
     * @param resource The loaded resource (e.g. a Bitmap or {@link Drawable}).
     */
    void onResourceReady(Object resource);
}
