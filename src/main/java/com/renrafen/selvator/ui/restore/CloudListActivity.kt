/*
 * Lists ScannerInfo items folder by folder, with paged loading, multi-select and a restore button.
 * initListener sets up the adapter, the folder-path bar and the view model's LiveData, and starts
 * at the root with an empty placeholder list. Each incoming page is cached in
 * viewModel.resultsByHash under lock, keyed by the hash of its parent cloud id, and only the
 * current folder's page reaches the adapter. cloudAdapter.mode (0 normal, 1 selecting) drives the
 * restore button and the select-all label. Back first leaves selection mode, then steps up the
 * path using cached pages, and only at the root closes the screen.
 */
package com.renrafen.selvator.ui.restore

import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import app.base.BaseActivity
import app.core.getStringRes
import app.databinding.ActivityCloudListBinding
import app.databinding.EmptyHomeBinding
import app.ui.DividerDecoration
import com.renrafen.selvator.bean.ScannerInfo
import com.renrafen.selvator.ui.home.FolderPathView
import com.renrafen.lib.tools.ToolUtils
import com.cam.pdf.R
import com.facebook.share.internal.d_2
import scan.editor.ScannerHelper

class CloudListActivity : BaseActivity() {
    @get:JvmName("viewModelByDelegate")
    private val viewModel by viewModels<CloudViewModel>()
    @get:JvmName("cloudListBinding")
    private val binding: ActivityCloudListBinding
        get() = getBinding() as ActivityCloudListBinding
    @JvmField
    val lock = Object()

    /**
     * Every result is cached by id, even for folders no longer shown; only the one matching
     * currentFolderId reaches the adapter.
     */
    val listObserver = object : Observer<ScannerListState> {
        override fun onChanged(result: ScannerListState) {
            handler.post {
                // Clicks on the path bar stay off until the first result arrives.
                binding.folderPathView.mAdapter.setEnableClick(true)
                val cache = viewModel.resultsByHash
                // The key is the hash of the folder's cloud id, 0 for the root.
                val hashKey = result.parentCloudId.hashCode()
                synchronized(lock) {
                    cache[hashKey] = result
                    if (viewModel.currentFolderId.hashCode() == hashKey) {
                        // The whole list is replaced by the page's items, not appended to.
                        cloudAdapter.setNewInstance(result.scannerInfos)
                        // If a load-more fetch was in progress, it is marked complete, and ended
                        // when there is no further page token. Otherwise a non-null token starts
                        // the next fetch at once and a null token ends paging.
                        if (cloudAdapter.loadMoreModule.status == LoadMoreStatus.Loading) {
                            cloudAdapter.loadMoreModule.loadMoreComplete()
                            if (result.nextPageToken == null) {
                                cloudAdapter.loadMoreModule.loadMoreEnd()
                            }
                        } else {
                            if (result.nextPageToken != null) {
                                cloudAdapter.loadMoreModule.forceLoadMore()
                            } else {
                                cloudAdapter.loadMoreModule.loadMoreEnd()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Ignores null values and passes the index (second) and the item (first) to the adapter's
     * setData on the main thread.
     */
    val resultObserver = Observer { result: Pair<ScannerInfo, Int>? ->
        if (result == null) {
            return@Observer
        }
        handler.post { cloudAdapter.setData(result.second, result.first) }
    }

    lateinit var cloudAdapter: CloudListAdapter
    lateinit var emptyViewBinding: EmptyHomeBinding

    @JvmField
    val handler = Handler(Looper.getMainLooper())
    override fun isBackEnabled(): Boolean {
        return false
    }

    override fun initView() {
    }

    override fun initListener() {
        // Created first because every later step in this method uses the adapter.
        cloudAdapter = CloudListAdapter()
        emptyViewBinding = EmptyHomeBinding.inflate(getLayoutInflater(), null)
        binding.folderPathView.visibility = View.GONE
        binding.folderPathView.mAdapter.setEnableClick(false)
        binding.folderPathView.mAdapter.setList(null)
        binding.folderPathView.mAdapter.setOnItemClickListener(CloudItemClickListener(this, 0))

        val layoutManager = LinearLayoutManager(this)
        binding.cloudRv.setLayoutManager(layoutManager)

        val space: Int = ToolUtils.dp2px(getActivityContext(), 1f)
        val itemDecoration = DividerDecoration(
            ScannerHelper().apply { mode = space }
        )
        binding.cloudRv.addItemDecoration(itemDecoration)
        binding.cloudRv.adapter = cloudAdapter
        cloudAdapter.setEmptyView(emptyViewBinding.root)
        cloudAdapter.loadMoreModule.reloadable = (false)
        cloudAdapter.loadMoreModule.autoLoad = (true)
        cloudAdapter.loadMoreModule.listener = CloudItemLongClickListener(this)
        cloudAdapter.loadMoreModule.setLoadMoreEnabled(true)

        // start from the placeholder list with load-more switched off
        cloudAdapter.data = cloudAdapter.placeholderList as MutableList<ScannerInfo>
        cloudAdapter.dataList.clear()
        cloudAdapter.loadMoreModule.setLoadMoreEnabled(false)
        cloudAdapter.notifyDataSetChanged()

        // A null folder id starts at the root, whose cache key is null.hashCode(), which is 0.
        viewModel.pageToken = null
        viewModel.currentFolderId = (null)
        viewModel.listLiveData.observe(this, CloudObserver(this, 0))
        viewModel.resultLiveData.observe(this, CloudObserver(this, 1))

        cloudAdapter.setOnItemClickListener(CloudItemClickListener(this, 1))
        cloudAdapter.setOnItemLongClickListener(CloudItemLongClickListener(this))

        binding.ivBack.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                onBackPressed()
            }
        })

        binding.viewSelectAll.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Acts as a toggle. With 5 items all selected it clears the selection; with 3 of 5
                // selected it enters selection mode if needed (with -1, so no row is preselected)
                // and selects all.
                if (cloudAdapter.getSelectedCount() == cloudAdapter.itemCount) {
                    cloudAdapter.selectAll(false)
                    updateSelectionText()
                } else {
                    if (cloudAdapter.mode == 0) {
                        enterSelectionMode(-1)
                    }
                    cloudAdapter.selectAll(true)
                    updateSelectionText()
                }
            }
        })

        binding.btnRestore.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                CloudToolbarClickListener(this@CloudListActivity, 2).onClick(v)
            }
        })

        // Starts with the restore button hidden and the label set to "select".
        updateSelectButtons(false)
    }

    fun enterSelectionMode(position: Int) {
        updateSelectButtons(true)
        cloudAdapter.let {
            // mode 1 is the selection mode, 0 the normal one
            if (it.mode != 1) {
                it.mode = 1
                val selections = it.selections
                selections.clear()
                // A position of -1 starts the mode with nothing selected. Any other position
                // preselects that row.
                if (position != -1) {
                    selections.put(position, true)
                }
                it.mode = 1
                // Payload 1 asks every bound row to update its selection state through a partial
                // bind instead of a full rebind.
                it.notifyItemRangeChanged(0, it.data.size, 1)
            }
        }
        updateSelectionText()
    }

    fun exitSelectionMode() {
        updateSelectButtons(false)

        cloudAdapter.let {
            // Does nothing outside selection mode apart from resetting the buttons.
            if (it.mode == 1) {
                it.selections.clear()
                it.mode = 0
                it.notifyItemRangeChanged(0, it.data.size, 1)
            }
        }
    }

    fun getViewModel(): CloudViewModel {
        return viewModel
    }

    fun updateEmptyView() {
        // A non-null currentInfo on the path bar means a subfolder is open, so the empty text
        // differs from the root's.
        if (binding.folderPathView.mAdapter.currentInfo != null) {
            emptyViewBinding.emptyText.setText(R.string.no_files)
        } else {
            emptyViewBinding.emptyText.setText(R.string.home_empty_tip)
        }
    }

    fun updateSelectionText() {
        val checkCount = cloudAdapter.getSelectedCount()
        binding.btnRestore.apply {
            // Shows the count in the button, for example "Restore (3)" with 3 items checked.
            text = String.format("%s (%d)", getStringRes(R.string.restore), checkCount)
        }

        // When the count equals the adapter's itemCount, the toggle offers to unselect all.
        if (checkCount == cloudAdapter.itemCount) {
            binding.tvSelectAll.setText(R.string.unselect_all)
        } else {
            binding.tvSelectAll.setText(R.string.select_all)
        }
    }

    /**
     * True shows the restore button with the "select all" label. False hides the button and shows
     * the plain "select" label.
     */
    fun updateSelectButtons(enabled: Boolean) {
        binding.btnRestore.apply {
            if (enabled) {
                binding.btnRestore.visibility = View.VISIBLE
                binding.tvSelectAll.setText(R.string.select_all)
            } else {
                binding.tvSelectAll.setText(R.string.select)
                binding.btnRestore.visibility = View.GONE
            }
        }
    }

    fun updateFolderPathVisibility() {
        if (binding.folderPathView.mAdapter.currentInfo != null) {
            binding.folderPathView.visibility = View.VISIBLE
        } else {
            binding.folderPathView.visibility = View.GONE
        }
    }

    override fun createBinding(): ActivityCloudListBinding {
        // Inflates the layout and looks up each required child in turn.
        val view = layoutInflater.inflate(R.layout.activity_cloud_list, null, false)
        // id always holds the last id looked up, so the exception names the first child that was
        // not found.
        var id = R.id.btn_restore
        val btnRestore = ViewBindings.findChildViewById<AppCompatButton>(view, R.id.btn_restore)
        if (btnRestore != null) {
            id = R.id.cloud_rv
            val cloudRv = ViewBindings.findChildViewById<RecyclerView>(view, R.id.cloud_rv)
            if (cloudRv != null) {
                id = R.id.folder_path
                val folderPath = ViewBindings.findChildViewById<FolderPathView>(view, R.id.folder_path)
                if (folderPath != null) {
                    id = R.id.iv_back
                    val ivBack = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_back)
                    if (ivBack != null) {
                        id = R.id.top_bar
                        // top_bar is required to exist but is not passed into the binding.
                        if (ViewBindings.findChildViewById<RelativeLayout>(view, R.id.top_bar) != null) {
                            id = R.id.tv_select_all
                            val tvSelectAll = ViewBindings.findChildViewById<TextView>(view, R.id.tv_select_all)
                            if (tvSelectAll != null) {
                                id = R.id.view_select_all
                                val viewSelectAll = ViewBindings.findChildViewById<View>(view, R.id.view_select_all)
                                if (viewSelectAll != null) {
                                    // The root view must be a ConstraintLayout, or the cast
                                    // throws.
                                    return ActivityCloudListBinding(
                                        view as ConstraintLayout, btnRestore, cloudRv, folderPath, ivBack,
                                        tvSelectAll, viewSelectAll
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onBackPressed() {
        // Order matters: an active selection is cleared first, then the folder path is walked up,
        // and only at the root is the default back action taken.
        if (cloudAdapter.mode == 1) {
            exitSelectionMode()
            return
        }
        if (binding.folderPathView.mAdapter.currentInfo != null) {
            // With 3 path entries goTo is 1. With 1 or 0 entries it is 0.
            var goTo: Int =
                if (binding.folderPathView.mAdapter.itemCount > 1) binding.folderPathView.mAdapter.itemCount - 2 else 0
            binding.folderPathView.also {
                if (goTo > -1) {
                    it.mAdapter.removeFrom(goTo)
                }
            }
            // A null path entry hashes to 0, so it finds the root's cached page.
            var path: ScannerInfo? =
                binding.folderPathView.mAdapter.getItem(goTo) as ScannerInfo?
            (viewModel.resultsByHash.get(path?.cloudFileId.hashCode()) as ScannerListState?)
                ?.let { info ->
                    cloudAdapter.setNewInstance(info.scannerInfos)
                    if (info.nextPageToken != null) {
                        cloudAdapter.loadMoreModule.forceLoadMore()
                    } else {
                        cloudAdapter.loadMoreModule.loadMoreEnd()
                    }
                } ?: run {
                // Reached when the cache has no page for that folder; the list is left as it was.
                d_2.l(
                    this,
                    "onBackPressed: ",
                    NullPointerException("vm")
                )
            }
            // Hides the path bar once currentInfo is null after stepping up.
            updateFolderPathVisibility()
        } else {
            super.onBackPressed()
        }
    }

    companion object Helper {
        /** Opens this screen (ScannerHelper mode 18). */
        @JvmField
        val Companion = ScannerHelper(18, 0)
    }
}
