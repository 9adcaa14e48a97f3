/*
 * Holds the preview activity for PreviewMoreDialog, which receives this holder when it is
 * constructed.
 */
package app.preview;

import com.renrafen.selvator.ui.preview.PreviewActivity;

public final class PreviewHolder {

    public final PreviewActivity activity;

    public PreviewHolder(PreviewActivity activity) {
        this.activity = activity;
    }
}
