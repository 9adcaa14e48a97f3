/* Stand-in for BaseRecyclerViewAdapterHelper 3's item long click listener (not served). */
package com.chad.library.adapter.base.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public interface OnItemLongClickListener {
    void onItemLongClick(BaseQuickAdapter<?, ?> adapter, View view, int position);
}
