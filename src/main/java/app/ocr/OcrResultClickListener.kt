/*
 * Handles taps on the OCR result screen, with action choosing what a tap does: go back, copy the
 * recognised text, share it, restart from the captured image, or leave the screen. The copy, share
 * and restart paths log an analytics event first. Share reuses the activity's startTime field as
 * the time of the last share tap. The leave path posts an OcrSavedEvent on the default EventBus
 * whichever way the screen is left.
 */
package app.ocr

import org.greenrobot.eventbus.EventBus
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.Toast
import app.AppContextHolder
import app.databinding.OcrResultBinding
import app.dialog.ExitConfirmDialog
import app.scanner.state.OcrSavedEvent
import app.tracking.codeless.Analytics
import com.renrafen.selvator.ui.camera.ocr.OcrResultActivity
import com.renrafen.selvator.ui.camera.pelterex.PelteRexActivity
import com.cam.pdf.R
import com.facebook.share.internal.d_2
import java.io.File

class OcrResultClickListener(val activity: OcrResultActivity, val action: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                activity.onBackPressed()
            }
            1 -> {
                Analytics.logEvent(AppContextHolder.getContext(), "ocr_result_copy")
                val result = (activity.getBinding() as OcrResultBinding).txtResult.text.toString()
                val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // The clip is labelled with the app name and holds the whole result text as plain
                // text.
                val clipData = ClipData.newPlainText(activity.getString(R.string.app_name), result)
                clipboard.setPrimaryClip(clipData)
                Toast.makeText(activity, R.string.copy_done, Toast.LENGTH_SHORT).show()
            }
            3 -> {
                Analytics.logEvent(AppContextHolder.getContext(), "ocr_result_share")
                val currentTime = System.currentTimeMillis()
                // Ignore repeated taps within one second
                if (currentTime - activity.startTime > 1000) {
                    val result = (activity.getBinding() as OcrResultBinding).txtResult.text.toString()
                    val share = Intent(Intent.ACTION_SEND)
                    share.type = "text/plain"
                    share.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.export))
                    share.putExtra(Intent.EXTRA_TEXT, result)
                    activity.startActivity(Intent.createChooser(share, activity.getString(R.string.export)))
                }
                activity.startTime = currentTime
            }
            2 -> {
                Analytics.logEvent(AppContextHolder.getContext(), "ocr_result_restart")
                val info = activity.cropImageInfo
                if (null != info) {
                    d_2.j(activity, "initView: ${info.originPath}", 4)
                    // When the original image file still exists, its path is also passed as the
                    // last argument; otherwise the crop path is passed there. A null cropImageInfo
                    // makes restart do nothing.
                    val originFile = File(info.originPath)
                    if (originFile.exists()) {
                        PelteRexActivity.start(activity.getActivityContext(), info.originPath, activity.from, info.originPath)
                    } else {
                        PelteRexActivity.start(activity.getActivityContext(), info.originPath, activity.from, info.cropPath)
                    }
                }
            }
            else -> {
                // Any action other than 0 to 3 lands here. When from is 0, the user is asked
                // through ExitConfirmDialog, whose answer goes to an OcrResultAction of kind 0;
                // any other origin finishes the screen at once.
                if (0 == activity.from) {
                    val dialogFragment = ExitConfirmDialog(activity, activity.getString(R.string.save_original_confirm),
                        activity.getString(R.string.save), activity.getString(R.string.discard))
                    dialogFragment.controller = OcrResultAction(activity, 0)
                    dialogFragment.show()
                } else {
                    activity.finish()
                }
                // Posted in both branches, once show or finish has been called.
                EventBus.getDefault().post(OcrSavedEvent())
            }
        }
    }

}
