package com.renrafen.selvator.pdf.view.subscaleview;

/**
 * The image a SubsamplingScaleImageView shows: a file on this device.
 */
public class ImageSource {
    public final String path;

    protected ImageSource(String path) {
        this.path = path;
    }

    public static ImageSource create(String path) {
        return new ImageSource(path);
    }
}
