package app.prediction;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/** File helpers shared by the capture code. */
public final class ViewLogger {
    public static final ViewLogger INSTANCE = new ViewLogger();

    private ViewLogger() {
    }

    /** The file path behind uri: a file uri's own path, else the media store's data column. */
    public String getPath(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        }
        return null;
    }
}
