/*
 * Runnable whose type picks one of four jobs. It can scroll a DetailActivity list and arm an
 * enter-transition listener, copy the file at a PreviewPdfActivity's fileName into a content Uri,
 * fill in a PreviewActivity's compression results, or forward to Uploader.upload. Each constructor
 * fixes the type, an int value and three untyped slots, arg0 to arg2. run casts the slots back
 * according to the type, so they must be supplied in the order the matching branch expects.
 */
package app.ui.callback

import android.content.ContentResolver
import android.net.Uri
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.renrafen.selvator.ui.detail.DetailActivity
import com.renrafen.selvator.ui.pdf.PreviewPdfActivity
import com.renrafen.selvator.ui.preview.PreviewActivity
import com.cam.pdf.R
import com.facebook.share.internal.d_2
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import app.core.formatFileSize
import app.core.getStringFormatted
import app.databinding.PreviewBinding
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.FileInputStream
import java.io.OutputStream
import kotlin.jvm.internal.Ref

class MultiTask : Runnable {

    constructor(activity: DetailActivity, view: RecyclerView, layoutManager: RecyclerView.LayoutManager?, position: Int) {
        this.type = 0
        this.arg0 = activity
        this.arg1 = view
        this.arg2 = layoutManager
        this.value = position
    }

    constructor(activity: PreviewActivity, value: Int, sizeString: String?, toLength: Ref.LongRef) {
        this.type = 2
        this.arg0 = activity
        this.value = value
        this.arg1 = sizeString
        this.arg2 = toLength
    }

    /**
     * Only this constructor can produce type 1 or any type above 2. If the arguments don't match
     * the type, run throws ClassCastException.
     */
    constructor(arg0: Any?, arg1: Any?, value: Int, arg2: Any?, type: Int) {
        this.type = type
        this.arg0 = arg0
        this.arg1 = arg1
        this.value = value
        this.arg2 = arg2
    }

    @JvmField val type: Int
    /**
     * Its meaning depends on type. For 0 it is the list position. For 1 it is the flags given to
     * takePersistableUriPermission. For 2 it is the number formatted into n_smaller and the
     * trigger for reloading. Any other type passes it as upload's int argument.
     */
    @JvmField val value: Int
    @JvmField val arg0: Any?
    @JvmField val arg1: Any?
    @JvmField val arg2: Any?

    override fun run() {

        when (type) {

            0 -> {
                val activity = this.arg0 as DetailActivity
                val view = this.arg1 as RecyclerView
                val manager = this.arg2 as RecyclerView.LayoutManager?
                d_2.j(activity, "scrollToPosition: ", 4)
                // A view that already has a size only needs to wait for its next draw, so a type 2
                // TransitionPreDrawListener starts the postponed transition. An unmeasured view
                // waits for a global layout first.
                if (view.measuredWidth > 0 && view.measuredHeight > 0) {
                    d_2.j(activity, "scrollToPosition: after measure", 4)
                    view.viewTreeObserver.addOnPreDrawListener(TransitionPreDrawListener(view, activity, 2))
                } else {
                    view.viewTreeObserver.addOnGlobalLayoutListener(LayoutMeasureListener(view, activity, view, 0))
                }
                // The scroll is requested right after the listener is registered, not from inside
                // it. A null manager skips the scroll, but the listener stays registered.
                manager?.scrollToPosition(value)
            }

            1 -> {
                var buf_in: BufferedInputStream? = null
                var buf_out: OutputStream? = null
                val resolver = arg0 as ContentResolver
                val uri = arg1 as Uri
                val previewPdfActivity = this.arg2 as PreviewPdfActivity

                val handler = previewPdfActivity.mainHandler
                try {
                    // Take persistable Uri permission.
                    resolver.takePersistableUriPermission(uri, this.value)
                    buf_out = BufferedOutputStream(resolver.openOutputStream(uri))
                    d_2.j(previewPdfActivity, "compresspath" + previewPdfActivity.fileName, 4)
                    buf_in = BufferedInputStream(FileInputStream(previewPdfActivity.fileName))
                    // Copies in 1024-byte chunks until read returns -1. An empty source writes
                    // nothing and still takes the success path.
                    val data = ByteArray(1024)
                    var leng = buf_in.read(data)
                    while (leng != -1) {
                        buf_out.write(data, 0, leng)
                        leng = buf_in.read(data)
                    }
                } catch (e: Exception) {
                    try {
                        buf_in?.close()
                        buf_out?.close()
                        handler.post(ToastRunnable(9))
                    } catch (ex: Exception) {
                        handler.post(ToastRunnable(10))
                    }
                    return
                } catch (t: Throwable) {
                    try {
                        buf_in?.close()
                        buf_out?.close()
                        handler.post(ToastRunnable(11))
                    } catch (ex: Exception) {
                        handler.post(ToastRunnable(12))
                    }
                    throw t
                }
                // Reached only after a complete copy. ToastRunnable(7) follows a clean close and 8
                // a failed one, all posted on the activity's mainHandler.
                try {
                    buf_in!!.close()
                    buf_out!!.close()
                    handler.post(ToastRunnable(7))
                } catch (e: Exception) {
                    handler.post(ToastRunnable(8))
                }
            }

            2 -> {
                val activity = this.arg0 as PreviewActivity
                val sizeString = this.arg1 as String?
                val toLength = this.arg2 as Ref.LongRef

                (activity.binding as PreviewBinding).compressLayout.smallerText.text = getStringFormatted(R.string.n_smaller, this.value)
                (activity.binding as PreviewBinding).compressLayout.sizeText.text = sizeString
                ((activity.binding as PreviewBinding).compressLayout.toLengthText as TextView).text = formatFileSize(toLength.element)
                activity.setControlState(1)

                // For example, a value of 0 updates the texts and control state but leaves the PDF
                // unloaded. A positive value such as 25 also calls loadPdf.
                if (this.value > 0) {
                    activity.loadPdf()
                }
            }

            else -> {
                // Every other type forwards its arguments to Uploader.upload.
                (this.arg0 as Uploader).upload(this.arg1 as TransportContext, value, arg2 as Runnable)
            }
        }
    }
}
