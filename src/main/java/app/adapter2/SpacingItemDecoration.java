/*
 * Spreads fixed-width items evenly across the RecyclerView's measured width by giving each item
 * horizontal offsets, leaving no outer gap before the first item or after the last.
 */
package app.adapter2;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        com.bumptech.glide.c_2.n(rect, "outRect");
        com.bumptech.glide.c_2.n(view, "view");
        com.bumptech.glide.c_2.n(recyclerView, "parent");
        com.bumptech.glide.c_2.n(state, "state");
        int i = state.getItemCount();
        RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        if (adapter != null) i = adapter.getItemCount();
        // With one item or none there is no gap to divide by, so the offsets stay as passed in.
        if (i <= 1) return;
        // Division binds before the shift, so space is half the free width per gap. For example,
        // width 1000, item width 100 and 8 items give (1000 - 800) / 7 = 28, then 14, so adjacent
        // items sit 28 apart. This item's width is taken as every item's width.
        int space = (recyclerView.getMeasuredWidth() - view.getLayoutParams().width * i) / (i - 1) >> 1;
        com.facebook.share.internal.d_2.j(this, "getItemOffsets: " + recyclerView.getMeasuredWidth() + ", " + space, 4);
        boolean isLtr = recyclerView.getLayoutDirection() == View.LAYOUT_DIRECTION_LTR;

        int position = recyclerView.getChildLayoutPosition(view);
        if (position == 0) {
            if (isLtr) {
                // 第一项
                rect.left = 0;
                rect.right = space;
            } else {
                rect.right = 0;
                rect.left = space;
            }
        } else if (position == i-1) {
            if (isLtr) {
                // 最后一项
                rect.right = 0;
                rect.left = space;
            } else {
                rect.left = 0;
                rect.right = space;
            }
        } else {
            // 中间的项, 设置左右间距
            rect.left = space;
            rect.right = space;
        }
    }
}
