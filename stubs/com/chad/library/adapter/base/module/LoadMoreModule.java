/*
 * Stand-in for BaseRecyclerViewAdapterHelper 3's LoadMoreModule marker (not served). An adapter
 * that implements it gets a load-more helper from addLoadMoreModule when it is built; the app
 * supplies the helper.
 */
package com.chad.library.adapter.base.module;

import com.chad.library.adapter.base.BaseQuickAdapter;

public interface LoadMoreModule {
    default Object addLoadMoreModule(BaseQuickAdapter<?, ?> adapter) {
        return null;
    }
}
