/*
 * Binds scanned pages to zoomable image views. On each bind the view shows the cropped page,
 * reloads its signatures on a background pool and sets the watermark, and the item at the
 * highlighted position starts a shared-element transition. A payload bind re-applies the scanner
 * settings to the page's MarkView after the base binding, and every item is sized to the parent's
 * laid-out width and height.
 */
package app.adapter2

import android.app.Activity
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import app.core.ThreadPoolUtil
import app.ui.callback.TransitionPreDrawListener
import com.renrafen.selvator.bean.CropImageInfo
import com.renrafen.selvator.bean.ScannerInfo
import com.renrafen.selvator.pdf.view.subscaleview.SignatureScaleView
import com.renrafen.selvator.view.mark.MarkView
import com.cam.pdf.R
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.davemorrissey.labs.subscaleview.ImageSource

/**
 * Shows scanned pages with their signatures, watermark and marks.
 */
class ScanPageAdapter(
    activity: Activity,
    info: ScannerInfo?,
    val highlightPosition: Int,
) :
    ScanResultAdapter(activity, info) {

    override fun convert(holder: BaseViewHolder, item: CropImageInfo) {
        val imageView = holder.getView<SignatureScaleView>(R.id.img_scanner)
        item.cropPath?.also {
            imageView.run {
                setImage(ImageSource.uri(it))
                val sigInfos = item.signatureInfos
                val watermarkInfo = scannerInfo2?.let { scannerInfo ->
                    scannerInfo.toWatermarkInfo()
                }
                // Clearing first drops signatures left from the page this recycled view showed
                // before; each signature is then loaded as its own task on the cached pool, so the
                // loads finish in no fixed order and may complete after the invalidate below.
                signatureLoader.let { loader ->
                    // reload the signatures in the background, then redraw with the watermark
                    loader.signatures.clear()
                    for (signatureInfo in sigInfos) {
                        ThreadPoolUtil.cachedPool.execute { loader.loadSignature(signatureInfo) }
                    }
                    // The redraw is skipped when the loader's view reference yields null.
                    loader.viewRef.get()?.invalidate()
                    loader.watermarkInfo = watermarkInfo
                }
                setBgListener(signatureLoader)
            }
        }
        holder.adapterPosition.run {
            // Position 2 gets the name Image_2, which must match the name used on the other side
            // of the transition; only the item at highlightPosition registers the pre-draw
            // listener that drives it.
            ViewCompat.setTransitionName(imageView, "Image_$this")
            if (this == highlightPosition) {
                imageView.viewTreeObserver.addOnPreDrawListener(
                    TransitionPreDrawListener(
                        imageView,
                        this@ScanPageAdapter,
                        3
                    )
                )
            }
        }
    }

    override fun convert(holder: BaseViewHolder, item: CropImageInfo, payloads: List<Any>) {
        super.convert(holder, item, payloads)
        scannerInfo2?.also {
            val markView = holder.getView<MarkView>(R.id.mark_view)
            markView.applyScannerInfo(it, false)
        }
    }

    // each page takes the full size of the parent.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val width = parent.width
        val height = parent.height
        val helper = super.onCreateViewHolder(parent, viewType)
        helper.itemView.let {
            val lp = it.layoutParams as ViewGroup.MarginLayoutParams
            lp.width = width
            lp.height = height
            it.layoutParams = lp
        }
        return helper
    }
}
