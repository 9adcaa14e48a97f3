/*
 * Applies seek bar changes to the PDF preview watermark. Type 0 sets the font size and any other
 * type sets the opacity. Each change updates a label and stores the value in currentInfo. When a
 * textHighlighter exists, it also updates that object's paint and redraws the page.
 */
package preview;

import android.widget.SeekBar;

import app.databinding.PdfViewerBinding;
import app.edit.listener.SimpleSeekBarListener;
import app.core.BitmapUtilKt;

import com.renrafen.selvator.ui.pdf.PreviewPdfActivity;

public final class PreviewSeekBarListener extends SimpleSeekBarListener {
        public final int type;
        public final PreviewPdfActivity activity;

        @Override
        public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            switch (type) {
                case 0:
                    // Maps progress to an even size starting at 8. For example, progress 0 gives
                    // 8, and progress 10 gives 28 (10 << 1 = 20, plus 8).
                    int mappedSize = (progress << 1) + 8;
                    ((PdfViewerBinding) activity.getBinding()).pageCountText.setText(String.valueOf(mappedSize));
                    // The size is stored and shown in sp; only the paint receives the pixel value
                    // from spToPxInt.
                    activity.currentInfo.watermarkFontSize = mappedSize;
                    SignatureOverlayDrawer adapter = activity.textHighlighter;
                    // With no textHighlighter the value is still stored and shown, but nothing is
                    // redrawn.
                    if (adapter != null) {
                        adapter.textPaint.setTextSize(BitmapUtilKt.spToPxInt(mappedSize));
                        activity.invalidatePdfView();
                        return;
                    }
                    return;
                default:
                    PdfViewerBinding binding = (PdfViewerBinding) activity.getBinding();
                    String labelText = progress + "%";
                    binding.pageNumberText.setText(labelText);
                    // The progress (0-100) is the percent shown and stored; the paint takes it as
                    // 0-255, e.g. 100 gives 255.
                    activity.currentInfo.watermarkAlpha = progress;
                    SignatureOverlayDrawer adapter2 = activity.textHighlighter;
                    if (adapter2 != null) {
                        // Integer division truncates, e.g. 50 gives 12750 / 100 = 127.
                        adapter2.textPaint.setAlpha(progress * 255 / 100);
                        activity.invalidatePdfView();
                        return;
                    }
                    return;
            }
        }

        public PreviewSeekBarListener(PreviewPdfActivity previewPdfActivity, int i) {
            super();
            this.type = i;
            this.activity = previewPdfActivity;
        }
    }
