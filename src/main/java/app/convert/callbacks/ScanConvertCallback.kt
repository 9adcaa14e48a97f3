/*
 * Handles a one-argument Boolean result. It first sets the card's stroke colour to show whether
 * the result was valid, then either runs a UiTask asynchronously or, when valid, hands the uri,
 * password and scanner pwd straight to signInAndProcess.
 */
package app.convert.callbacks

import android.graphics.Color
import android.net.Uri
import app.core.ThreadPoolUtil
import app.core.getColor
import app.databinding.ActivityConvertBinding
import app.drive2.UiTask
import kotlin.Unit as UnitValue
import com.renrafen.selvator.bean.ScannerInfo
import com.renrafen.selvator.ui.pdf.convert.ConvertActivity
import com.cam.pdf.R
import kotlin.jvm.internal.Lambda

// 按布尔结果设置卡片描边，false 时在后台执行 UiTask，true 时直接交给 ConvertActivity 处理

class ScanConvertCallback(
    val binding: ActivityConvertBinding,
    val activity: ConvertActivity,
    val uri: Uri,
    val password: String,
    val scannerInfo: ScannerInfo,
) : Lambda<Any>(1), Function1<Any, Any> {

    override fun invoke(isValid: Any): UnitValue {
        val valid = isValid as Boolean
        // Invalid results make the stroke transparent rather than hiding the card.
        binding.cardView.setStrokeColor(if (valid) getColor(R.color.color_cd) else Color.TRANSPARENT)
        val info = scannerInfo
        if (!valid) {
            ThreadPoolUtil.executeAsync(UiTask(uri, activity, info, password))
        } else {
            val pwd = info.pwd
            activity.signInAndProcess(uri, password, pwd)
        }
        return UnitValue
    }
}
