package app.image.target;

import android.widget.ImageView;

import androidx.annotation.NonNull;

/**
 * The type Image target.
 */
public final class ImageTarget extends ViewTarget {
    /**
     * Sets how ViewTarget.setResource applies the image: 0 as a Bitmap, any other value as a
     * Drawable.
     */
    public final int mode;

    /**
     * Instantiates a new Image target.
     *
     * @param imageview the imageview
     * @param mode      bmp->0 drawable->any other value
     */
    public ImageTarget(@NonNull ImageView imageview, int mode) {
        super(imageview);
        this.mode = mode;
    }

}
