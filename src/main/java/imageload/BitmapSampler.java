package imageload;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

import kotlin.jvm.functions.Function1;

/**
 * Cover images of the home list. A stored thumbnail is loaded with Glide (placeholder shown
 * until and unless it loads); without one the placeholder is shown. onResult is told whether a
 * cover was requested.
 */
public final class BitmapSampler {
    public static void loadCover(String path, ImageView view, int placeholderRes, Function1<Object, ?> onResult) {
        if (path == null) {
            view.setImageResource(placeholderRes);
            onResult.invoke(Boolean.FALSE);
            return;
        }
        Glide.with(view).load(path).placeholder(placeholderRes).error(placeholderRes).into(view);
        onResult.invoke(Boolean.TRUE);
    }
}
