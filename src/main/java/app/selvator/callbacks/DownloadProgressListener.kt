/*
 * Turns each Firebase download progress snapshot into a whole percentage and sends it, with the
 * raw byte counts, as a local "downloading" broadcast through the service's application context.
 */
package app.selvator.callbacks

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.renrafen.selvator.pdf.cvt.MyDownloadService
import com.google.firebase.storage.FileDownloadTask
import com.google.firebase.storage.ktx.component1
import com.google.firebase.storage.ktx.component2
import kotlin.jvm.internal.Lambda

class DownloadProgressListener(val service: MyDownloadService) :
  Lambda<Any>(1), Function1<Any?, Any> {

  override fun invoke(p1: Any?): Any {
    // The cast throws ClassCastException if anything other than a download snapshot is passed in.
    val (bytesTransferred, totalByteCount) = p1 as FileDownloadTask.TaskSnapshot

    // A total of zero or less gives 0, so there is no division by zero; for example, 512 of 2048
    // bytes gives 100 * 512 / 2048 = 25.
    val progress = if (totalByteCount > 0) {
      (100 * bytesTransferred / totalByteCount).toInt()
    } else {
      0
    }

    LocalBroadcastManager.getInstance(service.applicationContext).sendBroadcast(
      Intent("downloading")
        .putExtra("completed_bytes", bytesTransferred)
        .putExtra("total_bytes", totalByteCount)
        .putExtra("progress", progress)
    )
    return Unit
  }
}
