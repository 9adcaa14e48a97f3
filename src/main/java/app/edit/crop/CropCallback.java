package app.edit.crop;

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
}
