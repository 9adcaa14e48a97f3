/*
 * Dialog callback in the PDF preview that opens a conversion screen for the stored ScannerInfo.
 * Confirming goes to ConvertActivity, discarding goes to ConvertResultActivity, and cancelling
 * does nothing.
 */
package preview;

import app.dialog.DialogCallback;

import com.renrafen.selvator.bean.ScannerInfo;
import com.renrafen.selvator.ui.pdf.PreviewPdfActivity;
import com.renrafen.selvator.ui.pdf.convert.ConvertActivity;
import com.renrafen.selvator.ui.pdf.convert.ConvertResultActivity;

public final class ConvertActionListener implements DialogCallback {
        public final ScannerInfo info;
        public final PreviewPdfActivity activity;

        @Override
        public final void onConfirm() {
            ScannerInfo path = info;
            // Confirming needs a file path. With a null filePath no screen opens and the error is
            // only reported, while onDiscard navigates without this check.
            if (path.filePath != null) {
                ConvertActivity.Companion.navigateByMode(activity.getActivityContext(), path);
            } else {
                com.facebook.share.internal.d_2.l(this, "redo: ", new NullPointerException("file path"));
            }
        }

        @Override
        public final void onDiscard() {
            ConvertResultActivity.Companion.navigateByMode(activity.getActivityContext(), info);
        }

        @Override
        public final void cancel() {}

        public ConvertActionListener(ScannerInfo scannerInfo, PreviewPdfActivity previewPdfActivity) {
            this.info = scannerInfo;
            this.activity = previewPdfActivity;
        }
    }
