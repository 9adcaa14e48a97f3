package update;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;

/**
 * Child click listener for a page's delete button: asks before the page goes.
 */
public interface UpdateListener extends OnItemChildClickListener {
    void confirmDeletePage(BaseQuickAdapter adapter, View view, int position);

    @Override
    default void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        confirmDeletePage(adapter, view, position);
    }
}
