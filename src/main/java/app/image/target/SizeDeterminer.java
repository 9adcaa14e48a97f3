package app.image.target;

import android.content.Context;
import android.graphics.Point;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.facebook.share.internal.d_2;

import java.util.ArrayList;

/**
 * The type for size getting of views after building.
 */
public final class SizeDeterminer {

    /**
     * Larger screen side in pixels, shared by all instances. It is computed on first use and not
     * recomputed here once set.
     */
    public static Integer screenSize;
    /**
     * The View.
     */
    public final View view;
    /**
     * The callbacks for size getting.
     */
    public final ArrayList callbacks = new ArrayList();
    /**
     * The Pre draw listener.
     */
    public PreDrawListener preDrawListener;

    /**
     * Instantiates a new Size determiner.
     *
     * @param view the view
     */
    public SizeDeterminer(View view) {
        this.view = view;
    }

    /**
     * Gets target width.
     *
     * @return the target width
     */
    public final int getTargetWidth() {
        // Horizontal padding is subtracted, so the result is the content width.
        int currentWidth = view.getPaddingLeft() + view.getPaddingRight();
        ViewGroup.LayoutParams currentLayoutParams = view.getLayoutParams();
        int layoutParamSize = currentLayoutParams != null ? currentLayoutParams.width : 0;
        return getTargetDimension(view.getWidth(), layoutParamSize, currentWidth);
    }

    /**
     * Gets target height.
     *
     * @return the target height
     */
    public final int getTargetHeight() {
        int currentWidth = view.getPaddingTop() + view.getPaddingBottom();
        ViewGroup.LayoutParams currentLayoutParams = view.getLayoutParams();
        int layoutParamSize = currentLayoutParams != null ? currentLayoutParams.height : 0;
        return getTargetDimension(view.getHeight(), layoutParamSize, currentWidth);
    }

    /**
     * Gets target dimension.
     *
     * @param viewSize         the view size
     * @param currentLayoutParams the params size
     * @param padding          the padding size
     * @return the target dimension
     */
    public final int getTargetDimension(int viewSize, int currentLayoutParams, int padding) {
        // Order of preference: layout param size, then measured view size, each minus padding. For
        // example, a width of 300 with padding 16+16 gives 268. MATCH_PARENT (-1) and WRAP_CONTENT
        // (-2) give values of 0 or below and fall through.
        int adjustedParentSize = currentLayoutParams - padding;
        if (adjustedParentSize > 0) {
            return adjustedParentSize;
        }
        int adjustedViewSize = viewSize - padding;
        if (adjustedViewSize > 0) {
            return adjustedViewSize;
        }
        // WRAP_CONTENT after layout has no fixed size, so the larger screen side is used. For
        // example, a 1080×2340 screen gives 2340 for width and height alike.
        if (!view.isLayoutRequested() && currentLayoutParams == ViewGroup.LayoutParams.WRAP_CONTENT) {
            if (android.util.Log.isLoggable("ViewTarget", android.util.Log.INFO)) {
                Log.i("ViewTarget",
                        "Glide treats LayoutParams.WRAP_CONTENT as a request for an image the size of" +
                                " this device's screen dimensions. If you want to load the original image and are " +
                                "ok with the corresponding memory cost and OOMs (depending on the input size), use " +
                                "override(Target.SIZE_ORIGINAL). Otherwise, use LayoutParams.MATCH_PARENT, set " +
                                "layout_width and layout_height to fixed dimension, or use .override() with fixed " +
                                "dimensions.");
            }
            Context context = view.getContext();
            // The larger screen dimension is computed once and cached.
            if (screenSize == null) {
                WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                d_2.d(windowManager);
                Display display = windowManager.getDefaultDisplay();
                Point point = new Point();
                display.getSize(point);
                screenSize = Math.max(point.x, point.y);
            }
            return screenSize;
        } else {
            // 0 means not yet known, and getSize then waits for a pre-draw pass.
            return 0;
        }
    }
}
