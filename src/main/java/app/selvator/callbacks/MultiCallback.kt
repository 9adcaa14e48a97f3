/*
 * Acts as one callback object whose behaviour is chosen by type, where first and second hold the
 * context that case needs and p1 is the value the callback receives. Type 0 hands a sign-in user
 * to a function, types 1 and 2 remove a signature from a list adapter, type 3 sets a card's
 * stroke, type 4 updates a watermark, and any other type reports a Throwable. Every case casts its
 * inputs without checks.
 */
package app.selvator.callbacks

import android.graphics.Color
import app.adapter2.SignatureListAdapter
import com.renrafen.selvator.bean.CropImageInfo
import com.renrafen.selvator.bean.ScannerInfo
import com.renrafen.selvator.bean.SignatureInfo
import com.renrafen.selvator.ui.home.ScannerAdapter
import com.renrafen.selvator.ui.mark.MarkBaseEditActivity
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.facebook.share.internal.d_2
import com.google.android.material.card.MaterialCardView
import com.google.firebase.auth.AuthResult
import app.report.ErrorReporter
import kotlin.jvm.internal.Lambda
import views.PanelVisibility

class MultiCallback(val type: Int, val first: Any?, val second: Any?) : Lambda<Any>(1), Function1<Any?, Any> {
  override fun invoke(p1: Any?): Any {
    // If p1, first or second does not have the type its case expects, the cast throws
    // ClassCastException.
    when(type){
      0 -> {
        val authResult = p1 as AuthResult
        val contract = first as Function1<Any?, Any?>
        contract(authResult.user)
        d_2.j(second as DownloadController?, "signInAnonymously: ${authResult.user?.uid}", 4)
      }
      // Types 1 and 2 both go through handleSignature, which branches on type again to find the
      // CropImageInfo.
      1 -> { handleSignature(p1 as SignatureInfo) }
      2 -> { handleSignature(p1 as SignatureInfo) }
      3 -> {
        val isSelected = p1 as Boolean
        val sel = first as MaterialCardView
        // The stroke takes the adapter's selected colour only when p1 is true, and becomes
        // transparent otherwise.
        if (isSelected) {
          sel.strokeColor = (second as ScannerAdapter).selectedColor
        } else {
          sel.strokeColor = Color.TRANSPARENT
        }
      }
      4 -> {
        val code = p1 as String
        // The panel is shown only when the watermark text is non-null, and updateMark runs with
        // the code in both cases.
        if ((first as ScannerInfo).watermarkText == null) {
          PanelVisibility.hideView((second as MarkBaseEditActivity).binding.watermarkPanel, true)
        } else {
          PanelVisibility.showView((second as MarkBaseEditActivity).binding.watermarkPanel, true)
        }
        MarkBaseEditActivity.updateMark(second as MarkBaseEditActivity, code)
      }
      else -> {
        // Any type outside 0 to 4 lands here.
        val error = p1 as Throwable
        val delegate = first as ErrorReporter
        delegate.report(error)
      }
    }
    return Unit
  }

  /**
   * For type 1, the CropImageInfo is looked up in the adapter's data at the holder's adapter
   * position at the time of the call. For other types, second is already that CropImageInfo.
   */
  fun handleSignature(signInfo: SignatureInfo) {
    when (type) {
      1 -> {
        val x = first as SignatureListAdapter
        val p = x.data[(second as BaseViewHolder).adapterPosition] as CropImageInfo
        SignatureListAdapter.removeSignatureInfo(x, p, signInfo.id)
      }
      else -> {
        val manager = first as SignatureListAdapter
        val p = second as CropImageInfo
        SignatureListAdapter.removeSignatureInfo(manager, p, signInfo.id)
      }
    }
  }
}
