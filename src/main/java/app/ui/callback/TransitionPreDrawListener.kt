/*
 * Pre-draw listener that, on the first pre-draw after being added, unregisters itself and starts
 * an Activity's postponed enter transition. It then returns true so that frame is drawn. Types 0,
 * 1 and 2 differ only in the message passed to d_2.j, and all need activity to be a
 * DetailActivity. Any other type expects a SignatureScaleView and a ScanPageAdapter.
 */
package app.ui.callback

import android.app.Activity
import android.view.View
import android.view.ViewTreeObserver
import androidx.core.app.ActivityCompat
import app.adapter2.ScanPageAdapter
import com.renrafen.selvator.pdf.view.subscaleview.SignatureScaleView
import com.renrafen.selvator.ui.detail.DetailActivity
import com.facebook.share.internal.d_2

class TransitionPreDrawListener(
        @JvmField val targetView: View, @JvmField val activity: Any?, @JvmField val type: Int,
) : ViewTreeObserver.OnPreDrawListener {

    override fun onPreDraw(): Boolean {

        when (type) {
            0 -> {
                // Removing itself first keeps each registration to a single run, even when a later
                // cast throws.
                targetView.viewTreeObserver.removeOnPreDrawListener(this)
                val detailActivity = activity as DetailActivity
                d_2.j(detailActivity, "onActivityReenter: pre draw", 4)
                ActivityCompat.startPostponedEnterTransition(detailActivity)
                return true
            }
            1 -> {
                targetView.viewTreeObserver.removeOnPreDrawListener(this)
                val detailActivity = activity as DetailActivity
                d_2.j(detailActivity, "onLayoutChange: pre draw", 4)
                ActivityCompat.startPostponedEnterTransition(detailActivity)
                return true
            }

            2 -> {
                targetView.viewTreeObserver.removeOnPreDrawListener(this)
                val detailActivity = activity as DetailActivity
                d_2.j(detailActivity, "scrollToPosition: after pre draw", 4)
                ActivityCompat.startPostponedEnterTransition(detailActivity)
                return true
            }
            else -> {
                (targetView as SignatureScaleView).viewTreeObserver.removeOnPreDrawListener(this)
                // The adapter's context must be an Activity, or the cast below throws
                // ClassCastException.
                val context = (activity as ScanPageAdapter).context

                ActivityCompat.startPostponedEnterTransition(context as Activity)
                return true
            }
        }


    }


}
