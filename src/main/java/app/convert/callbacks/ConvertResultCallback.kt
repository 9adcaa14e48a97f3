/*
 * Acts as a two-argument callback that, for every kind, casts the arguments to a String path and a
 * Boolean flag and hands them to handleResult. There the flag chooses between stopping the
 * activity and checking the password before converting.
 */
package app.convert.callbacks

import android.net.Uri
import kotlin.Unit as UnitValue
import com.renrafen.selvator.ui.pdf.convert.ConvertActivity
import kotlin.jvm.internal.Lambda

// 双参数回调：第二个参数为 true 时调用 cancelConvert，否则用第一个参数继续转换

class ConvertResultCallback(
    val activity: ConvertActivity,
    val uri: Uri,
    val password: String,
    val kind: Int,
) : Lambda<Any>(2), Function2<Any, Any, Any> {

    override fun invoke(p1: Any, p2: Any): UnitValue {
        when (kind) {
            0 -> {
                handleResult(p1 as String, p2 as Boolean)
                return UnitValue
            }
            else -> {
                handleResult(p1 as String, p2 as Boolean)
                return UnitValue
            }
        }
    }

    fun handleResult(filePath: String, isRetry: Boolean) {
        when (kind) {
            0 -> {
                // A true flag ends the flow through stopAndExit; false passes the received path
                // along with the uri and password captured at construction.
                if (isRetry) {
                    activity.stopAndExit()
                } else {
                    ConvertActivity.checkPasswordAndConvert(activity, uri, password, filePath)
                }
            }
            else -> {
                if (isRetry) {
                    activity.stopAndExit()
                } else {
                    ConvertActivity.checkPasswordAndConvert(activity, uri, password, filePath)
                }
            }
        }
    }
}
