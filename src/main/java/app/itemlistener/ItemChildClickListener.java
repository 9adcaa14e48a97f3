/*
 * Lets an implementer supply only onMoreClick. The default onItemChildClick forwards every child
 * click of the adapter to it, whichever child view was clicked.
 */
package app.itemlistener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;

/**
 * Child click listener for a row's "more" view.
 */
public interface ItemChildClickListener extends OnItemChildClickListener {
    void onMoreClick(BaseQuickAdapter<?, ?> adapter, View view, int position);

    @Override
    default void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        onMoreClick(adapter, view, position);
    }
}
