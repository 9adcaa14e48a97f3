package preview;

import com.renrafen.selvator.ui.pdf.PreviewPdfActivity;

import app.dialog.ConfirmActionListener;

/**
 * Holds the given PreviewPdfActivity and overrides no listener methods.
 */
public final class PdfActivityHolder implements ConfirmActionListener {
    public final PreviewPdfActivity activity;

    public PdfActivityHolder(PreviewPdfActivity activity) {
        this.activity = activity;
    }
}
