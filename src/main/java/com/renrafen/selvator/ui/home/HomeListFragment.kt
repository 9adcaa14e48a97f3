/*
 * Drives a folder-browser list of ScannerInfo entries: it builds its view binding by hand, fills
 * itemList from ScannerListViewModel for the current folder, and lets mAdapter display that list,
 * since the adapter wraps the same list object. Taps, the more menu and many EventBus events
 * change cached ScannerInfo objects found through viewModel.findById, hand storage work to
 * ThreadPoolUtil, and then refresh single adapter rows. mAdapter.selectMode (0, 1 or 2) decides
 * how clicks and back presses behave, and updateHomeBar moves the header and path bar as modes
 * change. initView registers the EventBus subscriber and three listeners, and onDestroyView
 * removes each of them, so the two must stay paired.
 */
package com.renrafen.selvator.ui.home

import android.animation.ValueAnimator
import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import java.lang.ref.WeakReference
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.view.children
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBindings
import app.base.BaseBackFragment
import app.drive2.CallbackLambda
import app.drive2.BackupTaskListener
import app.drive2.DeleteTaskListener
import app.core.DocumentExportHelper
import app.core.ThreadPoolUtil
import app.core.getDimensionPx
import app.core.showToastRes
import app.coroutines.DeviceUtils
import app.databinding.EmptyHomeBinding
import app.databinding.FolderBrowserBinding
import app.databinding.MoreDialogBinding
import app.ui.DividerDecoration
import app.dialog.ExitConfirmDialog
import app.dialog.ExitConfirmExtraDialog
import app.dialog.FlagCountPair
import app.dialog.InputDialog
import app.dialog.MoreMenuClickListener
import gdrive.BackupController
import app.itemlistener.ItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import app.listeners.NullHandlerHolder
import app.listeners.TaskListenerBroadcaster
import app.listeners.TypedHolder
import app.AppContextHolder
import app.permission.LoadingHelper
import app.room.SharedInstances
import app.scanner.state.BackupSelectedEvent
import app.scanner.state.DeleteSelectedEvent
import app.scanner.state.EnterSelectModeEvent
import app.scanner.state.HomeEvent
import app.scanner.state.IntHolder
import app.scanner.state.IntValueHolder
import app.scanner.state.ListHolder
import app.scanner.state.LoginEvent
import app.scanner.state.LongHolder
import app.scanner.state.PageTimestamp
import app.scanner.state.ScannerInfoBinding
import app.scanner.state.ScannerInfoProvider
import app.scanner.state.ScannerInfoQueue
import app.scanner.state.ScannerInfoRecord
import app.scanner.state.ScannerInfoSink
import app.scanner.state.ScannerInfoSource
import app.scanner.state.ScannerInfoSupplier
import app.scanner.state.ScannerInfoTarget
import app.scanner.state.SelectAllEvent
import app.edit2.TaskRunnable
import app.tracking.codeless.Analytics
import app.ui.callback.LayoutMeasureListener
import vip.VipManager
import com.renrafen.selvator.backup.DriveAuthActivity
import com.renrafen.selvator.bean.ScannerInfo
import com.renrafen.selvator.view.CoordsRecycleView
import com.renrafen.selvator.view.button.ScaleImageView
import com.renrafen.lib.tools.ToolUtils
import com.cam.pdf.R
import com.chad.library.adapter.base.BaseQuickAdapter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import scan.editor.ScannerHelper

/**
 * 首页List Fragment
 */
@Suppress("UNCHECKED_CAST")
class HomeListFragment : BaseBackFragment<FolderBrowserBinding>(), OnItemClickListener, ItemChildClickListener {

    /**
     * Main-thread handler. removeFromList posts its adapter changes through it because that method
     * can run on an EventBus background thread, and the ListHolder handler uses it to defer
     * TaskRunnable.
     */
    @JvmField
    val mainHandler = Handler(Looper.getMainLooper())

    // 是否处于根目录
    @JvmField
    var isRootFolder = true

    // 当前显示的项列表
    @JvmField
    val itemList = ArrayList<HomeItem>()

    // 适配器，用于RecycleView
    @JvmField
    val mAdapter = ScannerAdapter(itemList)

    // ViewModel，管理数据和状态
    val viewModel by viewModels<ScannerListViewModel>()

    var defaultCount = 5

    /**
     * Registered while the fragment is being constructed, because AndroidX accepts
     * registerForActivityResult only before the fragment is created. This launcher and
     * startActivityLauncher share the HomeResultCallback type and differ only in its first
     * argument, 0 here and 1 there.
     */
    @JvmField
    val getContentLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.GetContent(), HomeResultCallback(0, this))

    // 列表底部的默认留白
    val bottomPadding = getDimensionPx(R.dimen.dp_100)

    val eventCallback = com.android.billingclient.api.i0_2(this, 2)

    val updateCallback = com.android.billingclient.api.i0_2(this, 2)

    val reloadCallback = com.android.billingclient.api.i0_2(this, 2)

    /**
     * initView and onMoreClick each build their own FirstScannerCallback for moreDialog rather
     * than passing this instance.
     */
    val moreMenuCallback = FirstScannerCallback(this)

    /**
     * Registered at construction for the same lifecycle reason as getContentLauncher, with
     * HomeResultCallback's first argument set to 1.
     */
    @JvmField
    val startActivityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), HomeResultCallback(1, this))

    /**
     * Held by updateItem while it finds, copies into and refreshes a cached entry; it is a
     * separate monitor from viewModel.lock, which moveToFolder takes.
     */
    val lock = Any()

    /**
     * Added to BackupController in initView and removed from it in onDestroyView.
     */
    val cloudListener = CloudStateListener(this)

    /**
     * Observer on NullHandlerHolder.EMPTY between initView and onDestroyView.
     */
    val storageListener = BackupTaskListener(this, 2)

    /**
     * Kept in TaskListenerBroadcaster between initView and onDestroyView; its removal happens
     * while TaskListenerBroadcaster.LOCK is held.
     */
    val backupListener = DeleteTaskListener(this, 1)

    // 当前所在的文件夹
    @JvmField
    var currentFolder: ScannerInfo? = null

    // 进入选择模式时的已选项
    @JvmField
    var selectedItems: List<ScannerInfo>? = null

    // 是否显示引导
    @JvmField
    var showGuideStep1 = false

    // 空视图
    var emptyBinding: EmptyHomeBinding? = null

    // 更多菜单弹窗
    var moreDialog: TypedHolder? = null

    @JvmField
    var pendingHelper: LoadingHelper? = null

    // Tool picked before the PDF picker opens (HomeClickListener); HomeResultCallback reads it.
    @JvmField
    var pendingAction = 0

    /**
     * Evaluated through hostActivity on every access rather than cached, so it always gives the
     * fragment's current host.
     */
    val mContext: FragmentActivity
        get() = hostActivity

    companion object {
        const val DEFAULT_VALUE = 0
        const val DEFAULT_POSITION = 0
        const val DEFAULT_TAB = 0
    }

    /**
     * Inflates fragment_home without attaching it, then checks the required children in a fixed
     * order. missingId always holds the ID being looked up, so when a lookup returns null the
     * labelled block is left early and the code after it can name exactly that view. The
     * guidelines, the iv_* icons and the scroll view are looked up only to prove they exist and
     * are not passed to FolderBrowserBinding.
     */
    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FolderBrowserBinding {
        val view = inflater.inflate(R.layout.fragment_home, container, false)
        // 逐个查找必需的子 View，缺失时抛出带资源名的异常
        var missingId = R.id.btn_move_new
        // run is inline, so return@bind leaves only this block, while the plain return of the
        // binding below leaves createBinding itself; falling out of the block therefore always
        // means a lookup failed.
        run bind@{
            val actionButton = ViewBindings.findChildViewById<AppCompatButton>(view, missingId) ?: return@bind
            missingId = R.id.cameraButton
            val cameraButton = ViewBindings.findChildViewById<ScaleImageView>(view, missingId) ?: return@bind
            missingId = R.id.folder_path
            val folderPath = ViewBindings.findChildViewById<FolderPathView>(view, missingId) ?: return@bind
            missingId = R.id.guide25
            ViewBindings.findChildViewById<Guideline>(view, missingId) ?: return@bind
            missingId = R.id.guide39
            ViewBindings.findChildViewById<Guideline>(view, missingId) ?: return@bind
            missingId = R.id.guide50
            ViewBindings.findChildViewById<Guideline>(view, missingId) ?: return@bind
            missingId = R.id.guide60
            ViewBindings.findChildViewById<Guideline>(view, missingId) ?: return@bind
            missingId = R.id.guide69
            ViewBindings.findChildViewById<Guideline>(view, missingId) ?: return@bind
            missingId = R.id.guide80
            ViewBindings.findChildViewById<Guideline>(view, missingId) ?: return@bind
            missingId = R.id.guide_h_50
            ViewBindings.findChildViewById<Guideline>(view, missingId) ?: return@bind
            missingId = R.id.header_layout
            val headerLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, missingId) ?: return@bind
            missingId = R.id.homeRv
            val homeRv = ViewBindings.findChildViewById<CoordsRecycleView>(view, missingId) ?: return@bind
            missingId = R.id.iv_cloud
            ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@bind
            missingId = R.id.iv_compress
            ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@bind
            missingId = R.id.iv_create_folder
            val createFolderIcon = ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@bind
            missingId = R.id.iv_encrypt
            ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@bind
            missingId = R.id.iv_import
            ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@bind
            missingId = R.id.iv_pdf_word
            ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@bind
            missingId = R.id.ll_container
            val llContainer = ViewBindings.findChildViewById<LinearLayout>(view, missingId) ?: return@bind
            missingId = R.id.scrollView
            ViewBindings.findChildViewById<NestedScrollView>(view, missingId) ?: return@bind
            missingId = R.id.top_layout
            val topLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, missingId) ?: return@bind
            missingId = R.id.view_cloud
            val cloudView = ViewBindings.findChildViewById<View>(view, missingId) ?: return@bind
            missingId = R.id.view_compress
            val compressView = ViewBindings.findChildViewById<View>(view, missingId) ?: return@bind
            missingId = R.id.view_encrypt
            val encryptView = ViewBindings.findChildViewById<View>(view, missingId) ?: return@bind
            missingId = R.id.view_import
            val importView = ViewBindings.findChildViewById<View>(view, missingId) ?: return@bind
            missingId = R.id.view_pdf_word
            val pdfWordView = ViewBindings.findChildViewById<View>(view, missingId) ?: return@bind
            // Arguments are positional and must follow FolderBrowserBinding's constructor order;
            // the root cast throws ClassCastException if the layout's root is not a
            // ConstraintLayout.
            return FolderBrowserBinding(
                view as ConstraintLayout,
                actionButton,
                cameraButton,
                folderPath,
                headerLayout,
                homeRv,
                createFolderIcon,
                llContainer,
                topLayout,
                cloudView,
                compressView,
                encryptView,
                importView,
                pdfWordView
            )
        }
        // Example: if R.id.homeRv is absent, missingId still equals R.id.homeRv, so the exception
        // message carries that resource's full name.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Observes viewModel.lazyHelper with the fragment itself as lifecycle owner, so the observer
     * stays registered until the fragment, not just its view, is destroyed. The
     * "startpage_start_visible" flag in the "cam_pdf" preferences defaults to true; only when it
     * has been stored as false does this method show the camera guide on zoomImage and start
     * HomeListTask on cachedPool. With no stored value, neither happens.
     */
    override fun initData() {
        (viewModel.lazyHelper.getValue() as MutableLiveData<Any?>).observe(this, FunctionObserver(CallbackLambda(this, 2)))
        val binding = binding
        if (binding != null && !mContext.getSharedPreferences(
                "cam_pdf",
                Context.MODE_PRIVATE
            )
                .getBoolean("startpage_start_visible", true)
        ) {
            val helper = ScannerHelper.getInstance()
            helper.showCameraGuide(mContext, binding.zoomImage)
        }
        // The flag is read a second time without the binding check, so HomeListTask starts even
        // when no view binding exists.
        if (!mContext.getSharedPreferences(
                "cam_pdf",
                Context.MODE_PRIVATE
            )
                .getBoolean("startpage_start_visible", true)
        ) {
            val task = HomeListTask(0, this)
            ThreadPoolUtil.cachedPool.execute(task)
        }
    }

    /**
     * Listener and EventBus registration happen before the binding check, so they take place even
     * when binding is null; onDestroyView undoes each of them.
     */
    override fun initView(view: View) {
        // 注册存储监听
        BackupController.getInstance(mContext)
        NullHandlerHolder.EMPTY.addObserver(storageListener)
        // 注册备份任务监听
        BackupController.getInstance(mContext)
        TaskListenerBroadcaster.addListener(backupListener)
        // 注册云端状态监听
        BackupController.getInstance(mContext).addListener(cloudListener)

        // EventBus throws if the same subscriber registers twice, so initView must not run again
        // without onDestroyView's unregister in between.
        EventBus.getDefault().register(this)
        // 如果没有 binding，直接返回
        val binding = this.binding ?: return
        // 判断sp里面是否显示引导
        val helper = ScannerHelper.getInstance()
        showGuideStep1 = helper.shouldShow(mContext, "show_guide_step1")

        val animator = DefaultItemAnimator()
        val coordsList = binding.coordsList
        coordsList.itemAnimator = animator
        coordsList.layoutManager = LinearLayoutManager(mContext)
        val callback = ScannerHelper()
        callback.mode = ToolUtils.dp2px(mContext, 1f)
        coordsList.addItemDecoration(
            DividerDecoration(
                callback
            )
        )
        // The adapter is addressed through its BaseQuickAdapter type for the library's listener
        // setters. setEmptyView must run before mAdapter.emptyLayout is read further down, since
        // that container is where EmptyHomeBinding inflates; without it emptyBinding stays null
        // and updateEmptyTip does nothing.
        val adapter: BaseQuickAdapter<*, *> = mAdapter
        coordsList.adapter = mAdapter
        adapter.setEmptyView(R.layout.layout_home_empty)
        adapter.setOnItemClickListener(this)
        // 设置选择view，用于触发select mode
        adapter.childClickViewIds.add(R.id.view_select)
        // Taps on view_select, registered in childClickViewIds just above, reach this fragment as
        // child clicks rather than through onItemClick.
        adapter.setOnItemChildClickListener(this)
        val folderPath = binding.folderPath
        // The path bar starts hidden; updateHomeBar shows it for the differences -3 and -2 and
        // hides it for 2 and 3.
        folderPath.visibility = View.GONE
        // The path starts with its root entry (null, "all files"), which going back returns to.
        folderPath.mAdapter.pushPath(null)
        // 设置路径的点击监听
        folderPath.mAdapter.setOnItemClickListener(androidx.camera.core.impl.i_2(this, 0))
        // 创建更多菜单
        val currentBinding = this.binding
        // Built eagerly with the list root as anchor; onMoreClick builds a holder again only if
        // this one is still null, and binds the menu layout lazily on first show.
        if (currentBinding != null) {
            moreDialog = TypedHolder(currentBinding.rootLayout, FirstScannerCallback(this))
        }
        // 空页面
        val containerLayout = mAdapter.emptyLayout
        if (containerLayout != null) {
            // Inflated into the adapter's own empty container; updateEmptyTip later changes its
            // text to match root or folder.
            emptyBinding = EmptyHomeBinding.inflate(LayoutInflater.from(context), containerLayout)
        }

        // All header buttons share the HomeClickListener type; its first argument, 0 to 7 here, is
        // the only thing that tells their handlers apart.
        binding.actionButton.setOnClickListener(HomeClickListener(0, this))

        binding.zoomImage.setOnClickListener(HomeClickListener(1, this))

        binding.divider4.setOnClickListener(HomeClickListener(2, this))

        binding.divider2.setOnClickListener(HomeClickListener(3, this))

        binding.divider1.setOnClickListener(HomeClickListener(4, this))

        binding.divider5.setOnClickListener(HomeClickListener(5, this))

        binding.divider3.setOnClickListener(HomeClickListener(6, this))

        binding.emptyIcon.setOnClickListener(HomeClickListener(7, this))
    }

    /**
     * 重新加载当前文件夹
     * @param target 为空代表回到root，否则切换到target对应的文件夹
     */
    fun reloadFolder(target: ScannerInfo?) {
        // 保存当前文件夹
        currentFolder = target
        // itemList is the same list mAdapter was built with, so clearing and refilling it changes
        // the adapter's data directly; no notify call is made here, so the RecyclerView shows the
        // new content only once the adapter is notified later. selectedMap is keyed by position,
        // so it is cleared with the list it refers to.
        itemList.clear()
        mAdapter.selectedMap.clear()

        // 从ViewModel获取当前文件夹下的项目
        val folderId = target?.scannerId
        // A null target gives a null folderId, which asks the view model for the root level; a
        // target whose scannerId is null is treated as root too.
        val list = viewModel.getItemsForFolder(folderId)
        // Each entry is wrapped with its own fileType, the value onItemClick and deleteInfo branch
        // on to separate files from folders.
        itemList.addAll(list.map { HomeItem(it.fileType, it) })

        isRootFolder = folderId == null
        // The mode broadcast, 0 at the root and 3 inside a folder, is sent only in normal mode, so
        // a reload during selection leaves the current bar state alone.
        if (mAdapter.selectMode == 0) {
            EventBus.getDefault().post(IntValueHolder(if (!isRootFolder) 3 else 0))
        }
    }

    /**
     * 更新view
     */
    fun updateHomeBar(current: Int, prev: Int) {
        // The case is chosen by the difference current - prev, not by either value. Callers in
        // this class pass (1, 2) = -1 from onMoreClick at the root, (2, 1) = 1 from exitSelectMode
        // at the root, (4, 1) = 3 from enterNormalMode at the root, and (4, 4) = 0 inside folders,
        // which matches no case and changes no view. Each animated case runs for 400 ms and leaves
        // the per-frame work to its update listener.
        val binding = this.binding ?: return
        val state = current - prev
        com.facebook.share.internal.d_2.j(binding, "updateHomeBar:$state: $current, $prev", 4)

        val folderPath = binding.folderPath
        val dialogLayout = binding.dialogLayout
        val headerLayout = binding.listLayout
        val coordsList = binding.coordsList
        when (state) {
            -3 -> {
                // Example for -3: a dialog 200 px tall and a header top margin of 16 px give an
                // end value of 216, animated from 0 while the path bar becomes visible and the
                // dialog and header are gone.
                val dialogHeight = dialogLayout.measuredHeight
                val topMargin = (headerLayout.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0
                val end = (dialogHeight + topMargin).toFloat()
                folderPath.visibility = View.VISIBLE
                dialogLayout.visibility = View.GONE
                headerLayout.visibility = View.GONE
                val animator = ValueAnimator.ofFloat(0f, end)
                animator.duration = 400L
                animator.addUpdateListener(HomeTranslationListener(binding, end, 0))
                animator.start()
            }

            -2 -> {
                // Same visible end state as -3 but applied at once: the path bar is fully opaque
                // and the path bar and list translations are reset to 0, with no animator.
                dialogLayout.visibility = View.GONE
                headerLayout.visibility = View.GONE
                folderPath.visibility = View.VISIBLE
                folderPath.alpha = 1.0f
                folderPath.translationY = 0f
                coordsList.translationY = 0f
            }

            -1 -> {
                // The y positions of dialog, header and list are captured before the animator
                // starts, so HomeYOffsetListener mode 0 works from fixed origins while the value
                // runs from 0 to the header's bottom edge.
                val animator = ValueAnimator.ofFloat(0f, headerLayout.bottom.toFloat())
                animator.duration = 400L
                val callback = HomeYOffsetListener(binding, dialogLayout.y, headerLayout.y, coordsList.y, 0)
                animator.addUpdateListener(callback)
                animator.start()
            }

            1 -> {
                // Mirror of -1: the same captured origins go to HomeYOffsetListener mode 1, but
                // the value runs from 0 to the dialog's current y.
                val animator = ValueAnimator.ofFloat(0f, dialogLayout.y)
                animator.duration = 400L
                val callback = HomeYOffsetListener(binding, dialogLayout.y, headerLayout.y, coordsList.y, 1)
                animator.addUpdateListener(callback)
                animator.start()
            }

            2 -> {
                // Moves dialog, header and list up by the full header block before making them
                // visible, with no animation. Example: header 120, dialog 200 and top margin 16
                // give 336, so all three sit at translationY -336.
                val totalHeight = headerLayout.measuredHeight + dialogLayout.measuredHeight
                val topMargin = (headerLayout.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0
                val marginOffset = (totalHeight + topMargin).toFloat()
                folderPath.visibility = View.GONE
                dialogLayout.translationY = -marginOffset
                headerLayout.translationY = -marginOffset
                coordsList.translationY = -marginOffset
                dialogLayout.visibility = View.VISIBLE
                headerLayout.visibility = View.VISIBLE
            }

            3 -> {
                // The target subtracts the path bar's height because that bar is hidden in the
                // same step. Example: header 120, dialog 200, margin 16 and path bar 48 give
                // targetY -(336 - 48) = -288, animated from 0 by HomeTranslationListener mode 1.
                val folderPathHeight = folderPath.measuredHeight
                val totalHeight = headerLayout.measuredHeight + dialogLayout.measuredHeight
                val topMargin = (headerLayout.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0
                val targetY = -(totalHeight + topMargin - folderPathHeight).toFloat()
                val animator = ValueAnimator.ofFloat(0f, targetY)
                animator.duration = 400L
                headerLayout.visibility = View.VISIBLE
                headerLayout.alpha = 1.0f
                dialogLayout.visibility = View.VISIBLE
                folderPath.visibility = View.GONE
                animator.addUpdateListener(HomeTranslationListener(binding, targetY, 1))
                animator.start()
            }

            else -> {
                RuntimeException("$state, $current, $prev")
                com.facebook.share.internal.d_2.h(binding, "updateHomeBar: ")
            }
        }
    }

    /**
     * 更新更多菜单的可见性
     */
    fun applyOperationVisibility(visibility: HomeSummary) {
        // Does nothing until the more menu has been bound in onMoreClick, since holder.first is
        // null before that and again after onDestroyView.
        val holder = moreDialog ?: return
        val binding = holder.first as MoreDialogBinding? ?: return
        // Word conversion and encryption start disabled on every call and are turned back on only
        // in the single-entry PDF case below.
        val pdf2wordLayout = binding.pdf2wordLayout
        DeviceUtils.disableView(pdf2wordLayout, false)
        val encryptLayout = binding.encryptLayout
        DeviceUtils.disableView(encryptLayout, false)
        val isMultiSelected = visibility.isMultiSelected
        val selectedCount = visibility.selectedCount
        val deleteLayout = binding.deleteLayout
        val rootView = binding.rootView
        // In the multi-select state every menu entry is disabled and delete alone comes back, and
        // only when at least one entry is selected.
        if (isMultiSelected) {
            for (child in rootView.children) {
                DeviceUtils.disableView(child, false)
            }
            if (selectedCount > 0) {
                DeviceUtils.enableView(deleteLayout)
            }
            return
        }
        // No selection outside multi-select: every entry is disabled.
        if (selectedCount == 0) {
            for (child in rootView.children) {
                DeviceUtils.disableView(child, false)
            }
            return
        }

        val shareLayout = binding.shareLayout
        val copyLayout = binding.copyLayout
        val printLayout = binding.printLayout
        val containsFolder = visibility.containsFolder

        // Two or more selected: backup, delete and move are enabled, while copy, print and rename
        // are disabled. Share is enabled only when no folder is among the selection. Entries not
        // named here keep the state an earlier call left them in.
        if (selectedCount != 1) {
            DeviceUtils.enableView(binding.backupLayout)
            DeviceUtils.enableView(deleteLayout)
            DeviceUtils.enableView(binding.mvLayout)
            DeviceUtils.disableView(copyLayout, false)
            DeviceUtils.disableView(printLayout, false)
            DeviceUtils.disableView(binding.renameLayout, false)
            if (!containsFolder) {
                DeviceUtils.enableView(shareLayout)
            }
            return
        }

        // Exactly one selected: everything is enabled first and then narrowed. Word conversion and
        // encryption go off again; a folder also loses copy, print and share; a PDF gets
        // conversion back, and gets encryption only if it is not already encrypted; a Word file
        // loses print.
        for (child in rootView.children) {
            DeviceUtils.enableView(child)
        }

        DeviceUtils.disableView(pdf2wordLayout, false)
        DeviceUtils.disableView(encryptLayout, false)
        if (containsFolder) {
            DeviceUtils.disableView(copyLayout, false)
            DeviceUtils.disableView(printLayout, false)
            DeviceUtils.disableView(shareLayout, false)
        } else if (visibility.isPdf) {
            if (!visibility.isEncrypted) {
                DeviceUtils.enableView(encryptLayout)
            }
            DeviceUtils.enableView(pdf2wordLayout)
        } else if (visibility.isWord) {
            DeviceUtils.disableView(printLayout, false)
        }
    }

    /**
     * 用传入的信息更新已缓存的项并保存
     */
    fun updateInfoInPlace(info: ScannerInfo) {
        // Entries with no id, or not held by the view model, are ignored without notice. The
        // cached instance gets info's fields copied in, so rows bound to that object see the new
        // values, and InfoUpdateTask then receives both objects through executeAsync.
        val id = info.scannerId ?: return
        val found = viewModel.findById(id) ?: return
        found.copyFrom(info)
        ThreadPoolUtil.executeAsync(InfoUpdateTask(this, info, found, 0))
    }

    /**
     * 处理点击事件
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
        // Positions outside itemList are ignored. Mode 1 toggles the row's selection. Mode 2
        // ignores rows already selected and starts ScannerInfoTask mode 2 only for clickable
        // fileType 2 entries. Normal mode opens fileType 1 entries and hands all others to
        // ScannerInfoTask mode 3.
        val selectMode = mAdapter.selectMode
        com.facebook.share.internal.d_2.j(this, "onItemClick: $selectMode", 4)
        // 检查位置是否在数据范围内
        if (position < itemList.size) {
            val info = itemList[position].scannerInfo
            when (selectMode) {
                // 选中逻辑
                1 -> {
                    mAdapter.toggleItemSelection(position)
                }

                2 -> {
                    // selectedMap is keyed by list position, so a missing key counts as
                    // unselected.
                    if (mAdapter.selectedMap[position] == true) {
                        return
                    }
                    if (view.isClickable && info.fileType == 2) {
                        ThreadPoolUtil.cachedPool.execute(ScannerInfoTask(this, info, 2))
                    }
                }

                else -> {
                    // 普通模式下的点击逻辑
                    // 进入文件 or 进入文件夹
                    if (view.isClickable) {
                        // 从新建消除
                        if (info.isNew) {
                            // The flag is cleared in memory at once, and ScannerInfoStoreTask mode
                            // 1 saves it on cachedPool.
                            info.isNew = false
                            ThreadPoolUtil.cachedPool.execute(ScannerInfoStoreTask(1, info))
                        }
                        // 进入文件夹或者预览
                        if (info.fileType == 1) {
                            mAdapter.notifyItemChanged(position)
                            val filePath = info.filePath
                            val type = info.type
                            // Types 1 and 3 open straight from filePath: a null path shows the
                            // file_empty toast, type 3 goes to DocumentExportHelper.openWordFile,
                            // and type 1 is parsed as a Uri for
                            // ScannerHelper.startPreviewPdfActivity.
                            if (type == 1 || type == 3) {
                                if (filePath == null) {
                                    showToastRes(R.string.file_empty)
                                } else if (type == 3) {
                                    DocumentExportHelper.openWordFile(mContext, filePath)
                                } else {
                                    val uri = Uri.parse(filePath)
                                    ScannerHelper.startPreviewPdfActivity(mContext, uri, info, null, 4)
                                }
                            } else {
                                // Only types other than 1 and 3 reach here, so the label is "jpg"
                                // for type 2 and "unknown" otherwise; it is logged as the "format"
                                // parameter before the detail screen opens.
                                val str = when (info.type) {
                                    1 -> "pdf"
                                    2 -> "jpg"
                                    3 -> "word"
                                    else -> "unknown"
                                }
                                Analytics.logParamEvent(mContext, "main_file_click", "format", str)
                                AppContextHolder.openDetail(mContext, info, 4)
                            }
                        } else {
                            ThreadPoolUtil.cachedPool.execute(ScannerInfoTask(this, info, 3))
                        }
                    }
                }
            }
        }
    }

    /**
     * 返回上一级
     */
    override fun popBackStack(): Boolean {
        // Returns true when the press was consumed. Mode 1 resets the list padding and leaves
        // selection, mode 2 returns to normal mode, and normal mode inside a subfolder steps one
        // level up. At the root, or without a binding, false lets the caller handle back.
        val selectMode = mAdapter.selectMode
        var handled = true
        when (selectMode) {
            1 -> {
                updatePadding()
                exitSelectMode()
            }

            2 -> {
                enterNormalMode()
            }

            else -> {
                val binding = this.binding
                if (binding != null && !isRootFolder) {
                    var index = 0
                    // The second-to-last path entry is the parent. Example: a path of root, A, B
                    // gives itemCount 3 and index 1; a path of one entry keeps index 0. The index
                    // goes to removeFrom, then TaskRunnable mode 2 runs on cachedPool with the
                    // binding.
                    val itemCount = binding.folderPath.mAdapter.itemCount
                    if (itemCount > 1) {
                        index = itemCount - 2
                    }
                    val currentBinding = this.binding
                    if (currentBinding != null) {
                        if (index > -1) {
                            currentBinding.folderPath.mAdapter.removeFrom(index)
                        }
                        val task = TaskRunnable(2, this, currentBinding)
                        ThreadPoolUtil.cachedPool.execute(task)
                    }
                } else {
                    handled = false
                }
            }
        }
        return handled
    }

    /**
     * 显示重命名对话框
     */
    fun showRenameDialog(position: Int) {
        // Needs an attached activity and returns quietly otherwise. The dialog opens with empty
        // text; the HomeEvent handler always passes position 0.
        val activity = activity ?: return
        val inputDialog = InputDialog(activity, "", 0)
        inputDialog.listener = FolderCreateCallback(position, this)
        inputDialog.show()
    }

    /**
     * 删除文件及其关联文件，文件夹则递归删除其中的内容
     */
    fun deleteInfo(info: ScannerInfo) {
        // fileType 1 is handled as a single entry: its filePath (type 1 only), the second
        // component of each crop entry and any sharePath are passed to c_2.w before the record is
        // deleted and dropped from the list. Every other fileType is handled as a folder: its
        // children are processed recursively first, so the deepest entries go before their
        // parents. A folder without a scannerId is skipped entirely.
        if (info.fileType == 1) {
            if (info.type == 1) {
                com.bumptech.glide.c_2.w(info.filePath)
            }
            if (!com.bumptech.glide.d_2.k0(info.cropImageInfos)) {
                for (crop in info.cropImageInfos!!) {
                    com.bumptech.glide.c_2.w(crop.component2())
                }
            }
            val sharePath = info.sharePath
            if (sharePath != null) {
                com.bumptech.glide.c_2.w(sharePath)
            }
            // The database delete comes before removeFromList, which then updates the parent
            // record and the view model cache.
            SharedInstances.instance.delete(info)
            removeFromList(info)
        } else {
            val id = info.scannerId
            if (id != null) {
                for (child in SharedInstances.instance.getChildren(id)) {
                    deleteInfo(child)
                }
                SharedInstances.instance.delete(info)
                removeFromList(info)
            }
        }
    }

    /**
     * 更新列表底部留白，并关闭已显示的更多菜单
     */
    fun updatePadding() {
        // Returns early without a binding. If the more menu is visible, its root is passed to
        // TypedHolder.showIfVisible. The bottom padding is then set to bottomPadding outright
        // rather than reduced, so it undoes the menu height onMoreClick adds and repeated calls
        // give the same result.
        val binding = binding ?: return
        val coordsList = binding.coordsList
        // 判断更多view是否显示
        var isShow = false
        val dialog = moreDialog
        if (dialog != null) {
            val moreBinding = dialog.first as MoreDialogBinding?
            isShow = moreBinding?.rootView?.visibility == View.VISIBLE
        }
        if (isShow) {
            val moreBinding = moreDialog?.first as MoreDialogBinding?
            if (moreBinding != null) {
                TypedHolder.showIfVisible(moreBinding.rootView)
            }
        }
        coordsList.setPadding(
            coordsList.paddingLeft,
            coordsList.paddingTop,
            coordsList.paddingRight,
            bottomPadding
        )
    }

    /**
     * Undoes initView. Clearing holder.first forces onMoreClick to bind the menu again, and
     * clearing the WeakReference releases the old anchor view; initView builds a fresh holder for
     * the next view. The broadcaster's listener list is edited only while its LOCK is held.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
        val holder = moreDialog
        if (holder != null) {
            holder.first = null
            (holder.third as WeakReference<*>).clear()
        }
        NullHandlerHolder.EMPTY.removeObserver(storageListener)
        BackupController.getInstance(mContext)
        val listenerLock = TaskListenerBroadcaster.LOCK
        listenerLock.lock()
        TaskListenerBroadcaster.LISTENERS.remove(backupListener)
        listenerLock.unlock()
        BackupController.getInstance(mContext).removeListener(cloudListener)
    }

    /**
     * 同步文件的同步状态
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ScannerInfoBinding) {
        // Copies only the sync status onto the cached instance; no row is refreshed here.
        val info = event.info
        val id = info.scannerId ?: return
        viewModel.findById(id)?.let {
            it.fileSyncStatus = info.fileSyncStatus
        }
    }

    /**
     * 结束选择模式
     */
    fun enterNormalMode() {
        // Leaves selection mode completely: the selection is cleared, mode becomes 0 and the whole
        // list is rebound. updateHomeBar gets a difference of 3 at the root, animating the header
        // back, and 0 inside a folder, which changes no view. The camera button returns and the
        // action button hides.
        val binding = this.binding ?: return
        mAdapter.selectedMap.clear()
        mAdapter.selectMode = 0
        mAdapter.notifyDataSetChanged()
        updateHomeBar(4, if (isRootFolder) 1 else 4)
        updateEmptyTip()
        updatePadding()
        EventBus.getDefault().post(IntValueHolder(if (isRootFolder) 0 else 3))
        binding.zoomImage.visibility = View.VISIBLE
        binding.actionButton.visibility = View.GONE
    }

    /**
     * 显示更多View
     */
    override fun onMoreClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // 埋点
        Analytics.logEvent(AppContextHolder.appContext(), "home_more_click")
        // The analytics event is logged before the bounds check, so it is sent even for rejected
        // positions. At the root outside mode 1 the bar gets difference -1; elsewhere (4, 4) gives
        // 0 and nothing moves.
        if (binding == null || position < 0 || position >= itemList.size) return
        // 更新主页的状态
        if (isRootFolder && mAdapter.selectMode != 1) {
            updateHomeBar(1, 2)
        } else {
            updateHomeBar(4, 4)
        }
        // Recreated only when missing; after onDestroyView the holder still exists, with its
        // anchor reference cleared, until initView replaces it.
        if (moreDialog == null) {
            val currentBinding = binding
            if (currentBinding != null) {
                moreDialog = TypedHolder(currentBinding.rootLayout, FirstScannerCallback(this))
            }
        }
        val holder = moreDialog
        if (holder != null) {
            // Binding, showing and padding happen only while the menu is not yet visible, so
            // further clicks while it is open don't add its height to the padding again.
            val shown = (holder.first as MoreDialogBinding?)?.rootView?.visibility == View.VISIBLE
            if (!shown) {
                if (holder.first == null) {
                    // 首次显示时绑定菜单布局
                    val anchor = (holder.third as WeakReference<View>).get()
                    // The menu layout is bound from the anchor held in the holder's WeakReference
                    // the first time it is needed. If the anchor has been collected, bound stays
                    // null, holder.first stays null and no menu is shown. The labelled block
                    // tracks missingId exactly as createBinding does.
                    var bound: MoreDialogBinding? = null
                    if (anchor != null) {
                        var missingId = R.id.backup_layout
                        run bind@{
                            val backupLayout = ViewBindings.findChildViewById<LinearLayout>(anchor, missingId) ?: return@bind
                            missingId = R.id.bottom_line
                            ViewBindings.findChildViewById<Guideline>(anchor, missingId) ?: return@bind
                            missingId = R.id.copy_layout
                            val copyLayout = ViewBindings.findChildViewById<LinearLayout>(anchor, missingId) ?: return@bind
                            missingId = R.id.delete_layout
                            val deleteLayout = ViewBindings.findChildViewById<LinearLayout>(anchor, missingId) ?: return@bind
                            missingId = R.id.encrypt_layout
                            val encryptLayout = ViewBindings.findChildViewById<LinearLayout>(anchor, missingId) ?: return@bind
                            missingId = R.id.guide25
                            ViewBindings.findChildViewById<Guideline>(anchor, missingId) ?: return@bind
                            missingId = R.id.guide50
                            ViewBindings.findChildViewById<Guideline>(anchor, missingId) ?: return@bind
                            missingId = R.id.guide75
                            ViewBindings.findChildViewById<Guideline>(anchor, missingId) ?: return@bind
                            missingId = R.id.mv_layout
                            val mvLayout = ViewBindings.findChildViewById<LinearLayout>(anchor, missingId) ?: return@bind
                            missingId = R.id.pdf2word_layout
                            val pdf2wordLayout = ViewBindings.findChildViewById<LinearLayout>(anchor, missingId) ?: return@bind
                            missingId = R.id.print_layout
                            val printLayout = ViewBindings.findChildViewById<LinearLayout>(anchor, missingId) ?: return@bind
                            missingId = R.id.rename_layout
                            val renameLayout = ViewBindings.findChildViewById<LinearLayout>(anchor, missingId) ?: return@bind
                            missingId = R.id.root_view
                            val rootView = ViewBindings.findChildViewById<ConstraintLayout>(anchor, missingId) ?: return@bind
                            missingId = R.id.share_layout
                            val shareLayout = ViewBindings.findChildViewById<LinearLayout>(anchor, missingId) ?: return@bind
                            missingId = R.id.top_line
                            ViewBindings.findChildViewById<Guideline>(anchor, missingId) ?: return@bind
                            bound = MoreDialogBinding(
                                anchor,
                                backupLayout,
                                copyLayout,
                                deleteLayout,
                                encryptLayout,
                                mvLayout,
                                pdf2wordLayout,
                                printLayout,
                                renameLayout,
                                rootView,
                                shareLayout
                            )
                        }
                        // Only reached with an anchor present, so a null result means a lookup
                        // failed, and the exception names that view.
                        if (bound == null) {
                            val resourceName = anchor.resources.getResourceName(missingId)
                            throw NullPointerException("Missing required view with ID: $resourceName")
                        }
                    }
                    val moreBinding = bound
                    holder.first = moreBinding
                    // 点击事件
                    if (moreBinding != null) {
                        // Every menu entry shares MoreMenuClickListener with the holder and
                        // binding; its third argument, 0 to 8, tells the entries apart.
                        moreBinding.backupLayout.setOnClickListener(MoreMenuClickListener(holder, moreBinding, 0))
                        moreBinding.copyLayout.setOnClickListener(MoreMenuClickListener(holder, moreBinding, 1))
                        moreBinding.mvLayout.setOnClickListener(MoreMenuClickListener(holder, moreBinding, 2))
                        moreBinding.renameLayout.setOnClickListener(MoreMenuClickListener(holder, moreBinding, 3))
                        moreBinding.shareLayout.setOnClickListener(MoreMenuClickListener(holder, moreBinding, 4))
                        moreBinding.printLayout.setOnClickListener(MoreMenuClickListener(holder, moreBinding, 5))
                        moreBinding.deleteLayout.setOnClickListener(MoreMenuClickListener(holder, moreBinding, 6))
                        moreBinding.pdf2wordLayout.setOnClickListener(MoreMenuClickListener(holder, moreBinding, 7))
                        moreBinding.encryptLayout.setOnClickListener(MoreMenuClickListener(holder, moreBinding, 8))
                    }
                }
                // 显示弹窗
                val shownBinding = holder.first as MoreDialogBinding?
                if (shownBinding != null) {
                    val menuRoot = shownBinding.rootView
                    // slideIn runs only for a menu not already visible.
                    if (menuRoot.visibility != View.VISIBLE) {
                        DeviceUtils.slideIn(menuRoot)
                    }
                }
                val rootView = (holder.first as MoreDialogBinding?)?.rootView
                // A menu that has been measured adds its height on top of the current bottom
                // padding at once; an unmeasured one gets a LayoutMeasureListener on the next
                // global layout pass instead.
                if (rootView != null) {
                    // 判断宽高，已测量则直接为列表留出菜单高度
                    if (rootView.measuredWidth > 0 && rootView.measuredHeight > 0) {
                        val currentBinding = binding
                        if (currentBinding != null) {
                            val coordsList = currentBinding.coordsList
                            com.facebook.share.internal.d_2.j(coordsList, "showMoreDialog: ", 4)
                            val height = rootView.height
                            coordsList.setPadding(
                                coordsList.paddingLeft,
                                coordsList.paddingTop,
                                coordsList.paddingRight,
                                coordsList.paddingBottom + height
                            )
                        }
                    } else {
                        rootView.viewTreeObserver.addOnGlobalLayoutListener(
                            LayoutMeasureListener(rootView, this, rootView, 1)
                        )
                    }
                }
            }
            // 判断按钮的状态
            val build = ScannerHelper.createHomeSummary(mAdapter.selectedItems as ArrayList<ScannerInfo>)
            // The summary is built from mAdapter.selectedItems before the toggle on the last line,
            // so it reflects the selection as it stood before this click.
            applyOperationVisibility(build)
        }
        // Runs even when no holder exists, toggling the clicked row's selection.
        mAdapter.toggleItemSelection(position)
    }

    /**
     * 移动到当前所在的文件夹
     */
    fun moveToFolder(info: ScannerInfo) {
        // 获取原父文件夹并更新时间
        val parent = viewModel.findParent(info)
        // The old parent, if any, gets its createTime set to now and is saved by
        // ScannerInfoStoreTask mode 2; its id is kept for the bookkeeping below.
        val originalParentId: Long?
        if (parent != null) {
            originalParentId = parent.scannerId
            parent.createTime = System.currentTimeMillis()
            ThreadPoolUtil.cachedPool.execute(ScannerInfoStoreTask(2, parent))
        } else {
            originalParentId = null
        }
        // The destination is always the folder on screen, so this moves entries into
        // currentFolder; null stands for the root.
        val targetParentId = currentFolder?.scannerId
        // 更新项元数据
        info.parentFolderId = targetParentId
        val id = info.scannerId
        if (id != null) {
            val model = viewModel
            // 更新子项列表和计数
            synchronized(model.lock) {
                // The child-id lists and counts live on the ScannerListViewModel class and are
                // edited under the view model's lock. Example: moving id 7 from folder 3 (count 5)
                // to the root (count 2) removes 7 from folder 3's list and sets its count to 4,
                // then appends 7 to the root's list if that list exists and sets the root count to
                // 3. A parent with no list gets no id added, though its count is still written.
                val childIds = ScannerListViewModel.childrenByParent as MutableMap<Long?, MutableList<Long>>
                childIds[originalParentId]?.remove(id)
                val counts = ScannerListViewModel.childCounts as MutableMap<Long?, Int>
                counts[originalParentId] = (counts[originalParentId] ?: 1) - 1
                childIds[targetParentId]?.add(id)
                counts[targetParentId] = (counts[targetParentId] ?: 0) + 1
            }
            // The moved entry gets a new createTime and is saved by ScannerInfoStoreTask mode 3.
            info.createTime = System.currentTimeMillis()
            ThreadPoolUtil.cachedPool.execute(ScannerInfoStoreTask(3, info))
        } else {
            // Without an id, neither the maps nor storage change.
            com.facebook.share.internal.d_2.l(this, "innerMove: ", NullPointerException("move id null"))
        }
    }

    /**
     * 从缓存和列表中移除该项
     */
    fun removeFromList(info: ScannerInfo) {
        // For a saved entry (non-null id) the view model drops it, and the parent's createTime is
        // bumped and written to storage on the calling thread. The row is removed through
        // ScannerInfoTask mode 4, posted to the main thread, only when the entry belongs to the
        // folder on screen.
        val id = info.scannerId
        if (id != null) {
            viewModel.removeItem(info.parentFolderId, id)
            val parent = viewModel.findParent(info)
            if (parent != null) {
                parent.createTime = System.currentTimeMillis()
                SharedInstances.instance.update(parent)
            }
            if (info.parentFolderId == currentFolder?.scannerId) {
                mainHandler.post(ScannerInfoTask(this, info, 4))
            }
        } else {
            // Unsaved entries exist only in the adapter, so they are matched there, on the main
            // thread where adapter changes must happen.
            if (info.parentFolderId == currentFolder?.scannerId) {
                mainHandler.post {
                val adapter = mAdapter
                // 未入库的项先按云端id查找
                var index = -1
                // First match by cloudFileId: the first row with the same cloud id ends the
                // search, and it is used only if that row is also unsaved. Example: if the
                // matching row has scannerId 12, index stays -1 and the createTime search below
                // decides. An entry without a cloudFileId goes straight to that search.
                if (info.cloudFileId != null) {
                    for (i in 0 until adapter.data.size) {
                        val item = adapter.data[i].scannerInfo
                        if (item.cloudFileId == info.cloudFileId) {
                            if (item.scannerId == null) {
                                index = i
                            }
                            break
                        }
                    }
                }
                if (index == -1) {
                    // 再按创建时间查找
                    var position = -1
                    // Second match: the first unsaved row with the same createTime is removed; if
                    // none matches, nothing is removed.
                    for (i in 0 until adapter.data.size) {
                        val item = adapter.data[i].scannerInfo
                        if (item.createTime == info.createTime && item.scannerId == null) {
                            position = i
                            break
                        }
                    }
                    if (position != -1) {
                        adapter.removeAt(position)
                    }
                    return@post
                }
                adapter.removeAt(index)
                }
            }
        }
    }

    /**
     * 更新item
     */
    fun updateItem(t: ScannerInfo) {
        // createTime is stamped first, so both the cached copy and a new entry carry the current
        // time.
        t.createTime = System.currentTimeMillis()
        // 获取当前项id
        val id = t.scannerId
        var updated = false
        if (id != null) {
            // Under lock the cached entry receives t's fields and its row, if present in the
            // adapter, is refreshed; updated is set even when the row isn't on screen.
            synchronized(lock) {
                val found = viewModel.findById(id)
                if (found != null) {
                    found.copyFrom(t)
                    val position = mAdapter.findPosition(found)
                    if (position != -1) {
                        mAdapter.notifyItemChanged(position)
                    }
                    updated = true
                }
            }
        }
        // No id or no cached match: the entry is treated as new in the folder on screen and handed
        // to ScannerInfoTask mode 1 on cachedPool.
        if (!updated) {
            t.parentFolderId = currentFolder?.scannerId
            ThreadPoolUtil.cachedPool.execute(ScannerInfoTask(t, this, 1))
        }
    }

    /**
     * 删除选择的item
     */
    fun deleteSelected() {
        // An empty selection only shows the no_files toast at the end.
        val selected = mAdapter.selectedItems
        if (selected.isNotEmpty()) {
            // toMutableList gives the dialogs their own list, so later changes to the adapter's
            // selection don't alter the list they receive.
            val mutableItems = selected.toMutableList()
            // TextUtils.isEmpty is true for both null and "", so allNoCloud holds only when no
            // selected entry has a cloud id. Example: cloud ids null and "abc" give false.
            val allNoCloud = mutableItems.all { TextUtils.isEmpty(it.cloudFileId) }
            // The extra dialog appears only for a VIP user who is signed in and has at least one
            // cloud-linked entry; its one-element array gives DeleteConfirmCallback a mutable flag
            // starting at false. Every other case gets the plain confirmation dialog.
            if (VipManager.isVip() && BackupController.getInstance(mContext).isSignedIn() && !allNoCloud) {
                val message = mContext.getString(R.string.delete_des)
                mContext.getString(R.string.check_delete_cloud_file)
                val extraDialog = ExitConfirmExtraDialog(mContext, message)
                val deleteSource = booleanArrayOf(false)
                extraDialog.controller = DeleteConfirmCallback(deleteSource, this, mutableItems)
                extraDialog.show()
                return
            }
            val dialog = ExitConfirmDialog(
                mContext,
                mContext.getString(R.string.delete_des),
                null,
                null
            )
            dialog.controller = org.bouncycastle.cms.c_2(2, this, mutableItems)
            dialog.show()
            return
        }
        showToastRes(R.string.no_files)
    }

    /**
     * Mode 2 is left untouched; modes 0 and 1 go through exitSelectMode.
     */
    fun resetIfNotSelecting() {
        if (mAdapter.selectMode != 2) {
            exitSelectMode()
        }
    }

    /**
     * 备份文件
     */
    fun backupSelected() {
        // An empty selection only shows the no_files toast. Otherwise a separate ArrayList copy
        // goes to the sign-in callback, and selection mode is reset right away without waiting for
        // sign-in.
        val list = mAdapter.selectedItems
        if (list.isEmpty()) {
            showToastRes(R.string.no_files)
        } else {
            val list2 = ArrayList(list)
            DriveAuthActivity.startSignIn(
                requireContext(), "detail_backup",
                ScannerActionCallback(0, this, list2)
            )
            resetIfNotSelecting()
        }
    }

    /**
     * 更新空页面内容
     */
    fun updateEmptyTip() {
        // Does nothing until the empty view has been inflated in initView. The root shows
        // home_empty_tip and any folder shows no_files.
        val emptyBinding = this.emptyBinding ?: return

        val currentFolder = this.currentFolder
        val emptyText = emptyBinding.emptyText
        if (currentFolder == null) {
            emptyText.setText(R.string.home_empty_tip)
        } else {
            emptyText.setText(R.string.no_files)
        }
    }

    /**
     * 显示编辑模式
     */
    fun showSelectBar() {
        // Acts only when a binding exists: the camera and action buttons swap visibility and mode
        // 2 is broadcast.
        binding?.run {
            zoomImage.visibility = View.GONE
            actionButton.visibility = View.VISIBLE
            EventBus.getDefault().post(IntValueHolder(2))
        }
    }

    /**
     * 触发退出选择模式
     */
    fun exitSelectMode() {
        // 如果 binding 为空，直接返回
        val binding = this.binding ?: return

        // 取消所有项目的选择并更新适配器
        mAdapter.selectedMap.clear()
        mAdapter.selectMode = 0
        binding.zoomImage.visibility = View.VISIBLE
        mAdapter.notifyDataSetChanged()

        if (mAdapter.selectMode != 2) {
            // At the root the bar gets difference 1, not the 3 enterNormalMode uses; inside a
            // folder (4, 4) gives 0 and nothing moves.
            if (isRootFolder) {
                updateHomeBar(2, 1)
            } else {
                updateHomeBar(4, 4)
            }
        }

        // The padding reset, which also closes a visible more menu, comes after the bar update;
        // the mode broadcast, 0 at the root and 3 in a folder, comes last.
        updatePadding()

        // 发送事件通知，视图切换到主页模式或文件夹模式
        EventBus.getDefault().post(IntValueHolder(if (!isRootFolder) 3 else 0))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: HomeEvent) {
        // Always opens the dialog for position 0.
        showRenameDialog(0)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: LoginEvent) {
        // Needs both an attached activity and a binding; the camera guide is anchored on
        // zoomImage, as in initData.
        val activity = getActivity() ?: return
        val binding = binding ?: return

        val helper = ScannerHelper.getInstance()
        helper.showCameraGuide(activity, binding.zoomImage)
    }

    /**
     * 文件页面变化后同步列表
     *
     * @param event 事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ScannerInfoQueue) {
        // 获取传递过来的详情信息
        val eventInfo = event.info ?: return
        // Events with no info, no id or no cached entry are dropped.
        val id = eventInfo.scannerId ?: return
        val info = viewModel.findById(id) ?: return
        val cropImageInfos = eventInfo.cropImageInfos
        // With no pages left, the entry goes to l_2 through executeAsync, and its row is removed
        // if it belongs to the folder on screen. Otherwise the cached object, not the event's,
        // gets a new createTime, the new page list and the sync status before ScannerInfoTask mode
        // 0 runs through executeAsync.
        if (cropImageInfos == null || cropImageInfos.isEmpty()) {
            // 没有页面时移除该文件
            ThreadPoolUtil.executeAsync(androidx.camera.core.impl.l_2(info, this, id, 1))
            if (info.parentFolderId == currentFolder?.scannerId) {
                val target = mAdapter.findPosition(info)
                if (target > -1) {
                    mAdapter.removeAt(target)
                }
            }
        } else {
            info.createTime = System.currentTimeMillis()
            info.cropImageInfos = cropImageInfos
            info.fileSyncStatus = eventInfo.fileSyncStatus
            ThreadPoolUtil.executeAsync(ScannerInfoTask(info, this, 0))
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: DeleteSelectedEvent) {
        deleteSelected()
    }

    /**
     * 进入选择模式事件
     *
     * @param event 事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: EnterSelectModeEvent) {
        // The selection is stored in selectedItems before the check, so even an empty list
        // replaces the previous one. A non-empty selection switches to mode 2, rebinds the list
        // and shows the select bar.
        val items = mAdapter.selectedItems
        selectedItems = items
        if (items.isEmpty()) {
            showToastRes(R.string.no_files)
        } else {
            mAdapter.selectMode = 2
            mAdapter.notifyDataSetChanged()
            showSelectBar()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: BackupSelectedEvent) {
        backupSelected()
    }

    /**
     * BACKGROUND delivery runs on the posting thread if that isn't the main thread and on
     * EventBus's background thread otherwise, so removeFromList's storage update stays off the
     * main thread while its list changes go through mainHandler.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEvent(event: ScannerInfoProvider) {
        val info = event.info ?: return
        this.removeFromList(info)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: PageTimestamp) {
        // Needs both an event id and a cached entry; the entry, the event and this fragment go to
        // androidx.room.e through executeAsync.
        val id = event.id ?: return
        val applied = viewModel.findById(id) ?: return
        ThreadPoolUtil.executeAsync(androidx.room.e(applied, 13, event, this))
    }

    /**
     * ScannerInfoSource, ScannerInfoRecord, ScannerInfoTarget and ScannerInfoSink are handled
     * alike: each copies its info into the cached entry through updateInfoInPlace.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ScannerInfoSource) {
        updateInfoInPlace(event.info)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ScannerInfoRecord) {
        updateInfoInPlace(event.info)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ScannerInfoTarget) {
        updateInfoInPlace(event.info)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ScannerInfoSink) {
        updateInfoInPlace(event.info)
    }

    /**
     * 标记文件已变更并清除分享文件路径
     *
     * @param event 包含文件 ID 的 LongHolder 事件。
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: LongHolder) {
        // Events with no id, or with an uncached id, are ignored. The entry is marked changed and
        // its sharePath cleared in memory, saved by ScannerInfoStoreTask mode 0, and its row
        // refreshed only if it is in the folder on screen and found in the adapter.
        val id = event.value ?: return
        val info = viewModel.findById(id) ?: return
        info.isChanged = true
        info.sharePath = null
        ThreadPoolUtil.executeAsync(ScannerInfoStoreTask(0, info))
        if (info.parentFolderId == currentFolder?.scannerId) {
            val menuPosition = mAdapter.findPosition(info)
            if (menuPosition != -1) {
                mAdapter.notifyItemChanged(menuPosition)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ScannerInfoSupplier) {
        // updateItem either refreshes a cached entry or adds it as new to the folder on screen.
        updateItem(event.info)
    }

    /**
     * 选择事件处理
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(selectEvent: IntHolder) {
        // Mode 0 restores the camera button and broadcasts 0 or 3, depending on the folder. Any
        // other mode hides the camera, refreshes the more menu from the current selection,
        // broadcasts whether all rows are selected along with the count, and then forwards the
        // mode itself.
        val binding = binding ?: return
        val cameraButton = binding.zoomImage
        val mode = selectEvent.value
        // 正常模式下重新显示拍照按钮
        if (mode == 0) {
            cameraButton.visibility = View.VISIBLE
            EventBus.getDefault().post(IntValueHolder(if (!isRootFolder) 3 else 0))
        } else {
            cameraButton.visibility = View.GONE
            if (this.binding != null) {
                val list = mAdapter.selectedItems as ArrayList<ScannerInfo>
                val selectedCount = list.size
                // isAll needs every row selected and at least one selection: 5 rows with 5
                // selected give true, 5 with 4 give false, and an empty list with nothing selected
                // gives false.
                val isAll = itemList.size == selectedCount && selectedCount != 0
                applyOperationVisibility(ScannerHelper.createHomeSummary(list))
                EventBus.getDefault().post(FlagCountPair(isAll, selectedCount))
            }
            EventBus.getDefault().post(IntValueHolder(mode))
        }
    }

    /**
     * 全选按钮点击
     * 列表中所有选项全部置为选中
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: SelectAllEvent) {
        mAdapter.setAllSelected(true)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(restoreEvent: ListHolder) {
        // Posted rather than run inline, so TaskRunnable mode 3 runs on the main thread after the
        // current event dispatch finishes, with the event passed along.
        val task = TaskRunnable(3, this, restoreEvent)
        mainHandler.post(task)
    }
}
