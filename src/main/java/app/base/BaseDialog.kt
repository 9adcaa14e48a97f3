/*
 * Base for dialogs built from a subclass-supplied ViewBinding. onCreate creates the binding, makes
 * its root the content view, and only then calls initViews, so initViews may read binding. show
 * and dismiss catch any Throwable from the framework call and pass it to d_2.
 */
package app.base

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import androidx.appcompat.app.AppCompatDialog
import androidx.viewbinding.ViewBinding
import com.cam.pdf.R
import com.facebook.share.internal.d_2

abstract class BaseDialog : AppCompatDialog {

  lateinit var binding: ViewBinding

  constructor(context: Context) : super(context, R.style.dialog_style)

  // Any theme argument selects the action sheet style.
  constructor(context: Context, theme: Int) : super(context, R.style.ActionSheetDialogStyle)

  abstract fun createBinding(): ViewBinding
  abstract fun initViews()

  final override fun dismiss() {
    try {
      super.dismiss()
    } catch (e: Throwable) {
      d_2.l(this, "dismiss:" + e.message, null)
    }
  }


  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = createBinding()
    setContentView(binding.root)
    initViews()
  }

  override fun show() {
    try {
      // If the context isn't a ContextWrapper, or its base isn't a live Activity, show does
      // nothing. A failed cast is caught below.
      val baseContext = (context as ContextWrapper).baseContext
      if (baseContext is Activity) {
        if (!baseContext.isFinishing && !baseContext.isDestroyed && !isShowing) {
          super.show()
        }
      }

    } catch (t: Throwable) {
      d_2.l(this, "show: ", t)
    }
  }

}
