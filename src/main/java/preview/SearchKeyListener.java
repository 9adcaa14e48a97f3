/*
 * Runs the same search as the editor-action listener for a hardware Enter key. On key down (action
 * 0) of KEYCODE_ENTER (66), it shows the edit group and calls performSearch with the field text,
 * the current page, pageCount and true.
 */
package preview;

import android.view.KeyEvent;
import android.view.View;

import com.renrafen.selvator.ui.pdf.PreviewPdfActivity;
import com.bumptech.glide.c_2;

import app.databinding.PdfViewerBinding;
import pdfcore.LogTag;

public final class SearchKeyListener implements View.OnKeyListener {
    public final PreviewPdfActivity activity;

    public SearchKeyListener(PreviewPdfActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnKeyListener
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        LogTag tag = PreviewPdfActivity.currentPdfFile;
        PreviewPdfActivity currentPdfFile = this.activity;
        c_2.n(currentPdfFile, "this$0");
        // Only the key-down event triggers the search, so the matching key-up does not start a
        // second search.
        if (event.getAction() == 0 && keyCode == 66) {
            ((PdfViewerBinding) currentPdfFile.getBinding()).editGroup.setVisibility(View.VISIBLE);
            currentPdfFile.performSearch(((PdfViewerBinding) currentPdfFile.getBinding()).searchInput.getText().toString(), ((PdfViewerBinding) currentPdfFile.getBinding()).pdfView.getCurrentPage(), currentPdfFile.pageCount, true);
        }
        // Returning false leaves the key unconsumed, so the view still processes Enter itself.
        return false;
    }
}
