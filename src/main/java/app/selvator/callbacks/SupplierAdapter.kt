/*
 * Supplies a value chosen by t from a zero-argument call. It can produce a new empty
 * MutableLiveData after starting a refresh on the owner's view model, the notification manager, an
 * orientation listener for a camera fragment, or a background task for the preview screen. Any
 * other t returns owner itself.
 */
package app.selvator.callbacks

import android.app.NotificationManager
import android.content.Context
import androidx.camera.core.impl.j_2
import androidx.lifecycle.MutableLiveData
import app.camera.CameraFragment
import app.camera.OrientationListener
import app.core.ThreadPoolUtil
import app.edit2.TaskRunnable
import com.renrafen.selvator.ui.home.ScannerListViewModel
import com.renrafen.selvator.ui.preview.PreviewActivity
import com.renrafen.selvator.ui.restore.CloudViewModel
import kotlin.jvm.internal.Lambda

class SupplierAdapter(val owner: Any?, val t: Int) : Lambda<Any?>(0), Function0<Any?> {
  /**
   * With t 2, owner must be a ScannerListViewModel. With any other t (only 4 when called from
   * invoke), owner must be a CloudViewModel, and its work is queued on the cached pool.
   */
  fun createLiveData(): MutableLiveData<Any> = when(t) {
    2 -> {
      val cache = MutableLiveData<Any>()
      val viewModel = owner as ScannerListViewModel
      viewModel.refreshAsync(null)
      cache
    }
    else -> {
      val cloud = MutableLiveData<Any>()
      val vm = owner as CloudViewModel
      ThreadPoolUtil.cachedPool.execute(j_2(vm, 19))
      cloud
    }
  }

  override fun invoke(): Any? = when(t) {
    2 -> createLiveData()
    0 -> {
      val mgr = owner as TaskService
      mgr.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }
    4 -> createLiveData()
    1 -> {
      OrientationListener(owner as CameraFragment, (owner as CameraFragment).getContext())
    }
    3 -> {
      val act = owner as PreviewActivity
      // A null scannerInfo skips both the loading indicator and the task.
      act.scannerInfo?.let {
        act.adHelper?.showLoading()
        ThreadPoolUtil.executeSingle(TaskRunnable(15, it, act))
      }
      // For t 3 the supplier produces Unit instead of a value.
      Unit
    }
    else -> owner
  }
}
