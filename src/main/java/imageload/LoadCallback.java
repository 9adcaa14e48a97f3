package imageload;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * A Glide request listener reduced to its outcome: onLoadFailed with the cause, onLoadSuccess
 * with the loaded resource. Glide goes on to show the result or the placeholder as usual.
 */
public interface LoadCallback extends RequestListener<Drawable> {

    void onLoadFailed(GlideException exception);

    void onLoadSuccess(Object resource);

    @Override
    default boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        onLoadFailed(e);
        return false;
    }

    @Override
    default boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        onLoadSuccess(resource);
        return false;
    }
}
