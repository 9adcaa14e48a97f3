package listener;

import android.net.Uri;

import com.renrafen.selvator.crop.CropImageView;

/**
 * Told when CropImageView has finished loading its image; error is null on success.
 */
public interface ActionListener {
    void onSetImageUriComplete(CropImageView view, Uri uri, Exception error);
}
