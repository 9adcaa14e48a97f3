package listener;

/**
 * Told when the user has moved or resized the crop window of a CropImageView.
 */
public interface IndexedListener {
    void onCropWindowChanged();
}
