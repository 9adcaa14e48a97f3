/*
 * Handles clicks in the watermark editor's color lists, with mode choosing the list. Mode 0 serves
 * the swatch row in colorAdapter: it moves the selection, and then either opens the custom color
 * panel for the last swatch or writes the swatch color into markAdapter's scannerInfo. Any other
 * mode serves the custom color grid: it places a white box over the clicked cell and stores that
 * cell's color as colorAdapter's customColor. It then applies the color to the watermark and
 * refreshes the last swatch. Both paths share state kept on the activity, such as location and
 * anchorView.
 */
package app.edit.listener

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.renrafen.selvator.ui.mark.MarkBaseEditActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.cam.pdf.R
import com.facebook.share.internal.d_2

/**
 * 主要是设置adapter的item点击事件
 *
 */
class MarkEditItemClickListener(
    private val activity: MarkBaseEditActivity,
    private val mode:Int
): OnItemClickListener{

    override fun onItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        when(mode){
            0->{
                //颜色
                //选择颜色的具体逻辑
                val colorPickerAdapter = activity.colorAdapter
                // A previous position of -1 means no swatch was selected, so only the clicked row
                // is rebound. Otherwise both rows are rebound so the old highlight clears.
                val previousSelectedPosition = colorPickerAdapter.selectedPosition
                colorPickerAdapter.selectedPosition = position
                if (previousSelectedPosition != -1) {
                    colorPickerAdapter.notifyItemChanged(previousSelectedPosition)
                }
                colorPickerAdapter.notifyItemChanged(position)
                // The last swatch is the custom color entry. It opens the color panel instead of
                // supplying a color of its own.
                if (position == adapter.itemCount-1){
                    //选择自定义颜色
                    val markLayout = activity.binding.watermarkPanel
                    markLayout.isClickable = false
                    activity.showColorPanel(true)
                }else{
                    val markPageAdapter = activity.markAdapter
                    val newColor = colorPickerAdapter.getColorForPosition(position)
                    // With no scannerInfo, the chosen color is dropped and the page list is not
                    // refreshed.
                    markPageAdapter.scannerInfo?.let {
                        it.watermarkColor =newColor
                        markPageAdapter.notifyDataSetChanged()
                    }
                }
            }
            else->{
                activity.let {
                    val sp4 = it.resources.getDimensionPixelSize(R.dimen.dp_4)
                    // Example: if dp_4 resolves to 8 px, sp8 is 16. The box is then 16 px wider
                    // and taller than the cell and starts 8 px up and left of it, which leaves an
                    // 8 px border on each side.
                    val sp8 = sp4 shl 1
                    val viewAtPosition = it.binding.gridColorRv.getChildAt(position)
                    val left = viewAtPosition.left
                    // The cell's position plus the grid's position in its parent, less sp4, gives
                    // the box's margin. For example, a cell at left 40 in a grid at left 100 with
                    // sp4 of 8 gives 132.
                    val location1 = left + it.binding.gridColorRv.left - sp4
                    it.location[0] = location1
                    val top = viewAtPosition.top
                    val location2 = top + it.binding.gridColorRv.top - sp4
                    it.location[1] = location2
                    d_2.j(
                        it, "initData: item click ${it.location[0]}, $location2", 4
                    )

                    // The highlight box is built once and kept in anchorView, and later clicks
                    // only move it.
                    if (it.anchorView == null) {
                        // 创建一个高亮框，标记选中的颜色
                        val tempView = View(it)
                        tempView.setBackgroundResource(R.drawable.shape_rect_white)
                        tempView.id = View.generateViewId()
                        tempView.elevation =100f
                        it.anchorView = tempView

                        it.panelLayoutParams =
                            ConstraintLayout.LayoutParams(viewAtPosition.width + sp8, viewAtPosition.height + sp8)
                                .apply {
                                    leftMargin = it.location[0]
                                    topMargin = it.location[1]
                                    it.binding.colorPanel.addView(
                                        tempView,
                                        this
                                    )
                                    // ConstraintLayout applies margins only along constrained
                                    // sides, so the box is tied to the parent's start and top so
                                    // that leftMargin and topMargin place it.
                                    val set = ConstraintSet()
                                    set.clone(it.binding.colorPanel)
                                    set.connect(
                                        tempView.id,
                                        ConstraintSet.START,
                                        ConstraintSet.PARENT_ID,
                                        ConstraintSet.START
                                    )
                                    set.connect(
                                        tempView.id,
                                        ConstraintSet.TOP,
                                        ConstraintSet.PARENT_ID,
                                        ConstraintSet.TOP
                                    )
                                    set.applyTo(it.binding.colorPanel)
                                }
                    } else {
                        // The new margins take effect because the layout params are assigned back
                        // to the view, which lays it out again over the clicked cell.
                        it.anchorView!!.visibility = View.VISIBLE
                        it.anchorView?.let { anchorView ->
                            val layoutParams = anchorView.layoutParams as ConstraintLayout.LayoutParams
                            layoutParams.leftMargin = it.location[0]
                            layoutParams.topMargin = it.location[1]
                            anchorView.layoutParams = layoutParams
                        }
                    }

                    // Grid data entries must be Int color values. The clicked one becomes the
                    // custom color and is written into the watermark.
                    it.colorAdapter.customColor = it.gridColorAdapter.data[position] as Int
                    val markPageAdapter = it.markAdapter
                    val newColor = it.colorAdapter.customColor
                    markPageAdapter.scannerInfo?.let { scannerInfo ->
                        scannerInfo.watermarkColor = newColor
                        markPageAdapter.notifyDataSetChanged()
                    }

                    // Rebinds the last swatch, the custom entry, so it shows the new custom color.
                    it.colorAdapter.notifyItemChanged(
                        it.colorAdapter.itemCount - 1
                    )
                }
            }
        }
    }
}
