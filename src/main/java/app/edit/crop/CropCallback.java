package app.edit.crop;

import android.net.Uri;

import com.renrafen.selvator.crop.CropImageView;

import listener.ActionListener;
import listener.IndexedListener;

/**
 * Holds the fragment and an index that tells which CropImageView registration created it.
 */
public final class CropCallback implements ActionListener, IndexedListener {
    public final int index;
    public final CropFragment fragment;

    public CropCallback(CropFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    /**
     * Indexes 0 and 1: the page image has loaded. A page that can't be read closes the editor.
     */
    @Override
    public final void onSetImageUriComplete(CropImageView view, Uri uri, Exception error) {
        if (error != null) {
            com.facebook.share.internal.d_2.l(fragment, "onSetImageUriComplete: ", error);
            fragment.finishHostActivity();
        }
    }

    /**
     * Index 2: the crop window was moved, so there is something to reset.
     */
    @Override
    public final void onCropWindowChanged() {
        fragment.setButtonsEnabled(true);
    }
}
