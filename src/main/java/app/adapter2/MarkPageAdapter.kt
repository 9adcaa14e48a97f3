/*
 * Binds CropImageInfo pages into rows. convert applies the shared scannerInfo to the row's
 * MarkView, loads the page's signatures into its SignatureContainer, and then passes the row
 * position, layout params, ImageView and item to the subclass's layoutScanner. The no-argument
 * constructor uses item_mark_page with no scanner info and no data.
 */
package app.adapter2

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.renrafen.selvator.bean.CropImageInfo
import com.renrafen.selvator.bean.ScannerInfo
import com.renrafen.selvator.view.mark.MarkView
import com.renrafen.selvator.view.mark.SignatureContainer
import com.cam.pdf.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

abstract class MarkPageAdapter(
  @JvmField val scannerInfo: ScannerInfo?,
  mData:MutableList<CropImageInfo>?,
  layoutResId:Int,
):BaseQuickAdapter<CropImageInfo,BaseViewHolder>(layoutResId,mData) {

    constructor() : this(null, null, R.layout.item_mark_page)

    final override fun convert(holder: BaseViewHolder, item: CropImageInfo) {
        // Rows with view type 268436821 are left unbound, so none of their child views are looked
        // up.
        if (holder.itemViewType == 268436821) return
        val markView = holder.getView<MarkView>(R.id.mark_view)
        // With scannerInfo null the MarkView keeps whatever state it had, which for a recycled row
        // is the state from its previous item.
        scannerInfo?.let { markView.applyScannerInfo(it, false) }
        val scannerImg = holder.getView<ImageView>(R.id.img_scanner)
        val scannerParams = holder.itemView.layoutParams as ViewGroup.LayoutParams
        // SIGNATURE_NOOP_A does nothing with the SignatureInfo it receives.
        holder.getView<SignatureContainer>(R.id.signature_container).loadSignatures(item.signatureInfos,CropLambda.SIGNATURE_NOOP_A,true)
        layoutScanner(holder.adapterPosition, scannerParams, scannerImg,item)
    }

    final override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        setEmptyView(R.layout.empty_view)
    }

    abstract fun layoutScanner(
      position: Int,
      params: ViewGroup.LayoutParams,
      img: ImageView,
      item: CropImageInfo
    )
}
