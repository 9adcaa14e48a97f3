/*
 * Lists a fixed edit menu: the constructor builds five EditMenuItem entries, and convert binds
 * each one into a title text and an icon image.
 */
package app.adapter2;

import android.widget.ImageView;
import android.widget.TextView;

import com.cam.pdf.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public final class EditMenuAdapter extends BaseQuickAdapter<EditMenuItem,BaseViewHolder>{
    public EditMenuAdapter() {
        super(R.layout.item_edit, null);
        // Positions follow this order, from add at 0 through crop at 4, so reordering these
        // changes which position each action occupies.
        getData().addAll(kotlin.collections.CollectionsKt.listOf(new EditMenuItem[]{
            new EditMenuItem(R.string.add, R.drawable.ic_add),
            new EditMenuItem(R.string.rescan, R.drawable.ic_rescan),
            new EditMenuItem(R.string.adjust_brightness, R.drawable.ic_brightness),
            new EditMenuItem(R.string.edit_filters, R.drawable.ic_filter),
            new EditMenuItem(R.string.edit_crop,R.drawable.ic_crop)
        }));
    }

    @Override
    public final void convert(BaseViewHolder holder, EditMenuItem item) {
        EditMenuItem data = item;
        com.bumptech.glide.c_2.n(holder, "holder");
        com.bumptech.glide.c_2.n(data, "item");

        // Both values are resource ids, so setText and setImageResource resolve them at bind time.
        holder.<TextView>getView(R.id.title).setText(data.titleRes);
        holder.<ImageView>getView(R.id.icon).setImageResource(data.iconRes);
    }
}
