/*
 * Handles clicks in the signature editor's color lists, with mode choosing the list, and sends the
 * chosen colors to the signature brush. In mode 0, the last swatch in colorAdapter slides in the
 * custom color panel and hides the highlight box, while any other swatch sets the brush color
 * directly. Other modes serve the custom color grid: they move the white highlight box kept in
 * anchorView over the clicked cell, store its color as customColor and apply it to the brush.
 */
package app.edit.listener

import android.view.View
import app.databinding.SignatureBinding
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.renrafen.selvator.ui.mark.SignatureBaseEditActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.cam.pdf.R
import com.facebook.share.internal.d_2
import ui.slideIn

/**
 * mode selects the list this listener serves: 0 for the swatch row, any other value for the custom
 * color grid.
 */
class SignatureEditItemClickListener(
    private val activity: SignatureBaseEditActivity,
    private val mode:Int
) : OnItemClickListener{
    override fun onItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        when(mode){
            0->{
                //颜色
                val colorPickerAdapter = activity.colorAdapter
                val previousSelectedPosition = colorPickerAdapter.selectedPosition
                colorPickerAdapter.selectedPosition = position
                // A previous position of -1 means nothing was selected, so only the clicked swatch
                // is rebound. Otherwise both rows are rebound, which clears the old highlight.
                if (previousSelectedPosition != -1) {
                    colorPickerAdapter.notifyItemChanged(previousSelectedPosition)
                }
                colorPickerAdapter.notifyItemChanged(position)
                if (position == adapter.itemCount-1){
                    //选择自定义颜色
                    (activity.binding as SignatureBinding).colorPanel.slideIn()
                    // The box is only hidden, not removed, so a later grid click shows and moves
                    // the same view again.
                    activity.anchorView?.visibility = View.INVISIBLE
                }else{
                    // Invalidating after setBrushColor makes the signature view redraw with the
                    // new color.
                    val newColor = colorPickerAdapter.getColorForPosition(position)
                    (activity.binding as SignatureBinding).signatureView.setBrushColor(newColor)
                    (activity.binding as SignatureBinding).signatureView.invalidate()
                }
            }
            else->{
                //custom颜色


                activity.let {
                    val sp4 = it.resources.getDimensionPixelSize(R.dimen.dp_4)
                    // Example: if dp_4 resolves to 8 px, sp8 is 16. The box is then 16 px larger
                    // than the cell in each dimension, with an 8 px border on every side.
                    val sp8 = sp4 shl 1
                    // The clicked cell is read from signList. Its position plus signList's
                    // position in its parent, less sp4, gives the box's margins.
                    val viewAtPosition = (it.binding as SignatureBinding).signList.getChildAt(position)
                    val left = viewAtPosition.left
                    val location1 = left + (it.binding as SignatureBinding).signList.left - sp4
                    it.location[0] = location1
                    val top = viewAtPosition.top
                    val location2 = top + (it.binding as SignatureBinding).signList.top - sp4
                    it.location[1] = location2
                    d_2.j(
                        it, "initData: item click ${it.location[0]}, $location2", 4
                    )

                    // The highlight box is created once and stored in anchorView, and later clicks
                    // reuse it.
                    if (it.anchorView == null) {
                        // 创建一个高亮框，标记选中的颜色
                        val tempView = View(it)
                        tempView.setBackgroundResource(R.drawable.shape_rect_white)
                        tempView.id = View.generateViewId()
                        tempView.elevation =100f
                        it.anchorView = tempView

                        it.anchorLayoutParams =
                            ConstraintLayout.LayoutParams(viewAtPosition.width + sp8, viewAtPosition.height + sp8)
                                .apply {
                                    leftMargin = it.location[0]
                                    topMargin = it.location[1]
                                    (it.binding as SignatureBinding).colorPanel.addView(
                                        tempView,
                                        this
                                    )
                                    // ConstraintLayout honors margins only along constrained
                                    // sides, so the box is tied to the parent's start and top for
                                    // its margins to place it.
                                    val set = ConstraintSet()
                                    set.clone((it.binding as SignatureBinding).colorPanel)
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
                                    set.applyTo((it.binding as SignatureBinding).colorPanel)
                                }
                    } else {
                        // The box is made visible again because choosing the custom swatch hides
                        // it. Assigning the params back lays it out at the new cell.
                        it.anchorView!!.visibility = View.VISIBLE
                        it.anchorView?.let { contentView ->
                            val layoutParams = contentView.layoutParams as ConstraintLayout.LayoutParams
                            layoutParams.leftMargin = it.location[0]
                            layoutParams.topMargin = it.location[1]
                            contentView.layoutParams = layoutParams
                        }
                    }

                    // Grid data entries must be Int colors. The clicked one becomes customColor
                    // and the brush color, and the view is invalidated so it redraws.
                    it.colorAdapter.customColor = it.gridColorAdapter.data[position] as Int
                    (it.binding as SignatureBinding).signatureView.setBrushColor(it.colorAdapter.customColor)
                    (it.binding as SignatureBinding).signatureView.invalidate()

                    // Rebinds the last swatch, the custom entry, so it shows the new custom color.
                    it.colorAdapter.notifyItemChanged(
                        it.colorAdapter.itemCount - 1
                    )
                }
            }
        }
    }
}
