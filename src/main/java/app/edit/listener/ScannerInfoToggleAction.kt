/*
 * Enables or disables the activity's mark and clear buttons from the given scannerInfo's watermark
 * text, and runs as a no-argument function.
 */
package app.edit.listener

import com.renrafen.selvator.bean.ScannerInfo
import com.renrafen.selvator.ui.mark.MarkBaseEditActivity

/**
 * 根据水印文字是否为空切换显示状态
 *
 */
class ScannerInfoToggleAction (private val scannerInfo: ScannerInfo,private val activity: MarkBaseEditActivity) : () -> Unit {
    override fun invoke() {

        // Only null counts as having no text.
        when(scannerInfo.watermarkText){
             null -> {
                activity.updateMarkButtons(false); activity.updateClearButtons(false)
            }
            else -> {
                activity.updateMarkButtons(true); activity.updateClearButtons(true)
            }
        }


    }
}
