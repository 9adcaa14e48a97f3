/*
 * One function object whose behaviour is chosen by variant, with first, second and third holding
 * captured values that each branch casts. Variant 0 reacts to a Boolean: it sets the PDF card's
 * stroke color and, when the value is false, queues a TaskRunnable on the cached pool. Every other
 * variant casts its argument to Throwable and hands it to the cause handler.
 */
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package app.pdf.encrypt

import android.net.Uri
import com.renrafen.selvator.ui.pdf.encrypt.EncryptActivity
import app.core.ThreadPoolUtil
import app.core.getColor
import app.databinding.ActivityEncryptBinding
import app.tracking.codeless.j_2
import kotlin.jvm.internal.Lambda
import l6.d_2
import l6.f_2
import p2.a_2
import kotlin.coroutines.CoroutineContext
import app.edit2.TaskRunnable

class CancellationHandler(
    private val first: Any?,
    private val variant: Int,
    private val second: Any?,
    private val third: Any?
) : Lambda<Any?>(1), Function1<Any?, Any?> {
    fun invoke(cause: Throwable) {
        when (variant) {
            1 -> if (first !== f_2.l) {
                (second as d_2).b_2
                a_2.g(third)
                throw NullPointerException()
            }
         else -> {
                // first is called as a one-argument function through j_2.o together with second. A
                // non-null result is reported through handleCoroutineException on the context held
                // in third.
                j_2.o(first as Function1<Any?, Any?>, second, null)?.let {
                    kotlinx.coroutines.handleCoroutineException(
                        third as CoroutineContext, it
                    )
                }
            }
         }
    }

    override fun invoke(p1: Any?) {
        when (variant) {
            0 -> {
                val checked = p1 as Boolean
                (first as ActivityEncryptBinding).cardPdf.setStrokeColor(
                    if (checked) com.cam.pdf.R.color.color_cd.getColor() else 0
                )
                if (!checked) {
                    val doc = second as Uri
                    val activity = third as EncryptActivity
                    ThreadPoolUtil.cachedPool.execute(
                        TaskRunnable(
                            13,
                            doc, activity
                        )
                    )
                }
            }
            // An argument that is not a Throwable fails this cast with ClassCastException.
            1 -> invoke(p1 as Throwable)
            else -> invoke(p1 as Throwable)
        }
    }
}
