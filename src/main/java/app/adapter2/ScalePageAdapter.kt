/*
 * Binds CropImageInfo pages into item_scale_page rows built around a SubsamplingScaleImageView.
 * convert copies the mutable scannerInfo's logo removal, font size, color, alpha and text into the
 * row's MarkView, loads the page's signatures, and then calls the subclass's argument-less
 * layoutPage. Because scannerInfo can be reassigned at any time, only rows bound afterwards pick
 * up the new values, and rows already on screen keep the old ones until they are rebound.
 */
package app.adapter2

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.AppContextHolder
import com.renrafen.selvator.bean.CropImageInfo
import com.renrafen.selvator.bean.ScannerInfo
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.renrafen.selvator.view.mark.MarkView
import com.renrafen.selvator.view.mark.SignatureContainer
import com.cam.pdf.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

abstract class ScalePageAdapter:BaseQuickAdapter<CropImageInfo, BaseViewHolder>(R.layout.item_scale_page, null){
    @JvmField var scannerInfo: ScannerInfo? = null

    init {
        AppContextHolder.getInstance().resources.getDimensionPixelOffset(R.dimen.dp_48)
    }

    final override fun convert(holder: BaseViewHolder, item: CropImageInfo) {
        // Rows with view type 268436821 skip all binding.
        if (holder.itemViewType == 268436821) return
        val markView = holder.getView<MarkView>(R.id.mark_view)
        // When scannerInfo is null, the watermark setters are skipped and a recycled MarkView
        // keeps the values of its previous item.
        scannerInfo?.let {
            com.facebook.share.internal.d_2.j(it, "updateMark: " + Integer.toHexString(it.watermarkColor), 4)
            markView.setRemoveLogo(it.removeLogo)
            markView.setWatermarkFontSize(it.watermarkFontSize)
            markView.setWatermarkColor(it.watermarkColor)
            markView.setWatermarkAlpha(it.watermarkAlpha)
            markView.setWatermarkText(it.watermarkText)
        }
        val scannerImg = holder.getView<SubsamplingScaleImageView>(R.id.img_scanner)
        holder.itemView.layoutParams as ViewGroup.LayoutParams
        // SIGNATURE_NOOP_B ignores every SignatureInfo passed to it.
        holder.getView<SignatureContainer>(R.id.signature_container).loadSignatures(item.signatureInfos,CropLambda.SIGNATURE_NOOP_B,true)
        val position = holder.adapterPosition
        layoutPage()
    }

    abstract fun layoutPage()

    final override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        setEmptyView(R.layout.empty_view)
    }
}
