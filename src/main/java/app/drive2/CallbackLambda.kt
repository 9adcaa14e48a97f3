/*
 * Routes a one-argument callback to one of many behaviours chosen by kind, casting target and the
 * argument to the types that kind expects, so a mismatched pair fails with a ClassCastException.
 * Most kinds act on target and then return Unit. Kinds 7, 9, 10 and 12 return a computed value
 * instead. Kinds 11, 13 and any unlisted kind go through the Throwable overload of invoke, which
 * switches on kind again, and kinds 3 and 5 share updateStrokeColor.
 */
package app.drive2

import app.cancel.CancelTarget
import app.core.getColor
import app.core.showToastRes
import app.databinding.ActivityConvertBinding
import app.databinding.ActivityEncryptBinding
import app.databinding.FolderBrowserBinding
import app.databinding.OcrResultBinding
import app.databinding.PreviewBinding
import app.drive.ScannerTask
import app.drive.TaskResultRunnable
import com.renrafen.selvator.bean.ScannerInfo
import com.renrafen.selvator.ui.camera.ocr.OcrResultActivity
import com.renrafen.selvator.ui.home.HomeItem
import com.renrafen.selvator.ui.home.HomeListFragment
import com.renrafen.selvator.ui.home.HomeListTask
import com.renrafen.selvator.ui.pdf.convert.ConvertActivity
import com.renrafen.selvator.ui.preview.PreviewActivity
import com.renrafen.lib.thread.ThreadDispatcher
import com.cam.pdf.R
import com.facebook.share.internal.d_2
import com.google.android.gms.tasks.CancellationTokenSource
import kotlin.jvm.internal.Lambda

/**
 * Single-argument callback whose behaviour is selected by [kind]; [target] is the object it acts on.
 */
class CallbackLambda(val target: Any?, val kind: Int) : Lambda<Any?>(1), Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            // A TaskResultRunnable is posted through ThreadDispatcher only when the task's info is
            // set; otherwise the call does nothing.
            0 -> (target as ScannerTask).let { task ->
                if (null != task.info) {
                    ThreadDispatcher.postWork(TaskResultRunnable(task, 0))
                }
            }
            1 -> (target as OcrResultActivity).let { activity ->
                val scrollOffset = (p1 as Number).toFloat()
                val bd = activity.getBinding() as OcrResultBinding
                val contentOffset = bd.rootLayout.bottom
                // The guideline follows scroll as a fraction of the screen height, clamped only
                // below 0. For example, scrolling 150 px with a bottom of 300 gives 0.5.
                val percent = scrollOffset.div(contentOffset).let { if (it < 0f) 0f else it }
                bd.halfGuide.setGuidelinePercent(percent)
            }
            2 -> (target as HomeListFragment).let { f ->
                (p1 as List<ScannerInfo>).takeIf { !com.bumptech.glide.d_2.k0(it) }?.let { infoList ->
                    f.itemList.clear()
                    f.itemList.addAll(infoList.map {
                        HomeItem(it.fileType, it)
                    })
                    (f.binding as FolderBrowserBinding?)?.coordsList?.post(HomeListTask(13, f))
                }
            }
            3 -> updateStrokeColor(p1 as Boolean)
            // The toast is shown before updateStatus(-2, 0, null) is called on the same activity.
            4 -> (target as ConvertActivity).also {
                showToastRes(R.string.upload_failure)
            }.updateStatus(-2, 0, null)
            5 -> updateStrokeColor(p1 as Boolean)
            6 -> (target as PreviewActivity).let { a ->
                val input = p1 as String
                // Typed page numbers are 1-based and clamped to the document, so "0" becomes page
                // 1 and "99" in a 10-page file becomes 10. The result is then shifted to the
                // 0-based index that jumpTo takes. Text that is not an integer throws inside
                // parseInt and is caught, so the view does not move.
                try {
                    var page = Integer.parseInt(input)
                    if (page < 1) {
                        page = 1
                    } else if (page > a.pageCount) {
                        page = a.pageCount
                    }
                    page -= 1
                    (a.getBinding() as PreviewBinding).pdfView.jumpTo(page)
                } catch (e: Exception) {
                    d_2.h(a, "requirePage: ")
                }
            }
            // Gives the text for one element when a collection is turned into a string. The
            // element that is the collection itself is named instead of printed, which avoids
            // endless recursion.
            7 -> return if (p1 === target) "(this Collection)" else p1.toString()
            9 -> return (target as String) + (p1 as String)
            10 -> return (target as CharSequence).substring(p1 as IntRange)
            // Kinds 11 and 13, and every kind without its own branch such as 8, delegate to the
            // Throwable overload, so the argument must be a Throwable or null.
            11 -> invoke(p1 as Throwable?)
            12 -> return (target as Function1<Any?, Any?>).let { getBody ->
                val error = p1 as Throwable
                runCatching {
                    (getBody.invoke(error) as Throwable).let { copy ->
                        // Keep the copy only if it preserves the original message
                        if (error.message != copy.message && copy.message != error.toString()) null else copy
                    }
                }.getOrNull()
            }
            13 -> invoke(p1 as Throwable?)
            else -> invoke(p1 as Throwable?)
        }
        return Unit
    }

    /**
     * Ignores cause. Kind 11 resumes the suspended continuation with Unit, kind 13 releases its
     * CancelTarget, and every other kind cancels its CancellationTokenSource.
     */
    fun invoke(cause: Throwable?) {
        when (kind) {
            11 -> (target as kotlin.coroutines.Continuation<Unit>).resumeWith(Result.success(Unit))
            13 -> (target as CancelTarget).release()
            else -> (target as CancellationTokenSource).cancel()
        }
    }

    /**
     * Kind 3 draws on the convert binding and every other kind on the encrypt binding. Without
     * permission the stroke colour is 0.
     */
    fun updateStrokeColor(granted: Boolean) {
        when (kind) {
            3 -> {
                val bd = target as ActivityConvertBinding
                bd.cardPdf.setStrokeColor(if (granted) getColor(R.color.color_cd) else 0)
            }
            else -> {
                val bd = target as ActivityEncryptBinding
                d_2.j(bd, "load: initEncrypt: $granted", 4)
                bd.cardPdf.setStrokeColor(if (granted) getColor(R.color.color_cd) else 0)
            }
        }
    }

}
