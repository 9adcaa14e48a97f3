package com.renrafen.selvator.view.piccolo.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Skeleton block of a row that is still loading: while its placeholder foreground is shown, it
 * covers the content with a flat grey mask.
 */
public class PiccoloLayout extends FrameLayout {
    /** The mask drawn over the block while the row is a placeholder. */
    public final Drawable placeholderForeground = new ColorDrawable(0xFFE0E0E0);
    /** Whether placeholderForeground is currently set as the foreground. */
    public boolean foregroundShown;

    public PiccoloLayout(Context context) {
        super(context);
    }

    public PiccoloLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
