/*
 * Starts a search when the search field's IME action is Done (action id 6,
 * EditorInfo.IME_ACTION_DONE). It shows the edit group and calls performSearch with the field's
 * text, the PDF view's current page, pageCount and true.
 */
package preview;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.renrafen.selvator.ui.pdf.PreviewPdfActivity;
import com.bumptech.glide.c_2;

import app.databinding.PdfViewerBinding;
import pdfcore.LogTag;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final PreviewPdfActivity activity;

    public SearchEditorActionListener(PreviewPdfActivity activity) {
        this.activity = activity;
    }

    @Override // android.widget.TextView.OnEditorActionListener
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        LogTag tag = PreviewPdfActivity.currentPdfFile;
        PreviewPdfActivity currentPdfFile = this.activity;
        c_2.n(currentPdfFile, "this$0");
        if (actionId == 6) {
            ((PdfViewerBinding) currentPdfFile.getBinding()).editGroup.setVisibility(View.VISIBLE);
            currentPdfFile.performSearch(((PdfViewerBinding) currentPdfFile.getBinding()).searchInput.getText().toString(), ((PdfViewerBinding) currentPdfFile.getBinding()).pdfView.getCurrentPage(), currentPdfFile.pageCount, true);
        }
        // Returning false reports the action as not consumed, so the editor's default Done
        // handling still runs.
        return false;
    }
}
