/*
 * Wraps a Drawable as a Glide resource; get returns a new drawable from its constant state when
 * there is one, otherwise the wrapped instance itself.
 */
package app.drawable;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.engine.Initializable;
import com.bumptech.glide.load.engine.Resource;

import com.facebook.share.internal.d_2;

public abstract class DrawableWrapper implements Resource, Initializable {
    public final Drawable drawable;

    public DrawableWrapper(Drawable drawable2) {
        d_2.d(drawable2);
        this.drawable = drawable2;
    }

    @Override
    public final Object get() {
        Drawable drawable2 = this.drawable;
        Drawable.ConstantState constantState = drawable2.getConstantState();
        // The fallback hands the same instance to every caller.
        return constantState == null ? drawable2 : constantState.newDrawable();
    }
}
