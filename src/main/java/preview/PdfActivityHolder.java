/*
 * Keeps a PreviewPdfActivity reference and presents it as both a ConfirmActionListener and a
 * PreviewMoreListener. It declares no methods of its own.
 */
package preview;

import com.renrafen.selvator.ui.pdf.PreviewPdfActivity;

import app.dialog.ConfirmActionListener;
import listener.PreviewMoreListener;

public final class PdfActivityHolder implements ConfirmActionListener, PreviewMoreListener {
    public final PreviewPdfActivity activity;

    public PdfActivityHolder(PreviewPdfActivity activity) {
        this.activity = activity;
    }
}
