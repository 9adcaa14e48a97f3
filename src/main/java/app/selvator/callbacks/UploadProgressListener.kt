/*
 * Each snapshot becomes a whole percentage, which is logged and then sent as a local "uploading"
 * broadcast together with the file uri and both byte counts.
 */
package app.selvator.callbacks

import android.content.Intent
import android.net.Uri
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.renrafen.selvator.pdf.cvt.MyUploadService
import com.facebook.share.internal.d_2
import com.google.firebase.storage.UploadTask
import com.google.firebase.storage.ktx.component1
import com.google.firebase.storage.ktx.component2
import kotlin.jvm.internal.Lambda

/**
 * Progress listener which broadcasts the upload progress of a file.
 */
class UploadProgressListener(val service: MyUploadService, val uri: Uri) :
  Lambda<Any>(1), Function1<Any?, Any> {

  override fun invoke(p1: Any?): Any {
    val (bytesTransferred, totalByteCount) = p1 as UploadTask.TaskSnapshot

    // A non-positive total gives 0, so there is no division by zero. Multiplying before dividing
    // keeps integer precision: 300 of 1200 gives 100 * 300 / 1200 = 25, whereas dividing first
    // would give 0.
    val progress = if (totalByteCount > 0) {
      (100 * bytesTransferred / totalByteCount).toInt()
    } else {
      0
    }

    d_2.j("MyUploadService", "broadcastUploadProgress: ${progress}", 4)

    // The uri extra tells receivers which upload this progress belongs to.
    val broadcastIntent =
      Intent("uploading").putExtra("extra_file_uri", uri)
        .putExtra("completed_bytes", bytesTransferred)
        .putExtra("total_bytes", totalByteCount)
        .putExtra("progress", progress)

    LocalBroadcastManager.getInstance(service.applicationContext).sendBroadcast(broadcastIntent)
    return Unit
  }
}
