package app.media.thumb;

import android.database.Cursor;
import android.net.Uri;

/**
 * Looks up the thumbnail row of a media item.
 */
public interface ThumbnailSource {
    Cursor queryThumbnail(Uri uri);
}
