/*
 * Acts as one click listener for many controls of the PDF preview screen, picking its behaviour
 * from the action number given at construction, so the same class serves different buttons. Each
 * branch works on the activity's binding and state: search entry and paging, the more-options
 * dialog, printing, and the watermark panels and dialogs. Search, more and print show a toast and
 * do nothing else while the activity's compressing flag is set. Printing and the fallback branch
 * hand their work to ScannerTask on background pools instead of running it during the click.
 */
package preview

import android.view.View
import android.view.inputmethod.InputMethodManager
import app.core.ThreadPoolUtil
import app.databinding.PdfViewerBinding
import app.core.showToastRes
import app.AppContextHolder
import com.renrafen.selvator.ui.pdf.PreviewPdfActivity
import com.cam.pdf.R
import dialog.EditTextDialog
import app.dialog.ExitConfirmDialog
import app.dialog.PdfPreviewMoreDialog
import java.io.File
import app.print.PrintHelper
import app.report.WatermarkAnalytics
import ui.hideView
import ui.showView
import app.tracking.codeless.Analytics

class PreviewClickListener(val activity: PreviewPdfActivity, val action: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        val b = activity
        when (action) {
            0 -> {
                b.onBackPressed()
            }
            1 -> {
                if (b.compressing.get()) {
                    R.string.compressing.showToastRes()
                } else {
                    Analytics.logEvent(AppContextHolder.getContext(), "preview_outer_search")
                    // Entering search removes the tool group from the layout, hides the edit and
                    // view groups while keeping their space, and shows the search input. Focus is
                    // requested before showSoftInput because the keyboard attaches to the focused
                    // view.
                    b.mode = b.modeSelect
                    (b.getBinding() as PdfViewerBinding).toolGroup.visibility = View.GONE
                    (b.getBinding() as PdfViewerBinding).editGroup.visibility = View.INVISIBLE
                    (b.getBinding() as PdfViewerBinding).viewGroup.visibility = View.INVISIBLE
                    (b.getBinding() as PdfViewerBinding).searchInput.visibility = View.VISIBLE
                    val v = (b.getBinding() as PdfViewerBinding).searchInput
                    val systemService = v.context.getSystemService("input_method")
                    val inputMethodManager = systemService as InputMethodManager
                    v.requestFocus()
                    inputMethodManager.showSoftInput(v, 0)
                }
            }
            2 -> {
                if (b.compressing.get()) {
                    R.string.compressing.showToastRes()
                } else {
                    Analytics.logEvent(AppContextHolder.getContext(), "preview_outer_more")
                    // The more dialog is built once and kept on the activity. Its flag is true
                    // whenever scannerInfo exists and its requirePwd is non-null, whatever value
                    // requirePwd holds.
                    if (b.moreDialog == null) {
                        val info = b.scannerInfo
                        b.moreDialog = PdfPreviewMoreDialog(b, (if (info != null) info.requirePwd else null) != null, PdfActivityHolder(b))
                    }
                    val f = b.moreDialog
                    f?.show()
                }
            }
            3 -> {
                (b.getBinding() as PdfViewerBinding).searchInput.setText(null)
                (b.getBinding() as PdfViewerBinding).editGroup.visibility = View.INVISIBLE
                b.pageInfo?.reset()
                Analytics.logEvent(AppContextHolder.getContext(), "preview_outer_search_clear")
            }
            4 -> {
                val currentPage = (b.getBinding() as PdfViewerBinding).pdfView.currentPage
                com.facebook.share.internal.d_2.j(b, "go next: $currentPage", 4)
                // Searching forward needs a current page of 0 or more, so a page of -1 skips the
                // search. The analytics event is logged either way.
                if (currentPage > -1) {
                    b.performSearch((b.getBinding() as PdfViewerBinding).searchInput.text.toString(), currentPage, b.pageCount, true)
                }
                Analytics.logEventWithParam(AppContextHolder.getContext(), "preview_outer_search_next", "next", true.toString())
            }
            5 -> {
                val currentPage2 = (b.getBinding() as PdfViewerBinding).pdfView.currentPage
                // Searching backward needs a page above 0, so nothing is searched from the first
                // page (0), though the event with next=false is still logged.
                if (currentPage2 > 0) {
                    b.performSearch((b.getBinding() as PdfViewerBinding).searchInput.text.toString(), currentPage2, b.pageCount, false)
                }
                Analytics.logEventWithParam(AppContextHolder.getContext(), "preview_outer_search_next", "next", false.toString())
            }
            6 -> {
                if (b.compressing.get()) {
                    R.string.compressing.showToastRes()
                } else {
                    Analytics.logEvent(AppContextHolder.getContext(), "preview_outer_print")
                    val info2 = b.scannerInfo
                    // Printing needs a filePath. If the share file already exists, it is printed
                    // at once under the document's name, or the current time in milliseconds when
                    // there is no name. Otherwise the pending loading is shown and ScannerTask
                    // with flag 0 runs through ThreadPoolUtil.executeSingle.
                    if (info2 != null && info2.filePath != null) {
                        val path = info2.sharePath
                        if (path != null && File(path).exists()) {
                            val fileName = info2.name
                            PrintHelper.printPdf(b, fileName ?: System.currentTimeMillis().toString(), path, info2.pwd)
                        } else {
                            val loading = b.pendingTask
                            loading?.showLoading()
                            ThreadPoolUtil.executeSingle(ScannerTask(b, info2, 0))
                        }
                    }
                }
            }
            7 -> {
                b.hideOpenPanels()
                // Open panels are hidden before the watermark text dialog opens with the current
                // text; cancel and confirm go to listeners bound to this activity.
                EditTextDialog(b, b.currentInfo.watermarkText, CancelListener(b, 0), DialogConfirmListener(b, 0)).show()
            }
            8 -> {
                Analytics.logEventWithParam(AppContextHolder.getContext(), "mark_adjust_click", "from", "PDF")
                // Visibility 0 is View.VISIBLE, so this branch opens the panel when it is hidden
                // or gone. The zoom bar maps font size to progress as (size - 8) shr 1: size 20
                // gives 6 and size 9 gives 0. Alpha is shown unchanged.
                if ((b.getBinding() as PdfViewerBinding).watermarkPanel.visibility != 0) {
                    val layout = (b.getBinding() as PdfViewerBinding).watermarkPanel
                    layout.showView()
                    val info = b.currentInfo
                    (b.getBinding() as PdfViewerBinding).zoomSeekBar.setProgress((info.watermarkFontSize - 8) shr 1)
                    (b.getBinding() as PdfViewerBinding).brightnessSeekBar.setProgress(info.watermarkAlpha)
                    b.updateMarkIcon(true)
                } else {
                    val layout = (b.getBinding() as PdfViewerBinding).watermarkPanel
                    layout.hideView()
                    b.updateMarkIcon(false)
                }
            }
            9 -> {
                com.facebook.share.internal.d_2.j(b, "initView: watermark_panel_close", 4)
                // Only a visible panel is hidden, so the mark icon is updated only when the panel
                // actually closes.
                if ((b.getBinding() as PdfViewerBinding).watermarkPanel.visibility == 0) {
                    val layout = (b.getBinding() as PdfViewerBinding).watermarkPanel
                    layout.hideView()
                    b.updateMarkIcon(false)
                }
            }
            10 -> {
                com.facebook.share.internal.d_2.j(b, "initView: color_panel_close", 4)
                // Once the color panel closes, the watermark panel takes clicks again.
                b.setColorPanelVisible(false)
                (b.getBinding() as PdfViewerBinding).watermarkPanel.isClickable = true
            }
            11 -> {
                b.hideOpenPanels()
                // The confirmation dialog sends its result to PreviewDialogListener with action 0.
                val t_ = ExitConfirmDialog(b, R.string.remove_mark_confirm, R.string.clear)
                t_.controller = PreviewDialogListener(b, 0)
                t_.show()
            }
            else -> {
                val info = b.scannerInfo
                // Any action number outside 0 to 11 ends here, and nothing happens without
                // scannerInfo. Otherwise it copies the edited settings into scannerInfo and
                // records the style, with the color as lowercase hex (0xFFFF0000 gives
                // "ffff0000"). It then runs ScannerTask with flag 1 on the cached pool.
                if (info != null) {
                    info.copyFrom(b.currentInfo)
                    val s2 = Integer.toHexString(info.watermarkColor)
                    WatermarkAnalytics.recordWatermarkStyle(info.watermarkFontSize, 7, s2)
                    val k = ScannerTask(info, b, 1)
                    ThreadPoolUtil.cachedPool.execute(k)
                }
            }
        }
    }
}
