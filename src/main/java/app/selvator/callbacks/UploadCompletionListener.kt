/*
 * Runs when an upload succeeds: it broadcasts success for the uri, then lowers the service's task
 * count by one.
 */
package app.selvator.callbacks

import android.net.Uri
import com.renrafen.selvator.pdf.cvt.MyUploadService
import com.google.firebase.storage.UploadTask
import kotlin.jvm.internal.Lambda

class UploadCompletionListener(val service: MyUploadService, val uri: Uri) :
  Lambda<Any>(1), Function1<Any?, Any> {

  override fun invoke(p1: Any?): Any {
    // The snapshot is only type-checked by the cast and is not used after that.
    p1 as UploadTask.TaskSnapshot
    service.sendUploadBroadcast(uri, true)
    service.changeNumberOfTasks(-1)
    return Unit
  }
}
