/*
 * Binds arbitrary objects in a quick adapter built with layout id 0 and no initial data; binding
 * an item first passes it to BackupErrorHandler.checkItem.
 */
package app.adapter;

import backup.BackupErrorHandler;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public final class ObjectQuickAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {

    protected ObjectQuickAdapter() {
        super(0, null);
    }

    @Override
    public final void convert(BaseViewHolder baseViewHolder, Object obj) {
        BackupErrorHandler.checkItem(obj);
        throw null;
    }
}
