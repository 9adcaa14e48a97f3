/*
 * Stand-in for BaseRecyclerViewAdapterHelper 3's BaseQuickAdapter (com.github.CymChad, not
 * served): a small working RecyclerView adapter over a data list, with one row layout, an empty
 * view, item / child / long click listeners, a row appear animation and an optional load-more
 * helper. Called members only.
 */
package com.chad.library.adapter.base;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.animation.BaseAnimation;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.lang.reflect.Constructor;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;

public abstract class BaseQuickAdapter<T, VH extends BaseViewHolder> extends RecyclerView.Adapter<VH> {
    public static final int EMPTY_VIEW = 0x10000555;

    private final int layoutResId;
    /** The rows. Callers may read it, change it in place or swap it; they notify themselves. */
    public List<T> data;
    public boolean animationEnable;
    public boolean isAnimationFirstOnly = true;
    /** The appear animation; a fade-in when null. */
    public BaseAnimation adapterAnimation;
    private int lastAnimatedPosition = -1;
    public boolean isUseEmpty = true;
    private FrameLayout emptyLayout;
    private final LinkedHashSet<Integer> childClickViewIds = new LinkedHashSet<>();
    private OnItemClickListener onItemClickListener;
    private OnItemChildClickListener onItemChildClickListener;
    private OnItemLongClickListener onItemLongClickListener;
    /** The load-more helper an adapter that implements LoadMoreModule got when it was built. */
    public Object mLoadMoreModule;
    private RecyclerView recyclerView;
    private Context context;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.data = data == null ? new ArrayList<>() : data;
        if (this instanceof LoadMoreModule) {
            mLoadMoreModule = ((LoadMoreModule) this).addLoadMoreModule(this);
        }
    }

    public BaseQuickAdapter(int layoutResId) {
        this(layoutResId, null);
    }

    protected abstract void convert(VH holder, T item);

    protected void convert(VH holder, T item, List<? extends Object> payloads) {
    }

    public List<T> getData() {
        return data;
    }

    public Context getContext() {
        return context;
    }

    public RecyclerView getRecyclerViewOrNull() {
        return recyclerView;
    }

    public T getItem(int position) {
        return data.get(position);
    }

    /**
     * Unlike the library, no header, footer or load-more rows are counted or typed here: the count
     * is 1 while the empty view shows, else just the data size.
     */
    @Override
    public int getItemCount() {
        return hasEmptyView() ? 1 : data.size();
    }

    @Override
    public int getItemViewType(int position) {
        return hasEmptyView() ? EMPTY_VIEW : getDefItemViewType(position);
    }

    protected int getDefItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == EMPTY_VIEW) {
            ViewParent oldParent = emptyLayout.getParent();
            if (oldParent instanceof ViewGroup) {
                ((ViewGroup) oldParent).removeView(emptyLayout);
            }
            return createBaseViewHolder(emptyLayout);
        }
        VH holder = onCreateDefViewHolder(parent, viewType);
        bindViewClickListener(holder);
        return holder;
    }

    protected VH onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(parent, layoutResId);
    }

    protected VH createBaseViewHolder(ViewGroup parent, int layoutResId) {
        return createBaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false));
    }

    /** Builds the holder class named as a type argument of the subclass, or a plain BaseViewHolder. */
    @SuppressWarnings("unchecked")
    protected VH createBaseViewHolder(View view) {
        for (Class<?> c = getClass(); c != null && c != BaseQuickAdapter.class; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                for (Type arg : ((ParameterizedType) type).getActualTypeArguments()) {
                    if (arg instanceof Class && BaseViewHolder.class.isAssignableFrom((Class<?>) arg)
                            && arg != BaseViewHolder.class) {
                        try {
                            // Unlike the library, an inner (non-static) holder class has no
                            // constructor taking only a View, so this lookup fails and a plain
                            // BaseViewHolder is built instead.
                            Constructor<?> constructor = ((Class<?>) arg).getDeclaredConstructor(View.class);
                            constructor.setAccessible(true);
                            return (VH) constructor.newInstance(view);
                        } catch (ReflectiveOperationException e) {
                            break;
                        }
                    }
                }
            }
        }
        return (VH) new BaseViewHolder(view);
    }

    private void bindViewClickListener(VH holder) {
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(v -> {
                int position = holder.getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    onItemClickListener.onItemClick(this, v, position);
                }
            });
        }
        if (onItemLongClickListener != null) {
            holder.itemView.setOnLongClickListener(v -> {
                int position = holder.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return false;
                }
                onItemLongClickListener.onItemLongClick(this, v, position);
                return true;
            });
        }
        if (onItemChildClickListener != null) {
            for (int id : childClickViewIds) {
                View child = holder.itemView.findViewById(id);
                if (child == null) {
                    continue;
                }
                if (!child.isClickable()) {
                    child.setClickable(true);
                }
                child.setOnClickListener(v -> {
                    int position = holder.getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        onItemChildClickListener.onItemChildClick(this, v, position);
                    }
                });
            }
        }
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        if (this instanceof LoadMoreModule) {
            ((LoadMoreModule) this).autoLoadMore(position);
        }
        if (holder.getItemViewType() != EMPTY_VIEW) {
            convert(holder, getItem(position));
        }
    }

    @Override
    public void onBindViewHolder(VH holder, int position, List<Object> payloads) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else if (holder.getItemViewType() != EMPTY_VIEW) {
            convert(holder, getItem(position), payloads);
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
        this.context = recyclerView.getContext();
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        this.recyclerView = null;
    }

    /** Plays the appear animation on rows as they first show when animationEnable is on. */
    @Override
    public void onViewAttachedToWindow(VH holder) {
        super.onViewAttachedToWindow(holder);
        if (animationEnable && holder.getItemViewType() != EMPTY_VIEW
                && (!isAnimationFirstOnly || holder.getLayoutPosition() > lastAnimatedPosition)) {
            if (adapterAnimation != null) {
                for (Animator animator : adapterAnimation.animators(holder.itemView)) {
                    animator.start();
                }
            } else {
                ObjectAnimator fade = ObjectAnimator.ofFloat(holder.itemView, "alpha", 0f, 1f);
                fade.setDuration(300L);
                fade.setInterpolator(new LinearInterpolator());
                fade.start();
            }
            lastAnimatedPosition = holder.getLayoutPosition();
        }
    }

    // ---- data ----

    public void setNewInstance(List<T> list) {
        if (list == data) {
            return;
        }
        data = list == null ? new ArrayList<>() : list;
        // Unlike the library, no load-more helper is reset here or in setList.
        lastAnimatedPosition = -1;
        notifyDataSetChanged();
    }

    public void setList(Collection<? extends T> list) {
        if (list != data) {
            data.clear();
            if (list != null) {
                data.addAll(list);
            }
        } else if (list != null && !list.isEmpty()) {
            List<T> copy = new ArrayList<>(list);
            data.clear();
            data.addAll(copy);
        } else {
            data.clear();
        }
        lastAnimatedPosition = -1;
        notifyDataSetChanged();
    }

    /** Replaces the row at index and redraws it; an index past the end is ignored. */
    public void setData(int index, T item) {
        if (index >= data.size()) {
            return;
        }
        data.set(index, item);
        notifyItemChanged(index);
    }

    public void removeAt(int position) {
        if (position >= data.size()) {
            return;
        }
        data.remove(position);
        notifyItemRemoved(position);
        if (data.isEmpty()) {
            notifyDataSetChanged();
        }
        notifyItemRangeChanged(position, data.size() - position);
    }

    // ---- empty view ----

    public void setEmptyView(View emptyView) {
        // The frame takes its size only from the first empty view; unlike the library, a later
        // view's width and height are not copied to it.
        if (emptyLayout == null) {
            emptyLayout = new FrameLayout(emptyView.getContext());
            ViewGroup.LayoutParams params = emptyView.getLayoutParams();
            emptyLayout.setLayoutParams(params != null
                    ? new RecyclerView.LayoutParams(params.width, params.height)
                    : new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        emptyLayout.removeAllViews();
        emptyLayout.addView(emptyView);
        isUseEmpty = true;
        notifyDataSetChanged();
    }

    /** Inflates the layout into the attached RecyclerView; does nothing before the adapter is attached. */
    public void setEmptyView(int layoutResId) {
        if (recyclerView != null) {
            setEmptyView(LayoutInflater.from(recyclerView.getContext()).inflate(layoutResId, recyclerView, false));
        }
    }

    public FrameLayout getEmptyLayout() {
        return emptyLayout;
    }

    public boolean hasEmptyView() {
        return emptyLayout != null && emptyLayout.getChildCount() > 0 && isUseEmpty && data.isEmpty();
    }

    // ---- listeners ----

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        onItemChildClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        onItemLongClickListener = listener;
    }

    public void addChildClickViewIds(int... viewIds) {
        for (int id : viewIds) {
            childClickViewIds.add(id);
        }
    }

    public LinkedHashSet<Integer> getChildClickViewIds() {
        return childClickViewIds;
    }
}
