/*
 * Moves the PDF viewer's toolbar and page view together on each frame of an int ValueAnimator,
 * using the animated value both as the toolbar's translationY and as the view offset. On the frame
 * whose value equals targetY, the toolbar's elevation is set: 0 when expanding, the dp_1 dimension
 * otherwise. Expanding moves the toolbar before the view, and the other path does the reverse. The
 * animator must produce Int values, or the cast throws.
 */
package preview

import android.animation.ValueAnimator
import app.core.getDimenRes
import com.renrafen.selvator.ui.pdf.PreviewPdfActivity
import com.cam.pdf.R
import app.databinding.PdfViewerBinding
import ui.applyOffset

class PdfTranslateListener(
    val expanding: Boolean,
    val activity: PreviewPdfActivity,
    val targetY: Int
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animator: ValueAnimator) {
        val b = activity
        val animatedValue = animator.animatedValue
        val intValue = animatedValue as Int
        val a = expanding
        val c = targetY
        if (a) {
            (b.getBinding() as PdfViewerBinding).toolbar.translationY = intValue.toFloat()
            val view = (b.getBinding() as PdfViewerBinding).pdfView
            view.applyOffset(intValue)
            if (intValue == c) {
                (b.getBinding() as PdfViewerBinding).toolbar.elevation = 0.0f
            }
        } else {
            val view = (b.getBinding() as PdfViewerBinding).pdfView
            view.applyOffset(intValue)
            (b.getBinding() as PdfViewerBinding).toolbar.translationY = intValue.toFloat()
            if (intValue == c) {
                val binding = (b.getBinding() as PdfViewerBinding)
                val f1 = R.dimen.dp_1.getDimenRes()
                binding.toolbar.elevation = f1
            }
        }
    }
}
