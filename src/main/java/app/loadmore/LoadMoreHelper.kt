/*
 * Tracks load-more state for a BaseQuickAdapter list. Status moves from Complete to Loading near
 * the end of the list, back via loadMoreComplete, or to End via loadMoreEnd. tryLoadMore,
 * loadMoreComplete and loadMoreEnd return early unless canLoadMore holds, and forceLoadMore skips
 * that check. Loading posts BackgroundTask to the attached RecyclerView, or calls
 * listener.loadScannerList when none is attached.
 */
package app.loadmore

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.device.BackgroundTask
import com.renrafen.selvator.ui.restore.CloudItemLongClickListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import i3.GraphFactory

class LoadMoreHelper(
    private val baseQuickAdapter: BaseQuickAdapter<*, *>
) {

    val loadMoreView: GraphFactory = GraphFactory()

    var listener: CloudItemLongClickListener? = null
    var status = LoadMoreStatus.Complete
    private var enabled = false
    private var noMore = false
    var loadable = true

    var autoLoad = true
    var reloadable = true

    private val preloadCount = 1

    fun tryLoadMore(position: Int) {
        if (!autoLoad) return
        if (!canLoadMore()) return

        // Loading starts only at position itemCount minus preloadCount or later; for example, with
        // 20 items it starts at position 19.
        if (position < baseQuickAdapter.itemCount - preloadCount) return
        // Both Loading and End stop here, so only Complete passes.
        if (status != LoadMoreStatus.Complete) return
        if (status == LoadMoreStatus.Loading) return
        if (!loadable) return

        // Set before posting, so later binds during the load return early.
        status = LoadMoreStatus.Loading

        val recyclerView = baseQuickAdapter.recyclerViewOrNull
        if (recyclerView != null) {
            recyclerView.post(BackgroundTask(this, 4))
        } else {
            listener?.loadScannerList()
        }
    }

    fun getLoadMorePosition(): Int {
        if (baseQuickAdapter.hasEmptyView()) {
            return RecyclerView.NO_POSITION
        }

        // Otherwise the position is data.size, one past its last index.
        return baseQuickAdapter.data.size
    }

    fun canLoadMore(): Boolean {
        if (listener == null || !enabled) return false
        // End alone does not block; noMore must also be set, which only loadMoreEnd does.
        if (status == LoadMoreStatus.End && noMore) return false
        // An empty data never offers load-more.
        return baseQuickAdapter.data.isNotEmpty()
    }

    fun loadMoreComplete() {
        if (!canLoadMore()) return

        status = LoadMoreStatus.Complete
        val position = getLoadMorePosition()
        baseQuickAdapter.notifyItemChanged(position)

        if (!reloadable) {
            // loadable comes back only when LoadMoreRunnable finds the rows overflowing the screen.
            loadable = false
            val recyclerView = baseQuickAdapter.recyclerViewOrNull ?: return
            val layoutManager = recyclerView.layoutManager ?: return

            // With any other layout manager nothing is posted, so loadable stays false.
            when (layoutManager) {
                is LinearLayoutManager -> {
                    recyclerView.postDelayed(
                        LoadMoreRunnable(this, layoutManager, 0),
                        50L
                    )
                }
                is StaggeredGridLayoutManager -> {
                    recyclerView.postDelayed(
                        LoadMoreRunnable(this, layoutManager, 1),
                        50L
                    )
                }
            }
        }
    }

    fun loadMoreEnd() {
        if (!canLoadMore()) return

        noMore = true
        status = LoadMoreStatus.End

        val position = getLoadMorePosition()
        // Removes the load-more row at data.size.
        baseQuickAdapter.notifyItemRemoved(position)
    }

    fun forceLoadMore() {
        // Ignores canLoadMore, autoLoad and loadable; only a running Loading status blocks it.
        if (status == LoadMoreStatus.Loading) return

        status = LoadMoreStatus.Loading
        var position = getLoadMorePosition()
        baseQuickAdapter.notifyItemChanged(position)

        status = LoadMoreStatus.Loading
        val recyclerView = baseQuickAdapter.recyclerViewOrNull
        if (recyclerView != null) {
            recyclerView.post(BackgroundTask(this, 4))
        } else {
            listener?.loadScannerList()
        }
    }

    fun setLoadMoreEnabled(enabled: Boolean) {
        // The adapter is notified only when enabling flips canLoadMore, which inserts or removes
        // the load-more row.
        val oldCanLoad = canLoadMore()
        this.enabled = enabled
        val newCanLoad = canLoadMore()

        when {
            oldCanLoad && !newCanLoad -> {
                baseQuickAdapter.notifyItemRemoved(getLoadMorePosition())
            }
            !oldCanLoad && newCanLoad -> {
                status = LoadMoreStatus.Complete
                baseQuickAdapter.notifyItemInserted(getLoadMorePosition())
            }
        }
    }
}
