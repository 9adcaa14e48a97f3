/*
 * Lists every VipItem value as a row comparing what free and pro users get. A row shows free and
 * pro texts when the item has free text and support icons when it does not. Rows created after the
 * parent has a measured height are made tall enough to share that height.
 */
package app.vip.ui;

import kotlin.collections.CollectionsKt;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.Group;

import com.renrafen.selvator.ui.vip.VipItem;
import com.bumptech.glide.c_2;
import com.cam.pdf.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;


public final class VipDescAdapter extends BaseQuickAdapter<VipItem, BaseViewHolder> {

    public VipDescAdapter() {
        super(R.layout.item_pro_des, null);
        this.data.clear();
        // Rows appear in the enum's declared order and replace anything the base class held.
        CollectionsKt.addAll(this.data, VipItem.values());
    }

    @Override
    public void convert(BaseViewHolder holder, VipItem item) {
        c_2.n(holder, "holder");
        c_2.n(item, "item");
        Group supportGroup = (Group)  holder.getView(R.id.group_iv);
        holder.setImageResource(R.id.iv_icon, item.getIconRes());
        holder.setText(R.id.tv_title, item.getTitleRes());
        if (item.getFreeText() != null) {
            supportGroup.setVisibility(View.GONE);
            holder.setText(R.id.tv_support_free, item.getFreeText());
            Integer proText = item.getProText();
            if (proText != null) {
                holder.setText(R.id.tv_support_pro, proText);
            }
        } else {
            // Clearing both texts keeps a reused holder from showing text bound for an earlier
            // item.
            holder.setText(R.id.tv_support_free, "");
            holder.setText(R.id.tv_support_pro, "");
            supportGroup.setVisibility(View.VISIBLE);
            holder.setImageResource(R.id.iv_support_free, item.getFreeSupport() ? R.drawable.ic_pro_support : R.drawable.ic_pro_not_support);
            holder.setImageResource(R.id.iv_support_pro, item.getProSupport() ? R.drawable.ic_pro_support : R.drawable.ic_pro_not_support);
        }
    }

    @Override
    public BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        c_2.n(parent, "parent");
        BaseViewHolder baseViewHolder = super.onCreateDefViewHolder(parent, viewType);
        // Stretch the rows so that all items fill the available height
        int availableHeight = parent.getMeasuredHeight() - parent.getPaddingTop() - parent.getPaddingBottom();
        // Skipped when the parent is not measured yet or there are no items, which also avoids
        // dividing by zero. For example, 600 px of height minus 20 px of padding on each side,
        // over 7 items, gives rows of 80 px, and the remainder is dropped.
        if (availableHeight > 0 && this.data.size() > 0) {
            ViewGroup.LayoutParams layoutParams = baseViewHolder.itemView.getLayoutParams();
            int itemHeight = availableHeight / this.data.size();
            // The height is only ever raised; a negative layout height such as wrap_content or
            // match_parent is replaced by any positive share.
            if (itemHeight > layoutParams.height) {
                layoutParams.height = itemHeight;
                baseViewHolder.itemView.setLayoutParams(layoutParams);
            }
        }
        return baseViewHolder;
    }
}
