/*
 * Adapts a load callback to a Kotlin Function1. A failed load invokes it with false and a
 * successful one with true, and each outcome is then passed as a message to d_2.j.
 */
package app.core;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.engine.GlideException;
import com.facebook.share.internal.d_2;
import kotlin.jvm.functions.Function1;
import imageload.LoadCallback;

public final class ImageLoadListener implements LoadCallback {
    public final Function1 callback;

    public ImageLoadListener(Function1 callback) {
        this.callback = callback;
    }

    @Override
    public final void onLoadFailed(GlideException glideException) {
        this.callback.invoke(Boolean.FALSE);
        d_2.j(this, "load: false", 4);
    }

    @Override
    public final void onLoadSuccess(Object obj) {
        // If the loaded object is not a Drawable, this cast throws before the callback is invoked.
        Drawable drawable = (Drawable) obj;
        this.callback.invoke(Boolean.TRUE);
        d_2.j(this, "load: true", 4);
    }
}
