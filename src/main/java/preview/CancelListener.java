package preview;

import com.renrafen.selvator.ui.pdf.PreviewPdfActivity;

/**
 * Closing the PDF screen's watermark text dialog without a change: nothing to undo, the mark
 * panel stays as it was.
 */
public final class CancelListener implements app.listener.CancelListener {
    public final PreviewPdfActivity activity;
    public final int kind;

    public CancelListener(PreviewPdfActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onCancel() {
        com.facebook.share.internal.d_2.j(activity, "mark text: cancel " + kind, 4);
    }
}
