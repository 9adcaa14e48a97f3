package adapterbase;

import android.util.SparseIntArray;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import app.lazy.Lazy;
import app.lazy.SynchronizedLazy;
import listitem.ViewTypeItem;

/**
 * Adapter whose rows pick their layout by view type: subclasses put each type's layout id into
 * layouts, and each item's getViewType chooses one.
 */
public abstract class MultiTypeAdapter<T extends ViewTypeItem, VH extends BaseViewHolder> extends BaseQuickAdapter<T, VH> {
    /** View type → layout id (a SparseIntArray), made on first use. */
    public final Lazy layouts = new SynchronizedLazy(SparseIntArray::new);

    public MultiTypeAdapter(List<T> data) {
        super(0, data);
    }

    @Override
    protected int getDefItemViewType(int position) {
        return data.get(position).getViewType();
    }

    /** Throws IllegalArgumentException when no layout is registered for the view type. */
    @Override
    protected VH onCreateDefViewHolder(ViewGroup parent, int viewType) {
        int layoutResId = ((SparseIntArray) layouts.getValue()).get(viewType);
        if (layoutResId == 0) {
            throw new IllegalArgumentException("ViewType: " + viewType + " found layoutResId，please use the addItemType() first!");
        }
        return createBaseViewHolder(parent, layoutResId);
    }

    @Override
    protected final void convert(VH holder, T item) {
        convertItem(holder, item);
    }

    public abstract void convertItem(VH holder, T item);
}
