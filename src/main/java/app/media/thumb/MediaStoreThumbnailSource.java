/*
 * Looks up the thumbnail file path for a video by querying the platform's video thumbnail table,
 * matching rows of kind 1 and the video's id. It returns the raw Cursor, which the caller must
 * read and close. ContentResolver.query may return null.
 */
package app.media.thumb;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

public final class MediaStoreThumbnailSource implements ThumbnailSource {

    public static final String[] PROJECTION = {MediaStore.Video.Thumbnails.DATA};

    public final ContentResolver resolver;

    public MediaStoreThumbnailSource(ContentResolver resolver) {
        this.resolver = resolver;
    }

    @Override
    public final Cursor queryThumbnail(Uri videoUri) {
        String videoId = videoUri.getLastPathSegment();
        return resolver.query(
                MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI,
                PROJECTION,
                "kind = 1 AND video_id = ?",
                new String[] { videoId },
                null
        );
    }
}
