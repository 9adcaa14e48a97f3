/*
 * Pushes a progress value to the preview UI, choosing the target by mode. Mode 0 writes the value
 * into the inline progress bar and its percent label. Every other mode forwards the value to the
 * activity's pendingTask loading helper, if one exists.
 */
package preview;

import com.renrafen.selvator.ui.pdf.PreviewPdfActivity;
import com.bumptech.glide.c_2;

import app.databinding.PdfViewerBinding;
import app.permission.LoadingHelper;
import pdfcore.LogTag;

public final class ProgressUpdateTask implements Runnable {
    public final PreviewPdfActivity activity;
    public final int mode;
    /**
     * Written verbatim to both the progress bar and the label. A value of 42 shows as "42%" with
     * no clamping.
     */
    public final int progress;

    public ProgressUpdateTask(PreviewPdfActivity activity, int progress, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.progress = progress;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int progress = this.progress;
        PreviewPdfActivity previewPdfActivity = this.activity;
        switch (this.mode) {
            case 0: {
                c_2.n(previewPdfActivity, "this$0");
                LogTag tag = PreviewPdfActivity.currentPdfFile;
                ((PdfViewerBinding) previewPdfActivity.getBinding()).progressBinding.progressBar.setProgress(progress);
                ((PdfViewerBinding) previewPdfActivity.getBinding()).progressBinding.progressText.setText(progress + "%");
                return;
            }
            case 1: {
                c_2.n(previewPdfActivity, "this$0");
                LoadingHelper loadingHelper = previewPdfActivity.pendingTask;
                // If pendingTask is null, the update is dropped.
                if (loadingHelper != null) {
                    loadingHelper.setProgress(progress);
                }
                return;
            }
            // Mode 1 and any other mode behave identically.
            default: {
                c_2.n(previewPdfActivity, "this$0");
                LoadingHelper loadingHelper2 = previewPdfActivity.pendingTask;
                if (loadingHelper2 != null) {
                    loadingHelper2.setProgress(progress);
                }
                return;
            }
        }
    }
}
