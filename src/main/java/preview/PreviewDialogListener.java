/*
 * Handles confirm and dismiss for two dialogs in the PDF preview, chosen by type. Type 0 removes
 * the watermark and records the answer in analytics. Any other type calls the shared state and
 * closes the activity.
 */
package preview;

import app.dialog.ConvertView;
import app.report.WatermarkAnalytics;

import com.renrafen.selvator.ui.pdf.PreviewPdfActivity;

public final class PreviewDialogListener implements ConvertView {
        public final int type;
        public final PreviewPdfActivity activity;

        @Override
        public final void onConfirm() {
            switch (type) {
                case 0:
                    // The text is cleared, the adjust and transparency controls are turned off,
                    // and the view is redrawn so the page shows no watermark.
                    activity.currentInfo.watermarkText = null;
                    activity.setMarkButtonText(true);
                    activity.setAdjustEnabled(false);
                    activity.setTransparencyEnabled(false);
                    activity.invalidatePdfView();
                    WatermarkAnalytics.trackDialogResult(7, true);
                    return;
                default:
                    activity.sharedState.call();
                    activity.finish();
                    return;
            }
        }

        @Override
        public final void onDismiss() {
            // Only the watermark dialog reports a dismissal; for other types a dismissal does
            // nothing.
            if (type == 0) {
                WatermarkAnalytics.trackDialogResult(7, false);
            }
        }

        public PreviewDialogListener(PreviewPdfActivity previewPdfActivity, int i) {
            this.type = i;
            this.activity = previewPdfActivity;
        }
    }
