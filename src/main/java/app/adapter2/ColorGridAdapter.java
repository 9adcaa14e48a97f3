/*
 * Shows a grid of colour swatches: each item is a packed colour int painted as the background of
 * the cell's item_color view, and the list is rebuilt from the colors string array each time the
 * adapter is attached to a RecyclerView.
 */
package app.adapter2;

import android.graphics.Color;

import androidx.recyclerview.widget.RecyclerView;

import com.cam.pdf.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;

public final class ColorGridAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {
    public ColorGridAdapter() {
        super(R.layout.item_grid_color, null);
    }

    @Override
    public final void convert(BaseViewHolder helper, Integer item) {
        int icon = item;
        com.bumptech.glide.c_2.n(helper, "holder");

        // 设置背景颜色
        helper.getView(R.id.item_color).setBackgroundColor(icon);
    }


    @Override
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        com.bumptech.glide.c_2.n(recyclerView, "recyclerView");
        super.onAttachedToRecyclerView(recyclerView);
        // 清空数据
        getData().clear();
        // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
        // IllegalArgumentException on anything else, after the old data has already been cleared.
        String[] colors = getContext().getResources().getStringArray(R.array.colors);
        com.bumptech.glide.c_2.m(colors, "context.resources.getStringArray(R.array.colors)");
        ArrayList<Integer> colorList = new ArrayList<>(colors.length);

        for (String color : colors) {
            colorList.add(Color.parseColor(color));
        }
        getData().addAll(colorList);
    }
}
