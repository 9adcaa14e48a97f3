/*
 * Lists every VipItem value by title only, in enum order, and stretches rows the same way
 * VipDescAdapter does so that rows share the parent's measured height.
 */
package app.vip.ui;

import kotlin.collections.CollectionsKt;
import android.view.ViewGroup;

import com.renrafen.selvator.ui.vip.VipItem;
import com.bumptech.glide.c_2;
import com.cam.pdf.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;


public final class VipShowDescAdapter extends BaseQuickAdapter<VipItem, BaseViewHolder> {
    public VipShowDescAdapter() {
        super(R.layout.item_pro_show_des, null);
        // Clearing first means the list holds exactly the enum values.
        this.data.clear();
        CollectionsKt.addAll(this.data, VipItem.values());
    }

    @Override
    public void convert(BaseViewHolder holder, VipItem item) {
        c_2.n(holder, "holder");
        c_2.n(item, "item");
        holder.setText(R.id.tv_title, item.getTitleRes());
    }

    @Override
    public BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        c_2.n(parent, "parent");
        BaseViewHolder baseViewHolder = super.onCreateDefViewHolder(parent, viewType);
        // Stretch the rows so that all items fill the available height
        int availableHeight = parent.getMeasuredHeight() - parent.getPaddingTop() - parent.getPaddingBottom();
        // With no measured height or no items the row keeps its layout height. For example, 500 px
        // of content over 6 items gives 83 px rows, used only if taller than the layout height.
        if (availableHeight > 0 && this.data.size() > 0) {
            ViewGroup.LayoutParams layoutParams = baseViewHolder.itemView.getLayoutParams();
            int itemHeight = availableHeight / this.data.size();
            if (itemHeight > layoutParams.height) {
                layoutParams.height = itemHeight;
                baseViewHolder.itemView.setLayoutParams(layoutParams);
            }
        }
        return baseViewHolder;
    }
}
