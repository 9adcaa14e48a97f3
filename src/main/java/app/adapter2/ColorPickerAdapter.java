/*
 * Drives a row of colour choices. The items are drawable ids, taken in insertion order from
 * colorMap, which pairs each preset circle with its colour resource; the last item is a
 * custom-colour slot mapped to -1. selectedPosition and customColor are set from outside, convert
 * draws the selection ring or the custom swatch from them, and getColorForPosition turns a
 * position back into a colour int. Both fields start at -1, meaning nothing selected and no custom
 * colour.
 */
package app.adapter2;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.cam.pdf.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import kotlin.collections.MapsKt;

import java.util.Map;

import kotlin.Pair;

public final class ColorPickerAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {
    /**
     * A linked map, so key order, and with it item order, is the order of the pairs below; the
     * eight entries become positions 0 to 7.
     */
    public final Map<Integer, Integer> colorMap;
    public int selectedPosition;
    public int customColor;

    public ColorPickerAdapter() {
        super(R.layout.item_color, null);
        // 颜色模型
        colorMap = MapsKt.linkedMapOf(new Pair[]{
                new Pair<>(R.drawable.shape_circle_grey, R.color.color_c4),
                new Pair<>(R.drawable.shape_circle_black, R.color.black),
                new Pair<>(R.drawable.shape_circle_red, R.color.color_ff53),
                new Pair<>(R.drawable.shape_circle_yellow, R.color.color_ffea30),
                new Pair<>(R.drawable.shape_circle_green, R.color.color_35cb71),
                new Pair<>(R.drawable.shape_circle_blue, R.color.color_3ca1ff),
                new Pair<>(R.drawable.shape_circle_purple, R.color.color_ad4bfa),
                new Pair<>(R.mipmap.colored, -1)});
        getData().addAll(colorMap.keySet());

        customColor = -1;
        selectedPosition = -1;
    }

    @Override
    public final void convert(BaseViewHolder helper, Integer item) {
        int icon = item;
        com.bumptech.glide.c_2.n(helper, "holder");
        boolean isSelected = selectedPosition == helper.getAdapterPosition();

        // 设置ImageView的图标
        ((ImageView) helper.getView(R.id.color_iv)).setImageResource(icon);

        // 设置选中、未选中的样式,颜色或圆环
        View selectedCircle = helper.getView(R.id.selected_circle);
        // The custom slot is recognised by being the last position, not by its drawable, so it
        // must stay the final map entry.
        boolean isCustomColor = helper.getAdapterPosition() == getItemCount() - 1;
        View color = helper.getView(R.id.color_center);
        if (isCustomColor) {
            selectedCircle.setVisibility(View.INVISIBLE);

            boolean hasCustomColor = customColor != -1;
            View selectedColor = helper.getView(R.id.color_center_selected);
            if (hasCustomColor && isSelected) {
                color.setVisibility(View.VISIBLE);
                // 自定义颜色样式
                selectedColor.setBackgroundTintList(ColorStateList.valueOf(customColor));
                selectedColor.setVisibility(View.VISIBLE);
            } else {
                color.setVisibility(View.INVISIBLE);
                selectedColor.setVisibility(View.INVISIBLE);
            }
        } else {
            selectedCircle.setVisibility(isSelected ? View.VISIBLE : View.INVISIBLE);
            color.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        com.bumptech.glide.c_2.n(recyclerView, "recyclerView");
        super.onAttachedToRecyclerView(recyclerView);
        // 添加item间距
        recyclerView.addItemDecoration(new SpacingItemDecoration());
    }

    /**
     * Maps a position to a colour int. -1 gives -1, the last position gives customColor, and any
     * other position looks up its drawable's colour resource and resolves it with no theme. For
     * example, position 1 finds R.color.black and returns its int. A drawable missing from
     * colorMap yields -1.
     */
    public final int getColorForPosition(int position) {
        if (position == -1) return -1;
        if (position != getItemCount()-1) {
            // 非自定义颜色获取预设颜色
            Integer resColor = colorMap.get(getData().get(position));
            return resColor == null ? -1 : ResourcesCompat.getColor(getContext().getResources(), resColor, null);
        } else {
            return customColor;
        }
    }
}
