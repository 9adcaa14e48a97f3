package app.pdf.encrypt

import android.net.Uri
import com.renrafen.selvator.ui.pdf.encrypt.EncryptActivity
import app.core.ThreadPoolUtil
import core.getColor
import app.databinding.ActivityEncryptBinding
import app.tracking.codeless.j_2
import app.coroutines.c0_2
import kotlin.jvm.internal.Lambda
import l6.d_2
import l6.f_2
import p2.a_2
import app.coroutines2.i_2
import app.edit2.TaskRunnable
import z5.b

class CancellationHandler(
    private val first: Any?,
    private val variant: Int,
    private val second: Any?,
    private val third: Any?
) : Lambda<Any?>(1), b {
    fun invoke(cause: Throwable) {
        when (variant) {
            1 -> if (first !== f_2.l) {
                (second as d_2).b_2
                a_2.g(third)
                throw NullPointerException()
            }
         else -> {
                j_2.o(first as b, second, null)?.let {
                    c0_2.w(
                        third as i_2, it
                    )
                }
            }
         }
    }

    /**
     * Variant 0 takes a Boolean: true sets the card stroke to color_cd; false clears it to 0 and
     * queues TaskRunnable 13 with the Uri and activity.
     */
    override fun invoke(p1: Any?) {
        when (variant) {
            0 -> {
                val checked = p1 as Boolean
                (first as ActivityEncryptBinding).cardView.setStrokeColor(
                    if (checked) com.cam.pdf.R.color.color_cd.getColor() else 0
                )
                if (!checked) {
                    val doc = second as Uri
                    val activity = third as EncryptActivity
                    ThreadPoolUtil.executor.execute(
                        TaskRunnable(
                            13,
                            doc, activity
                        )
                    )
                }
            }
            // Every other variant expects a Throwable and passes it to invoke(cause).
            1 -> invoke(p1 as Throwable)
            else -> invoke(p1 as Throwable)
        }
    }
}
