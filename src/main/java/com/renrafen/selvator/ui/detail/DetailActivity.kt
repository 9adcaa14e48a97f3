/*
 * Shows one scanned document's pages in a two-column grid where the user can select, reorder,
 * share, delete, print and back up pages. The document comes in as a ScannerInfo parcelable in the
 * launch intent. initView copies its pages into `pages` and points both scannerInfo.cropImageInfos
 * and the PageGridAdapter at that same list, so in-place edits are seen by all three. EventBus
 * subscribers (registered in initListener and unregistered in onDestroy) and the ScanProcessor
 * callback later refill or extend that list and notify the adapter with small payload codes. Sync
 * state lives in scannerInfo.fileSyncStatus: updateSyncStatus draws it on the Lottie icon and
 * broadcasts the updated info.
 */
package com.renrafen.selvator.ui.detail

import app.adapter2.PageGridAdapter
import app.tracking.codeless.Analytics
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.util.TypedValue
import android.view.MenuItem
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatImageView
import androidx.camera.core.impl.j_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.constraintlayout.widget.Guideline
import androidx.core.app.ActivityCompat
import androidx.core.os.BundleCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.base.BaseActivity
import org.greenrobot.eventbus.EventBus
import bus.DetailPresenter
import org.greenrobot.eventbus.Subscribe
import app.ui.callback.DetailCallbacks
import app.ui.callback.DetailClickListener
import app.ui.callback.DetailItemClickListener
import app.ui.callback.DetailRunnable
import callback.DetailView
import app.ui.callback.MultiTask
import app.ui.callback.ReturnSharedElementCallback
import app.ui.callback.ScannerActionRunnable
import app.ui.callback.TransitionPreDrawListener
import gdrive.BackupController
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.renrafen.selvator.backup.DriveAuthActivity
import com.renrafen.selvator.bean.CropImageInfo
import com.renrafen.selvator.bean.ScannerInfo
import com.renrafen.selvator.view.button.ScaleImageView
import com.renrafen.lib.billing.BillingManager
import com.android.billingclient.api.i0_2
import com.cam.pdf.R
import com.facebook.share.internal.d_2
import app.AppContextHolder
import app.core.DocumentExportHelper
import app.core.ThreadPoolUtil
import databinding.ActivityDetailBinding
import app.recycler.AlternatingSpacingDecoration
import app.dialog.ExitConfirmDialog as ConfirmDialog
import app.dialog.DetailMoreDialog
import app.edit.ItemDragCallback
import event.BackupStateEvent
import app.scanner.state.LongHolder
import app.scanner.state.OcrSavedEvent
import app.scanner.state.PageTimestamp
import app.scanner.state.ScannerInfoBinding
import app.scanner.state.ScannerInfoHolder
import app.scanner.state.ScannerInfoQueue
import app.scanner.state.ScannerInfoRecord
import app.scanner.state.ScannerInfoSnapshot
import app.scanner.state.ScannerInfoSource
import app.scanner.state.ScannerItemList
import app.drive2.BackupTaskListener
import app.permission.LoadingHelper
import org.bouncycastle.cms.c_2
import org.greenrobot.eventbus.ThreadMode
import app.camera.ScanListener
import app.camera.ScanProcessor
import app.dispatch2.ItemSet
import app.listeners.NullHandlerHolder
import theme.ThemeUtils
import vip.VipManager

class DetailActivity : BaseActivity(), DetailView, View.OnClickListener,
    ScanListener {

    /**
     * Copy of the extras returned to onActivityReenter, kept after the reenter handling.
     */
    @JvmField var reenterBundle: Bundle? = null
    /**
     * Fallback for RETURN_POS in onActivityReenter, which compares the returned page with it to
     * decide whether the grid has to move before the shared-element transition.
     */
    @JvmField var lastPos = 0
    @JvmField var adapter: PageGridAdapter? = null
    @JvmField var scannerInfo: ScannerInfo? = null
    @JvmField var presenter: DetailPresenter? = null
    @JvmField var loadingHelper: LoadingHelper? = null
    @JvmField var scanProcessor: ScanProcessor? = null
    @JvmField var moreDialog: DetailMoreDialog? = null
    @JvmField var entryFrom = 0
    /**
     * The same list object is also scannerInfo.cropImageInfos and the adapter's data, so later
     * code clears and refills it in place rather than reassigning it; only initView reassigns it,
     * and that happens before the adapter is built.
     */
    @JvmField var pages: ArrayList<CropImageInfo> = ArrayList()

    /**
     * Main-thread handler shared by ScanProcessor, LoadingHelper and the delayed runnable that
     * runs when initView rejects the input.
     */
    @JvmField val handler = Handler(Looper.getMainLooper())

    /**
     * Registered as a field initializer because activity result launchers must be registered
     * before the activity reaches STARTED.
     */
    val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), DetailCallbacks(this, 1))

    /**
     * The three callbacks below are passed together, as save, progress and cancel, to both share
     * paths in onClick.
     */
    val cancelCallback = i0_2(this, 0)
    val contextHolder = AppContextHolder(0)
    val progressCallback = i0_2(this, 0)
    val saveCallback = i0_2(this, 0)
    /**
     * Added as an observer in initView.
     */
    val backupSuccessListener = BackupTaskListener(this, 1)

    /**
     * Both animations are loaded from the application context when the activity object is
     * constructed.
     */
    val slideInTop: Animation = AnimationUtils.loadAnimation(AppContextHolder.appContext(), R.anim.slide_in_top)
    @JvmField val slideOutTop: Animation = AnimationUtils.loadAnimation(AppContextHolder.appContext(), R.anim.slide_out_top)

    override fun isBackEnabled() = false

    /**
     * Makes delete, share and print clickable at full opacity, or unclickable and dimmed to 30%;
     * updateSelectionCount calls it so these actions work only while at least one page is
     * selected.
     */
    fun setActionsEnabled(enabled: Boolean) {
        ui.run {
            if (enabled) {
                deleteLayout.isClickable = true
                deleteLayout.alpha = 1f
                shareLayout.isClickable = true
                shareLayout.alpha = 1f
                printLayout.isClickable = true
                printLayout.alpha = 1f
            } else {
                deleteLayout.isClickable = false
                deleteLayout.alpha = 0.3f
                shareLayout.isClickable = false
                shareLayout.alpha = 0.3f
                printLayout.isClickable = false
                printLayout.alpha = 0.3f
            }
        }
    }

    /**
     * Appends new pages to the shared list and inserts only the new range. For example, with 3
     * pages and 2 incoming it calls notifyItemRangeInserted(3, 2) and then scrolls to position 4;
     * the scroll is skipped while the adapter holds 2 or fewer items.
     */
    fun applyPages(incoming: List<CropImageInfo>) {
        val oldSize = pages.size
        pages.addAll(incoming)
        // Re-points the document at the shared list, so it matches even if cropImageInfos had been
        // replaced elsewhere.
        scannerInfo?.cropImageInfos = pages
        adapter?.notifyItemRangeInserted(oldSize, incoming.size)
        val hasMultiplePages = pages.size > 1
        moreDialog?.hasMultiplePages = hasMultiplePages
        // Every page addition marks the document with sync status 2 and rebroadcasts it through
        // syncComplete.
        syncComplete()
        if (pages.isNotEmpty()) {
            val adapter = this.adapter
            if (adapter != null) {
                val count = adapter.data.size
                if (count > 2) {
                    ui.rvDetailPage.smoothScrollToPosition(count - 1)
                }
            }
        }
    }

    /**
     * Sets sync status 2, redraws the icon, and posts a ScannerInfoQueue event. The whole body is
     * skipped when scannerInfo is null, including the finish for an empty page list.
     */
    fun syncComplete() {
        scannerInfo?.run {
            this.fileSyncStatus = 2
            updateSyncStatus(2)
            val path = this.sharePath
            if (path != null) {
                // The cached share path is handed to a background task on the cached pool and then
                // cleared on the document.
                ThreadPoolUtil.cachedPool.execute(j_2(path, 14))
                this.sharePath = null
            }
            ScannerInfoQueue(scannerInfo).let(EventBus.getDefault()::post)
            // An emptied document closes the screen.
            if (pages.isEmpty()) finish()
        }
    }

    /**
     * Results from ScanProcessor take the same append path as ScannerInfoHolder events; a null
     * page list is ignored.
     */
    override fun onScanResult(info: ScannerInfo) {
        info.cropImageInfos?.run { applyPages(this) }
    }

    override fun onError(code: Int, subCode: Int, error: Throwable?) {}

    override fun onUpdate() {}

    /**
     * In selection mode, back runs DetailRunnable(this, 0) on the UI thread instead of leaving.
     * Otherwise the activity finishes. super.onBackPressed runs only when no adapter exists, which
     * happens when initView rejected the input.
     */
    override fun onBackPressed() {
        adapter?.let {
            if (it.selectionMode) {
                runOnUiThread(DetailRunnable(this, 0))
            } else {
                finish()
            }
        } ?: super.onBackPressed()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ScannerInfoHolder) {
        event.info.cropImageInfos?.run { applyPages(this) }
    }

    /**
     * A backup-state change refreshes whether the sync icon is visible and starts the same sign-in
     * flow as tapping that icon, with the same "detail_backup" tag.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: BackupStateEvent) {
        updateSubscriptionVisibility()
        DriveAuthActivity.startSignIn(this, "detail_backup", DetailCallbacks(this, 0))
    }

    /**
     * The exit shared-element callback is set and the enter transition postponed before
     * super.onCreate, so the transition waits until something resumes it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        setExitSharedElementCallback(ReturnSharedElementCallback(this))
        ActivityCompat.postponeEnterTransition(this)
        d_2.j(this, "onCreate: postpone", 4)
        super.onCreate(savedInstanceState)
    }

    /**
     * Builds the scan processor, reads and checks the document from the intent, binds the shared
     * page list to a grid adapter with drag support, creates the presenter and then draws the
     * current sync state.
     */
    override fun initView() {
        d_2.j(this, "initData: ", 4)
        scanProcessor = ScanProcessor(this, handler).apply {
            this.listener = this@DetailActivity
        }

        BackupController.getInstance(getActivityContext())
        NullHandlerHolder.EMPTY.addObserver(backupSuccessListener)
        // FROM defaults to 4 when the extra is absent.
        entryFrom = intent.getIntExtra("FROM", 4)
        val extras = intent.extras
        scannerInfo = if (extras != null) {
            // API 33 and later use the typed lookup. Older versions use the untyped one with a
            // safe cast, so an extra of the wrong type gives null instead of throwing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                BundleCompat.getParcelable(extras, "SCANNER_INFO", ScannerInfo::class.java)
            } else {
                extras.getParcelable<Parcelable>("SCANNER_INFO") as? ScannerInfo
            }
        } else {
            null
        }
        intent.getBooleanExtra("IS_ADD", false)
        // A null document, a null page list or an empty page list all pass this check: the `!=
        // false` treats the null from the safe-call chain as empty.
        if (scannerInfo == null || (scannerInfo?.cropImageInfos?.isNullOrEmpty() != false)) {
            Toast.makeText(getActivityContext(), R.string.read_fail, Toast.LENGTH_SHORT).show()
            // Runs DetailRunnable(this, 2) after 500 ms and returns before setup, so adapter,
            // presenter and the page list are left unset.
            handler.postDelayed(DetailRunnable(this, 2), 500L)
            return
        }
        // Copies the pages into a fresh list and then makes that list the document's own, giving
        // one list shared by the document and the adapter.
        pages = ArrayList<CropImageInfo>() // 初始化 pages
        scannerInfo?.cropImageInfos?.run { pages.addAll(this) }
        scannerInfo?.cropImageInfos = pages
        ui.etName.text = scannerInfo?.name

        // The `!!` cannot fail here because the check above returned for a null document.
        adapter = PageGridAdapter(scannerInfo!!, pages).apply {
            setOnItemClickListener(DetailItemClickListener(this, this@DetailActivity))
            setOnItemLongClickListener(DetailCallbacks(this@DetailActivity, 2))
        }

        val layoutManager = GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false)

        val itemSpace = resources.getDimensionPixelSize(R.dimen.dp_16)
        ui.rvDetailPage.addItemDecoration(AlternatingSpacingDecoration(itemSpace))
        (ui.rvDetailPage.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        ui.rvDetailPage.layoutManager = layoutManager
        ui.rvDetailPage.adapter = adapter

        // ItemTouchHelper with ItemDragCallback over the adapter handles touch gestures on the
        // grid.
        val callback = ItemDragCallback(adapter!!)
        val ith = ItemTouchHelper(callback)
        ith.attachToRecyclerView(ui.rvDetailPage)

        presenter = DetailPresenter(this, this)
        updateSubscriptionVisibility()

        // A document stored with status 1 whose id is not in the backup controller's item set is
        // set to 3 and handed to ScannerActionRunnable on the cached pool, without a redraw here.
        // Any other case redraws the stored status.
        scannerInfo?.run {
            if (fileSyncStatus == 1) {
                // Shown as uploading but unknown to the backup item set: mark as failed
                val backupController = BackupController.getInstance(this@DetailActivity)
                if (!(backupController.itemSet as ItemSet).items.contains(scannerId?.toString())) {
                    fileSyncStatus = 3
                    ThreadPoolUtil.cachedPool.execute(ScannerActionRunnable(0, this, this@DetailActivity))
                } else {
                    updateSyncStatus(fileSyncStatus)
                }
            } else {
                updateSyncStatus(fileSyncStatus)
            }
        }
    }

    override fun initListener() {
        // Registers the EventBus subscribers below; onDestroy unregisters them.
        EventBus.getDefault().register(this)

        ui.ivBack.setImageResource(ThemeUtils.getThemeResId(this, R.attr.theme_back))
        ui.ivBack.setOnClickListener(DetailClickListener(this, 0))
        ui.deleteLayout.setOnClickListener(this)
        ui.shareLayout.setOnClickListener(this)

        // Sync, delete and share go through onClick; the other controls use DetailClickListener
        // with their own integer codes.
        ui.syncStatusIv.setOnClickListener(this)
        ui.ivMore.setOnClickListener(DetailClickListener(this, 3))

        // “加页”图标点击事件
        ui.imgAddNewIv.setOnClickListener(DetailClickListener(this, 2))
        ui.ivPreview.setOnClickListener(DetailClickListener(this, 1))
        ui.tvSelectAll.setOnClickListener(DetailClickListener(this, 4))
        ui.printLayout.setOnClickListener(DetailClickListener(this, 5))
    }

    /**
     * Turns on selection mode: changes the header, hides the sync and add icons, and redraws every
     * cell with payload 2. The bottom bar is shown before the early return, so it appears even
     * when selection mode is already on.
     */
    fun enterSelectionMode(initialPosition: Int) {
        adapter?.run {
            ui.bottomBar.visibility = View.VISIBLE
            if (selectionMode) return
            // An initialPosition of -1 opens selection with nothing selected and the title "0
            // selected". Any other value shows 1 selected and, when above -1, marks that position
            // in selectedMap.
            ui.etName.text = getString(R.string.num_selected, if (initialPosition == -1) 0 else 1)
            ui.tvSelectAll.visibility = View.VISIBLE
            ui.tvSelectAll.setText(R.string.select_all)
            ui.ivBack.setImageResource(ThemeUtils.getThemeResId(this@DetailActivity, R.attr.theme_close))
            selectionMode = true

            selectedMap.clear()
            cachedIndex = 1

            ui.syncStatusIv.visibility = View.GONE
            ui.imgAddNewIv.visibility = View.GONE

            if (initialPosition > -1) selectedMap[initialPosition] = true

            notifyItemRangeChanged(0, itemCount, 2)

            // INVISIBLE keeps the button group's space in the ConstraintLayout, which GONE would
            // not.
            ui.groupButton.visibility = View.INVISIBLE
        }
    }

    /**
     * The sync icon is shown only when the billing manager reports subscription support.
     */
    fun updateSubscriptionVisibility() {
        if (!BillingManager.getInstance().isSubscriptionSupported()) {
            ui.syncStatusIv.visibility = View.GONE
            return
        }
        ui.syncStatusIv.visibility = View.VISIBLE
    }

    /**
     * The sync icon is handled whether or not an adapter exists. Share and delete are handled only
     * when it does, and each logs its analytics event whatever path it takes.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.syncStatusIv -> {
                DriveAuthActivity.startSignIn(this, "detail_backup", DetailCallbacks(this, 0))
                Analytics.logEvent(AppContextHolder.appContext(), "detail_backup_click")

                val params = HashMap<String, String>()
                params["from"] = "detail_backup"
                params["vip"] = VipManager.isVip().toString()
                Analytics.logEventWithParams(this, "backup_click", params)
            }
        }
        adapter?.let { adapter ->
            when (v.id) {
                R.id.shareLayout -> {
                    scannerInfo?.let { info ->
                        if (adapter.selectionMode) {
                            presenter?.let { logger ->
                                val selectedItems = adapter.getSelectedItems()
                                val detailView = logger.view as DetailActivity
                                detailView.runOnUiThread(DetailRunnable(detailView, 3))
                                DocumentExportHelper.saveScannedPages(
                                    logger.context as Context,
                                    info,
                                    selectedItems,
                                    saveCallback,
                                    progressCallback,
                                    cancelCallback
                                )
                            }
                        } else {
                            presenter?.share(info, saveCallback, progressCallback, cancelCallback)
                        }
                    }
                    Analytics.logEvent(AppContextHolder.appContext(), "detail_select_share")
                }

                R.id.deleteLayout -> {
                    // Deleting selected pages first asks for confirmation through ConfirmDialog
                    // with its controller set. Outside selection mode the presenter deletes the
                    // whole document at once.
                    if (adapter.selectionMode) {
                        ConfirmDialog(
                            getActivityContext(),
                            getActivityContext().getString(R.string.delete_des), null, null
                        ).apply {
                            controller = c_2(0, adapter, this@DetailActivity)
                            show()
                        }
                    } else {
                        scannerInfo?.let { info -> presenter?.delete(info) }
                    }
                    Analytics.logEvent(AppContextHolder.appContext(), "detail_select_delete")
                }
            }
        }
    }

    /**
     * Reads SCANNER_INFO from the new intent the same way initView does; a missing or mistyped
     * extra sets scannerInfo to null. Only scannerInfo is assigned here.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        val extras = getIntent().extras
        scannerInfo = if (extras != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                BundleCompat.getParcelable(extras, "SCANNER_INFO", ScannerInfo::class.java)
            } else {
                extras.getParcelable<Parcelable>("SCANNER_INFO") as? ScannerInfo
            }
        } else {
            null
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home button goes through the same back logic, and the item is still passed on to
        // super.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Unregisters from EventBus, removes the backup listener from BackupController, and runs
     * DetailRunnable(this, 0), the same runnable back uses in selection mode.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        BackupController.getInstance(getActivityContext()).removeListener(backupSuccessListener)
        runOnUiThread(DetailRunnable(this, 0))
    }

    override fun onResume() {
        super.onResume()
        // LoadingHelper is created on the first resume only and reused after that.
        if (loadingHelper == null) {
            loadingHelper = LoadingHelper(handler, getActivityContext(), contextHolder)
        }
    }

    // Binding for DetailActivity; fails with the id of the first missing view
    override fun createBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.activity_detail, null, false)
        // missingId is moved forward before each lookup, so when a lookup returns null and leaves
        // run, it names that view. For example, if iv_more is absent, the exception reports the
        // name of R.id.iv_more. group_indicate, guide25, guide50, top_bg and tv_drag_sort are only
        // checked for presence and are not passed to the binding.
        var missingId = R.id.bottom_bar
        run {
            val bottomBar = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.bottom_bar) ?: return@run
            missingId = R.id.deleteLayout
            val deleteLayout = ViewBindings.findChildViewById<LinearLayout>(view, R.id.deleteLayout) ?: return@run
            missingId = R.id.et_name
            val etName = ViewBindings.findChildViewById<TextView>(view, R.id.et_name) ?: return@run
            missingId = R.id.group_button
            val groupButton = ViewBindings.findChildViewById<Group>(view, R.id.group_button) ?: return@run
            missingId = R.id.group_indicate
            ViewBindings.findChildViewById<Group>(view, R.id.group_indicate) ?: return@run
            missingId = R.id.guide25
            ViewBindings.findChildViewById<Guideline>(view, R.id.guide25) ?: return@run
            missingId = R.id.guide50
            ViewBindings.findChildViewById<Guideline>(view, R.id.guide50) ?: return@run
            missingId = R.id.img_add_new_iv
            val imgAddNewIv = ViewBindings.findChildViewById<ScaleImageView>(view, R.id.img_add_new_iv) ?: return@run
            missingId = R.id.iv_back
            val ivBack = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iv_back) ?: return@run
            missingId = R.id.iv_more
            val ivMore = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iv_more) ?: return@run
            missingId = R.id.iv_preview
            val ivPreview = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iv_preview) ?: return@run
            missingId = R.id.print_layout
            val printLayout = ViewBindings.findChildViewById<LinearLayout>(view, R.id.print_layout) ?: return@run
            missingId = R.id.rv_detail_page
            val rvDetailPage = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rv_detail_page) ?: return@run
            missingId = R.id.shareLayout
            val shareLayout = ViewBindings.findChildViewById<LinearLayout>(view, R.id.shareLayout) ?: return@run
            missingId = R.id.sort_toast_linear
            val sortToastLinear = ViewBindings.findChildViewById<LinearLayout>(view, R.id.sort_toast_linear) ?: return@run
            missingId = R.id.syncStatusIv
            val syncStatusIv = ViewBindings.findChildViewById<LottieAnimationView>(view, R.id.syncStatusIv) ?: return@run
            missingId = R.id.top_bg
            ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.top_bg) ?: return@run
            missingId = R.id.tv_drag_sort
            ViewBindings.findChildViewById<TextView>(view, R.id.tv_drag_sort) ?: return@run
            missingId = R.id.tv_select_all
            val tvSelectAll = ViewBindings.findChildViewById<TextView>(view, R.id.tv_select_all) ?: return@run
            // This return leaves createBinding itself, because run is inline; the code after run
            // is reached only through a return@run.
            return ActivityDetailBinding(
                view as ConstraintLayout, bottomBar,
                deleteLayout, etName, groupButton, imgAddNewIv, ivBack,
                ivMore, ivPreview, printLayout, rvDetailPage, shareLayout,
                sortToastLinear, syncStatusIv, tvSelectAll
            )
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    // Expose binding typed access for this activity
    private val ui: ActivityDetailBinding
        get() = binding as ActivityDetailBinding

    /**
     * Refreshes the "n selected" title and the action buttons from the adapter's count. The
     * select-all label becomes select_all at 0 and unselect_all when every item is selected; any
     * other count leaves the label as it was.
     */
    fun updateSelectionCount() {
        adapter?.run {
            val selectedCount = countSelected()
            ui.etName.text = getString(R.string.num_selected, selectedCount)
            setActionsEnabled(selectedCount > 0)
            if (selectedCount == 0) {
                ui.tvSelectAll.setText(R.string.select_all)
            } else if (selectedCount == itemCount) {
                ui.tvSelectAll.setText(R.string.unselect_all)
            }
        }
    }

    /**
     * Replaces the document, refills the shared list in place, re-points both the document and the
     * adapter at it, and redraws every cell with payload 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ScannerInfoSource) {
        scannerInfo = event.info
        pages.clear()
        scannerInfo!!.cropImageInfos?.run { pages.addAll(this) }
        scannerInfo!!.cropImageInfos = pages
        adapter?.let { adapter ->
            adapter.scannerInfo = scannerInfo!!
            adapter.notifyItemRangeChanged(0, adapter.itemCount, 1)
        }
    }

    /**
     * Stores the status and stops any running icon animation before the new icon is picked.
     * Statuses 0 and 2 show the normal icon, 1 and 5 loop an upload animation, 3 and 6 show the
     * error icon, and 4 shows the done icon. Any other value leaves the icon as it was. Every call
     * posts ScannerInfoBinding, and scannerInfo must not be null.
     */
    fun updateSyncStatus(status: Int) {
        scannerInfo!!.fileSyncStatus = status
        ui.syncStatusIv.cancelAnimation()
        ui.syncStatusIv.clearAnimation()
        when (status) {
            0, 2 -> {
                ui.syncStatusIv.setImageResource(ThemeUtils.getThemeResId(this, R.attr.theme_sync_normal))
            }

            1, 5 -> {
                // The Lottie file name comes from the string value of the theme_sync_upload
                // attribute, and its image assets load from the "images/" folder.
                ui.syncStatusIv.setImageAssetsFolder("images/")
                val typedValue = TypedValue()
                theme.resolveAttribute(R.attr.theme_sync_upload, typedValue, true)
                val themeString = typedValue.string.toString()
                d_2.j(this@DetailActivity, "themeString: $themeString", 4)
                ui.syncStatusIv.setAnimation(themeString)
                ui.syncStatusIv.repeatCount = LottieDrawable.INFINITE
                ui.syncStatusIv.playAnimation()
            }

            3, 6 -> {
                ui.syncStatusIv.setImageResource(ThemeUtils.getThemeResId(this, R.attr.theme_sync_error))
            }

            4 -> {
                ui.syncStatusIv.setImageResource(ThemeUtils.getThemeResId(this, R.attr.theme_sync_done))
            }

            else -> {}
        }
        EventBus.getDefault().post(ScannerInfoBinding(scannerInfo!!))
    }

    /**
     * After an OCR save, every cell is redrawn with payload 3.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: OcrSavedEvent) {
        adapter?.let { adapter ->
            adapter.notifyItemRangeChanged(0, adapter.itemCount, 3)
        }
    }

    /**
     * Sets removeLogo on both the activity's document and the adapter's document, clears the
     * cached share path, and redraws every cell with payload 0.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: LongHolder) {
        val info = scannerInfo
        info?.removeLogo = true
        info?.sharePath = null
        adapter?.run {
            scannerInfo.removeLogo = true
            notifyItemRangeChanged(0, itemCount, 0)
        }
    }

    /**
     * Only the share path is copied from the event; the rest of the document stays as it is.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(sharePathChangeEvent: ScannerInfoSnapshot) {
        scannerInfo?.sharePath = sharePathChangeEvent.info.sharePath
    }

    /**
     * Handled the same way as ScannerInfoSource: the document is replaced, the shared list
     * refilled, and every cell redrawn with payload 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(markChangeEvent: ScannerInfoRecord) {
        scannerInfo = markChangeEvent.info
        pages.clear()
        scannerInfo!!.cropImageInfos?.run { pages.addAll(this) }
        scannerInfo!!.cropImageInfos = pages
        adapter?.let { adapter ->
            adapter.scannerInfo = scannerInfo!!
            adapter.notifyItemRangeChanged(0, adapter.itemCount, 1)
        }
    }

    /**
     * Writes the event's elapsed value into one page's updateTime and clears the cached share
     * path, then redraws only that cell. A pageIndex outside the list makes List.get throw.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: PageTimestamp) {
        val timestamp = event.elapsed
        val position = event.pageIndex
        scannerInfo?.cropImageInfos?.get(position)?.run { updateTime = timestamp }
        scannerInfo?.sharePath = null
        adapter?.notifyItemChanged(position)
    }

    /**
     * Refills the shared list with the event's items, redraws the whole grid, and then calls
     * syncComplete, which finishes the activity when the new list is empty.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ScannerItemList) {
        pages.clear()
        event.items?.run { @Suppress("UNCHECKED_CAST") pages.addAll(this as List<CropImageInfo>) }
        adapter?.run { notifyDataSetChanged() }
        syncComplete()
    }

    /**
     * Handles the return from a page viewer. It copies the result extras, postpones the enter
     * transition, and reads the page to return to, falling back to lastPos.
     */
    override fun onActivityReenter(resultCode: Int, data: Intent) {
        super.onActivityReenter(resultCode, data)
        val bundle = Bundle(data.extras)
        reenterBundle = bundle
        ActivityCompat.postponeEnterTransition(this)
        val returnPage = bundle.getInt("RETURN_POS", lastPos)
        d_2.j(this, "onActivityReenter: $returnPage", 4)
        // When the page has changed, a view that is laid out but not visible even in part gets a
        // pre-draw listener in mode 1. A view that is not laid out, or that is at least partly
        // visible, gets MultiTask posted with the layout manager and the position. When the page
        // has not changed, a pre-draw listener in mode 0 is added.
        if (returnPage != lastPos) {
            val recyclerView = ui.rvDetailPage
            val layoutManager = recyclerView.layoutManager
            val newHolder = layoutManager?.findViewByPosition(returnPage)
            if (newHolder != null && !layoutManager!!.isViewPartiallyVisible(newHolder, false, true)) {
                recyclerView.viewTreeObserver.addOnPreDrawListener(
                    TransitionPreDrawListener(recyclerView, this, 1)
                )
            } else {
                recyclerView.post(MultiTask(this, recyclerView, layoutManager, returnPage))
            }
        } else {
            val recyclerView = ui.rvDetailPage
            recyclerView.viewTreeObserver.addOnPreDrawListener(
                TransitionPreDrawListener(recyclerView, this, 0)
            )
        }
    }

    companion object {
        const val DEFAULT_FLAG: Int = 0

        /**
         * Status 2 is kept once set: if the document already has 2, the icon is redrawn as 2
         * whatever status is passed. For example, a current 2 with status 1 stays 2, while a
         * current 0 with status 1 starts the upload animation.
         */
        @JvmStatic
        fun applySyncState(status: Int, activity: DetailActivity) {
            activity.run {
                if (scannerInfo?.fileSyncStatus == 2) {
                    updateSyncStatus(2)
                } else {
                    updateSyncStatus(status)
                }
            }
        }
    }
}
