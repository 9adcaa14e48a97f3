package loadmore;

import com.chad.library.adapter.base.BaseQuickAdapter;

import app.loadmore.LoadMoreHelper;

/**
 * Marks an adapter that pages its rows: BaseQuickAdapter gives it a LoadMoreHelper when it is
 * built, and getLoadMoreModule returns that helper.
 */
public interface LoadMoreModule extends com.chad.library.adapter.base.module.LoadMoreModule {
    @Override
    default Object addLoadMoreModule(BaseQuickAdapter<?, ?> adapter) {
        return new LoadMoreHelper(adapter);
    }

    @Override
    default void autoLoadMore(int position) {
        getLoadMoreModule().tryLoadMore(position);
    }

    default LoadMoreHelper getLoadMoreModule() {
        return (LoadMoreHelper) ((BaseQuickAdapter<?, ?>) this).mLoadMoreModule;
    }
}
