/*
 * Acts as a three-argument callback whose delegate type depends on kind. Kind 0 forwards a status
 * update to ConvertActivity; any other kind reports the first argument to BackupErrorHandler and
 * returns a new callback built from the other two.
 */
package app.convert.callbacks

import backup.BackupErrorHandler
import app.selvator.callbacks.MultiCallback
import app.coroutine.ContinuationHolder
import kotlin.Unit as UnitValue
import app.pdf.encrypt.CancellationHandler
import app.report.ErrorReporter
import com.renrafen.selvator.ui.pdf.convert.ConvertActivity
import kotlin.jvm.internal.Lambda

// 三参数回调：kind 为 0 时更新 ConvertActivity 的状态，否则创建后续的单参数回调

class ConvertStateCallback(
    val delegate: Any?,
    val kind: Int,
) : Lambda<Any>(3), Function3<Any?, Any?, Any?, Any> {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        when (kind) {
            0 -> {
                (delegate as ConvertActivity).updateStatus((p1 as Number).toInt(), (p2 as Number).toInt(), p3 as String?)
                return UnitValue
            }
            1 -> {
                BackupErrorHandler.handleError(p1)
                return createCallback(p2, p3)
            }
            else -> {
                BackupErrorHandler.handleError(p1)
                return createCallback(p2, p3)
            }
        }
    }

    /**
     * Kind 1 wraps the response with a ContinuationHolder delegate; others yield a MultiCallback
     * with code 5 around the request.
     */
    fun createCallback(request: Any?, response: Any?): Lambda<Any?> {
        return when (kind) {
            1 -> CancellationHandler(response, 1, delegate as ContinuationHolder, null)
            else -> MultiCallback(5, delegate as ErrorReporter, request)
        }
    }
}
