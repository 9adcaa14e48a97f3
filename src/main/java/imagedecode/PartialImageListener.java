/*
 * Returning false makes ImageDecoder give up on a partially decoded image and throw the decode
 * exception.
 */
package imagedecode;

import android.graphics.ImageDecoder;

public final class PartialImageListener implements ImageDecoder.OnPartialImageListener {

    public final boolean onPartialImage(ImageDecoder.DecodeException exception) {
        return false;
    }
}
