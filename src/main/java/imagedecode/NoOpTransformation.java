package imagedecode;

import app.imageload.ResourceTransformation;
import app.imageload.resource.ImageResource;

import com.bumptech.glide.g_2;

import java.security.MessageDigest;

/**
 * Transformation that leaves every resource untouched. Use the shared IDENTITY instance.
 */
public final class NoOpTransformation implements ResourceTransformation {
    public static final NoOpTransformation IDENTITY = new NoOpTransformation();

    /**
     * It adds nothing to the disk cache key, so cached entries match untransformed ones.
     */
    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
    }

    @Override
    public final ImageResource transform(g_2 context, ImageResource resource, int width, int height) {
        // The input resource is returned unchanged, whatever width and height are requested.
        return resource;
    }
}
