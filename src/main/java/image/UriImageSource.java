package image;

import android.net.Uri;

import com.renrafen.selvator.pdf.view.subscaleview.ImageSource;

/**
 * The image behind a file uri, for a SubsamplingScaleImageView.
 */
public final class UriImageSource extends ImageSource {
    public final Uri uri;

    public UriImageSource(Uri uri) {
        super(uri.getPath());
        this.uri = uri;
    }
}
