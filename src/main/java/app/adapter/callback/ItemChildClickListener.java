package app.adapter.callback;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;

/**
 * Child click listener whose only child is a row's delete button.
 */
public interface ItemChildClickListener extends OnItemChildClickListener {
    void onItemDeleteClick(BaseQuickAdapter adapter, View view, int position);

    @Override
    default void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        onItemDeleteClick(adapter, view, position);
    }
}
