/*
 * Stand-in for BaseRecyclerViewAdapterHelper 3's LoadMoreModule marker (not served). An adapter
 * that implements it gets a load-more helper from addLoadMoreModule when it is built, and
 * autoLoadMore as each row is bound; the app supplies the helper.
 */
package com.chad.library.adapter.base.module;

import com.chad.library.adapter.base.BaseQuickAdapter;

public interface LoadMoreModule {
    default Object addLoadMoreModule(BaseQuickAdapter<?, ?> adapter) {
        return null;
    }

    /** Called as each row is bound, so the helper can load the next page near the end. */
    default void autoLoadMore(int position) {
    }
}
