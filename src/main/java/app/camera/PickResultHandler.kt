/*
 * Handles the URIs returned by a photo picker for the camera screen. It releases the camera,
 * stores the picked images and use case in the hosting activity's own intent, returns that intent
 * as an OK result and finishes. Mode 0 passes all picks as an array and logs their count; any
 * other mode keeps only the first pick.
 */
package app.camera

import android.app.Activity
import android.net.Uri
import com.renrafen.selvator.CamApplication
import app.tracking.codeless.Analytics

internal class PickResultHandler(private val host: CameraFragment, val mode: Int) :
    (List<Uri>) -> Unit {
    override fun invoke(value: List<Uri>) {
        when (mode) {
            // several photos picked at once
            0 -> {
                // An empty pick does nothing and leaves the camera screen open; picking 3 photos
                // logs count 3.
                if (value.isNotEmpty()) {
                    val activity = host.activity
                    if (activity != null) {
                        host.camera?.releaseCamera()
                        Analytics.logEvent(
                            CamApplication.getInstance(),
                            "capture_photo_batch_selected",
                            "count",
                            value.size.toString(),
                            "from",
                            "photo"
                        )
                        activity.intent.apply {
                            putExtra("IMAGES", value.toTypedArray())
                            putExtra("CAPTURE_FROM", 0)
                            putExtra("USE_CASE", host.cameraUseType)
                            activity.setResult(Activity.RESULT_OK, activity.intent)
                        }
                    }
                    // This call is null-safe, so with no activity nothing is finished and no
                    // result is set.
                    host.activity?.finish()
                }
            }
            else -> {
                value.firstOrNull()?.let {
                    val activity = host.activity
                    if (activity != null) {
                        host.camera?.releaseCamera()
                        activity.intent.apply {
                            // Use case 0 gets a single Uri extra; every other use case gets a
                            // one-element array, the same shape that mode 0 sends.
                            if (host.cameraUseType == 0) {
                                putExtra("IMAGES", it)
                            } else {
                                putExtra("IMAGES", arrayOf(it))
                            }
                            putExtra("USE_CASE", host.cameraUseType)
                            putExtra("CAPTURE_FROM", 0)
                            activity.setResult(Activity.RESULT_OK, activity.intent)
                        }
                        activity.finish()
                    }
                }
            }
        }
    }
}
