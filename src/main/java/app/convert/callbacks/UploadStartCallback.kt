/*
 * Runs a two-stage upload start. Kind 1 receives a FirebaseUser, requests the Firebase Messaging
 * token and registers a CompleteListener wrapping a new kind 0 instance with the same uri,
 * password and name. Kind 0 then receives the token: with a token it starts MyUploadService
 * carrying the file and user details, and with null it shows a failure toast and calls
 * updateStatus with -2.
 */
package app.convert.callbacks

import android.content.Intent
import android.net.Uri
import android.os.Build
import app.selvator.callbacks.DownloadController
import app.core.showToastRes
import kotlin.Unit as UnitValue
import com.renrafen.selvator.pdf.cvt.MyUploadService
import com.renrafen.selvator.ui.pdf.convert.ConvertActivity
import com.cam.pdf.R
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.ktx.Firebase
import com.google.firebase.messaging.ktx.messaging
import gdrive.CompleteListener
import kotlin.jvm.internal.Lambda

// kind 为 1 时获取 FCM token，kind 为 0 时用拿到的 token 启动上传服务

class UploadStartCallback(
    val activity: ConvertActivity,
    val uri: Uri,
    val password: String?,
    val fileName: String,
    val kind: Int,
) : Lambda<Any>(1), Function1<Any, Any> {

    override fun invoke(p1: Any): UnitValue {
        when (kind) {
            0 -> {
                val token = p1 as String?
                if (token != null) {
                    // The uid comes from the current signed-in user and may be null; password is
                    // nullable too and goes into the intent as is.
                    val intent = Intent(activity, MyUploadService::class.java).putExtra("extra_file_uri", uri)
                        .putExtra("extra_uid", DownloadController.auth.currentUser?.uid).putExtra("extra_token", token)
                        .putExtra("extra_pwd", password).putExtra("extra_name", fileName)
                        .setAction("com.cam.pdf.action_upload")
                    // On API 26 and above the intent goes through a helper instead of plain
                    // startService.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        com.google.firebase.heartbeatinfo.c_2.t(activity, intent)
                    } else {
                        activity.startService(intent)
                    }
                } else {
                    showToastRes(R.string.upload_failure)
                    activity.updateStatus(-2, 0, null)
                }
                return UnitValue
            }
            else -> {
                val user = p1 as FirebaseUser
                Firebase.messaging.token.addOnCompleteListener(CompleteListener(1, DownloadController.instance, UploadStartCallback(activity, uri, password, fileName, 0)) as OnCompleteListener<String>)
                return UnitValue
            }
        }
    }
}
