/*
 * Sizes and fills the pages of a mark-editing list: each page item is fitted into the parent at a
 * fixed height-to-width ratio, its cropped image is loaded by Glide at that size, and bound views
 * get the scanner settings applied to their MarkView.
 */
package app.adapter2

import android.view.ViewGroup
import android.widget.ImageView
import com.renrafen.selvator.CamApplication
import com.renrafen.selvator.bean.CropImageInfo
import com.renrafen.selvator.bean.ScannerInfo
import com.renrafen.selvator.view.mark.MarkView
import com.bumptech.glide.Glide
import com.cam.pdf.R
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bumptech.glide.signature.ObjectKey

class MarkEditPageAdapter(scannerInfo: ScannerInfo?, mData: MutableList<CropImageInfo>) :
    MarkPageAdapter(scannerInfo, mData, R.layout.item_mark_page) {

    /**
     * Runs the base binding first, then pushes the current scanner settings, with false as the
     * second argument, to the page's MarkView; when scannerInfo is null the MarkView is left as
     * the base binding set it.
     */
    override fun convert(holder: BaseViewHolder, item: CropImageInfo, payloads: List<Any>) {
        super.convert(holder, item, payloads)
        val markView = holder.getView<MarkView>(R.id.mark_view)
        scannerInfo?.also { it ->
            markView.applyScannerInfo(it, false)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        var width = parent.measuredWidth
        var height = parent.measuredHeight
        val helper = super.onCreateViewHolder(parent, viewType)
        // Fits the largest box of this ratio into the parent: for 1000x1200, maxHeight is 1415,
        // which is too tall, so width becomes 847 and height stays 1200; for 1000x2000 the result
        // is 1000x1415.
        val maxHeight = (width * 1.4151261f).toInt()
        if (maxHeight > height) {
            // keep the page ratio: width = height * 0.70665085
            width = (height * 0.70665085f).toInt()
        } else {
            height = maxHeight
        }
        helper.itemView.let {
            val lp = it.layoutParams as ViewGroup.MarginLayoutParams
            lp.width = width
            lp.height = height
            it.layoutParams = lp
        }
        return helper
    }

    override fun layoutScanner(
        position: Int, layoutParams: ViewGroup.LayoutParams,
        imageView: ImageView, itemData: CropImageInfo
    ) {
        // Using updateTime as the signature makes Glide load a page with a new updateTime again
        // instead of reusing its cached result; with a null cropPath nothing is loaded.
        itemData.cropPath?.let {
            val gl = CamApplication.getInstance()
            Glide.with(gl).load(it)
                .signature(ObjectKey(itemData.updateTime))
                .override(layoutParams.width, layoutParams.height).into(imageView)
        }
    }

}
