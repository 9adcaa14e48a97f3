/*
 * Binds CropImageInfo pages into rows sized to fill the RecyclerView. onCreateViewHolder copies
 * the parent's current width and height onto each new item. convert lays out and loads the page
 * image, applies scannerInfo to the MarkView, and then hands signature binding to the subclass.
 * layoutScanner's default loads cropPath with Glide and does nothing for items without one.
 */
package app.adapter2

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import app.AppContextHolder
import com.renrafen.selvator.bean.CropImageInfo
import com.renrafen.selvator.bean.ScannerInfo
import com.renrafen.selvator.view.mark.MarkView
import com.renrafen.selvator.view.mark.SignatureContainer
import com.bumptech.glide.Glide
import com.cam.pdf.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bumptech.glide.signature.ObjectKey

abstract class ScannerPageAdapter(
    mContext:Context,
    @JvmField val scannerInfo: ScannerInfo?,
    layoutResId: Int
):BaseQuickAdapter<CropImageInfo,BaseViewHolder>(layoutResId,null){
    init {
        mContext.resources.getDimensionPixelOffset(R.dimen.dp_66)
        mContext.resources.getDimensionPixelOffset(R.dimen.dp_48)
    }

    final override fun convert(holder: BaseViewHolder, item: CropImageInfo) {
        val scannerImg = holder.getView<ImageView>(R.id.img_scanner)
        val markView = holder.getView<MarkView>(R.id.mark_view)
        val scannerParams = holder.itemView.layoutParams
        layoutScanner(holder.adapterPosition, scannerParams, scannerImg, item)
        // scannerInfo is passed as-is, even when null, and no view type is skipped.
        markView.applyScannerInfo(scannerInfo,false)
        bindSignatures(holder.getView(R.id.signature_container), item)
    }

    open fun layoutScanner(
      position: Int,
      params: ViewGroup.LayoutParams,
      scannerImg: ImageView,
      item: CropImageInfo
    ) {
        // Using updateTime as the Glide signature gives each update its own cache key. For
        // example, the same cropPath with updateTime 5 and then 6 is cached twice, so an edited
        // page is not shown stale. The request uses the application context, so it is not tied to
        // any screen's lifecycle.
        item.cropPath?.let { url ->
            val sign = item.updateTime
            val application = AppContextHolder.getInstance()
            Glide.with(application).load(url).
            signature(ObjectKey(sign)).into(scannerImg)
        }
    }

    abstract fun bindSignatures(container: SignatureContainer, item: CropImageInfo)


    /**
     * Width and height are read when the holder is created. If the RecyclerView has not been laid
     * out yet they are 0, and the row stays that size until its params change. The cast throws
     * unless the item's layout params are MarginLayoutParams.
     */
    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        //init with real width
        val parentWidth = parent.width
        val parentHeight = parent.height
        val holder = super.onCreateViewHolder(parent, viewType)
        val params = holder.itemView.layoutParams
        val marginParams = (params as ViewGroup.MarginLayoutParams)
        marginParams.width = parentWidth
        marginParams.height = parentHeight
        holder.itemView.layoutParams = marginParams
        return holder
    }
}
