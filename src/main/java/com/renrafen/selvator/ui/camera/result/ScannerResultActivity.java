/*
 * Shows the pages of a scan as a horizontal list that snaps one page at a time, with a
 * "current/total" indicator, previous and next arrows, and buttons for rescan, crop, brightness,
 * filter, add and save. handleIntent reads the "CAPTURE_FROM" extra and passes any "IMAGES"
 * parcelables to a background PhotoCropTask. onScanResult, called through the ScanProcessor built
 * in initListener, either replaces the shown ScannerInfo or, in add mode, posts it on the EventBus
 * so that onEvent appends its pages. The activity registers on the EventBus in initListener and
 * unregisters in onDestroy, and onPause and onResume detach and reattach the processor's context
 * and its loading dialogs. The editing buttons pass scannerInfo, currentPosition and a per-button
 * state to AppContextHolder.navigateToResult, while Add first asks for the camera permission.
 */
package com.renrafen.selvator.ui.camera.result;

import app.adapter2.PageFillAdapter;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.AppContextHolder;

import app.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import com.renrafen.selvator.bean.CropImageInfo;
import com.renrafen.selvator.bean.ScannerInfo;
import com.renrafen.selvator.view.bouncy.HorizontalOverScrollView;
import com.cam.pdf.R;
import com.chad.library.adapter.base.BaseQuickAdapter;

import app.core.ThreadPoolUtil;

import databinding.ActivityScannerResultNewBinding;

import app.dialog.ProgressDialog;
import app.dialog.ExitConfirmDialog;
import app.dialog.LoadingDialog;

import app.scanner.state.PageTimestamp;
import app.scanner.state.ScannerInfoSource;
import app.scanner.state.ScannerInfoHolder;

import guide.GuideHelper;
import guide.GuideRunnable;

import scan.editor.ScannerHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import app.permission.PermissionManagerHolder;
import app.permission.PermissionRequestBuilder;

import preview.ScannerActionCallbacks;

import app.recycler.EdgeSpacingDecoration;

import app.camera.ScanListener;
import app.camera.ScanProcessor;

import scanresult.actions.DeleteConfirmListener;
import scanresult.actions.PagerScrollListener;
import scanresult.actions.PhotoCropTask;
import scanresult.actions.ResultActionCallback;
import scanresult.actions.ScannerClickListener;
import scanresult.actions.ScannerResultTask;

import app.tracking.codeless.Analytics;

import theme.ThemeUtils;

import update.UpdateListener;

public class ScannerResultActivity extends BaseActivity
    implements UpdateListener, ScanListener, View.OnClickListener {

    public static final int DEFAULT_VALUE = 0;

    /**
     * Stays null until onScanResult runs outside add mode. onBackPressed and onClick check it for
     * null, but both onEvent handlers dereference it directly.
     */
    public ScannerInfo scannerInfo;
    /**
     * Zero-based index of the shown page. updatePageIndicator adds one for display, and onEvent
     * moves it to the last page after appending.
     */
    public int currentPosition = 0;

    /**
     * Registered as a field initializer because AndroidX requires registerForActivityResult to be
     * called before the activity reaches STARTED.
     */
    public final ActivityResultLauncher<Intent> activityLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new androidx.camera.core.impl.i_2(this, 7)
    );

    public PageFillAdapter adapter;

    /**
     * After onScanResult this is the same list object as scannerInfo.cropImageInfos. Pages
     * appended here by onEvent are therefore also the pages that onEvent(PageTimestamp) indexes.
     */
    public List<CropImageInfo> pages = new ArrayList<>();
    public LinearLayoutManager layoutManager;

    public ExitConfirmDialog exitDialog;

    /**
     * Replaced in initListener by the "TYPE" extra, which also falls back to 4. Value 3 is add
     * mode, set when the Add result comes back: onScanResult forwards the result to onEvent,
     * which appends its pages. Any value other than 0 to 3 is
     * logged as "unknown".
     */
    public int captureType = 4;
    /**
     * Bound to the main looper and shared with the ScanProcessor created in initListener.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Null until initListener runs, which is why onPause and onResume check it first.
     */
    public ScanProcessor sessionHelper;

    @Override
    public final void initView() {
        adapter = new PageFillAdapter();
        // Only taps on a page's delete_iv view are reported to this activity as item-child clicks.
        adapter.addChildClickViewIds(R.id.delete_iv);
        adapter.setOnItemChildClickListener(this);
        // The list is horizontal and not reversed, so position 0 is the leftmost page.
        layoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        ((ActivityScannerResultNewBinding) binding).scannerResultRv.setLayoutManager(layoutManager);
        ((ActivityScannerResultNewBinding) binding).scannerResultRv.addItemDecoration(new EdgeSpacingDecoration(this, R.dimen.dp_2));
        // Makes each fling settle on a single page. The same helper is also handed to the scroll
        // listener.
        PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
        pagerSnapHelper.attachToRecyclerView(((ActivityScannerResultNewBinding) binding).scannerResultRv);
        ((ActivityScannerResultNewBinding) binding).scannerResultRv.addOnScrollListener(new PagerScrollListener(this, pagerSnapHelper));
        RecyclerView recyclerView = ((ActivityScannerResultNewBinding) binding).scannerResultRv;
        // The view is inflated against the RecyclerView with attachToRoot false, so it gets the
        // list's layout params without being added to the list.
        View emptyView = LayoutInflater.from(recyclerView.getContext())
                .inflate(R.layout.create_item_empty_view, recyclerView, false);
        if (emptyView != null) {
            adapter.setEmptyView(emptyView);
        }
        ((ActivityScannerResultNewBinding) binding).scannerResultRv.setAdapter(adapter);

        ((ActivityScannerResultNewBinding) binding).scannerResultRv.post(new ScannerResultTask(this, 2));

        ((ActivityScannerResultNewBinding) binding).ivPrev.setOnClickListener(new ScannerClickListener(this, 0));
        ((ActivityScannerResultNewBinding) binding).ivNext.setOnClickListener(new ScannerClickListener(this, 1));
    }

    @Override
    public final void initListener() {
        // Both onEvent handlers receive events only between this call and the unregister call in
        // onDestroy.
        EventBus.getDefault().register(this);

        captureType = getIntent().getIntExtra("TYPE", 4);
        sessionHelper = new ScanProcessor(this, handler);
        // Installs this activity as the processor's ScanListener.
        sessionHelper.listener = this;

        ((ActivityScannerResultNewBinding) binding).tvPageIndicator.setVisibility(View.INVISIBLE);
        ((ActivityScannerResultNewBinding) binding).btSave.setOnClickListener(new ScannerClickListener(this, 2));
        // Built once here and shown by onBackPressed. It must exist before the first back press,
        // or back falls through to the default behaviour.
        exitDialog = new ExitConfirmDialog(
                context,
                /* title = */ this.context.getString(R.string.unsave_exit_des),
                /* okText = */ this.context.getString(R.string.exit),
                /* cancelText = */ this.context.getString(R.string.cancel)
        );
        exitDialog.controller = new ScannerActionCallbacks(this, 0);
        ((ActivityScannerResultNewBinding) binding).btAdd.setOnClickListener(this);
        ((ActivityScannerResultNewBinding) binding).btRescan.setOnClickListener(this);
        ((ActivityScannerResultNewBinding) binding).btBrightness.setOnClickListener(this);
        ((ActivityScannerResultNewBinding) binding).btFilter.setOnClickListener(this);
        ((ActivityScannerResultNewBinding) binding).btCrop.setOnClickListener(this);
    }

    @Override
    public final boolean isBackEnabled() {
        // Turns on the action-bar up arrow and sets a themed navigation icon.
        // onOptionsItemSelected sends that arrow to onBackPressed.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        if (toolbar != null) {
            toolbar.setNavigationIcon(ThemeUtils.resolveAttr(this, R.attr.theme_back));
        }
        return false;
    }

    @Override
    public final ViewBinding createBinding() {
        // Inflated with no parent, so the root's layout params are not resolved here.
        View rootView = getLayoutInflater().inflate(R.layout.activity_scanner_result_new, null, false);
        int id;
        // Every required child must be present; the first missing one is reported by its resource name
        missingId:
        {
            id = R.id.add_icon;
            if ((ImageView) ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.add_tv;
            if ((TextView) ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.bottomBarBackground;
            if ((ConstraintLayout) ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.brightness_icon;
            if ((ImageView) ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.bt_add;
            View btAdd = ViewBindings.findChildViewById(rootView, id);
            if (btAdd == null) {
                break missingId;
            }
            id = R.id.bt_brightness;
            View btBrightness = ViewBindings.findChildViewById(rootView, id);
            if (btBrightness == null) {
                break missingId;
            }
            id = R.id.bt_crop;
            View btCrop = ViewBindings.findChildViewById(rootView, id);
            if (btCrop == null) {
                break missingId;
            }
            id = R.id.bt_filter;
            View btFilter = ViewBindings.findChildViewById(rootView, id);
            if (btFilter == null) {
                break missingId;
            }
            id = R.id.bt_rescan;
            View btRescan = ViewBindings.findChildViewById(rootView, id);
            if (btRescan == null) {
                break missingId;
            }
            id = R.id.bt_save;
            TextView btSave = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (btSave == null) {
                break missingId;
            }
            id = R.id.crop_icon;
            if ((ImageView) ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.edit_rv;
            if ((HorizontalOverScrollView) ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.filter_icon;
            if ((ImageView) ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.guide38;
            if ((Guideline) ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.guide_line_center;
            if ((Guideline) ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.iv_next;
            ImageView ivNext = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivNext == null) {
                break missingId;
            }
            id = R.id.iv_prev;
            ImageView ivPrev = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivPrev == null) {
                break missingId;
            }
            id = R.id.rescan_icon;
            if ((ImageView) ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.scanner_result_rv;
            RecyclerView scannerResultRv = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (scannerResultRv == null) {
                break missingId;
            }
            id = R.id.toolbar;
            if ((Toolbar) ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.tv_page_indicator;
            TextView tvPageIndicator = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvPageIndicator == null) {
                break missingId;
            }
            // Some checked views, such as the icons, guidelines and toolbar, are not kept in the
            // binding, but their absence still fails the bind.
            return new ActivityScannerResultNewBinding((ConstraintLayout) rootView,
                    btAdd, btBrightness, btCrop, btFilter, btRescan,
                    btSave, ivNext, ivPrev, scannerResultRv, tvPageIndicator);
        }
        // Breaking out leaves id holding the last ID tried, which is the missing one. For example,
        // with bt_crop absent the message ends with bt_crop's resource name.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public final void handleIntent(Intent intent) {
        // A missing extra yields -1. Values other than -1, 0 and 1 do nothing.
        int from = intent.getIntExtra("CAPTURE_FROM", -1);
        if (from == -1) {
            com.facebook.share.internal.d_2.k(this, "initView: from -1");
            // Runs ScannerResultTask in mode 1 on the main thread after 200 ms.
            new Handler(this.getMainLooper()).postDelayed(
                    new ScannerResultTask(this, 1),
                    200L
            );
        } else if (from == 0) {
            // Cases 0 and 1 differ only in the mode passed to PhotoCropTask and in the try block.
            // A null or empty image array starts no task.
            Parcelable[] images = intent.getParcelableArrayExtra("IMAGES");
            if (images != null && images.length > 0) {
                ThreadPoolUtil.executeAsync(
                        new PhotoCropTask(
                                this,
                                images,
                                0
                        )
                );
            }
        } else if (from == 1) {
            try {
                Parcelable[] images = intent.getParcelableArrayExtra("IMAGES");
                if (images != null && images.length > 0) {
                    ThreadPoolUtil.executeAsync(
                            new PhotoCropTask(
                                    this,
                                    images,
                                    1
                            )
                    );
                }
            } catch (Throwable e) {
                // Any throwable from reading the extra or submitting the task is passed to
                // onError, with -1 for both codes.
                onError(-1, -1, e);
            }
        }
    }

    /**
     * current is zero-based. For example, current 0 and total 3 format R.string.n_slash_n with 1
     * and 3.
     */
    public final void updatePageIndicator(int current, int total) {
        if (((ActivityScannerResultNewBinding) binding).tvPageIndicator.getVisibility() != View.VISIBLE) {
            ((ActivityScannerResultNewBinding) binding).tvPageIndicator.setVisibility(View.VISIBLE);
        }
        ((ActivityScannerResultNewBinding) binding).tvPageIndicator.setText(
                getString(
                        R.string.n_slash_n,
                        current + 1,
                        total
                )
        );
    }

    @Override
    public final void onScanResult(ScannerInfo scannerInfo) {
        // In add mode the result is posted as a ScannerInfoHolder for onEvent handlers, which
        // append its pages here; the guide is not shown again.
        if (captureType == 3) {
            EventBus.getDefault().post(new ScannerInfoHolder(scannerInfo));
        } else {
            // Outside add mode the new result replaces the shown one instead of being merged.
            ScannerResultActivity.this.scannerInfo = scannerInfo;
            pages = scannerInfo.cropImageInfos;
            scannerInfo.cropImageInfos = pages;
            // currentPosition is used as it stands; it is not reset to 0 for the new result.
            updatePageIndicator(currentPosition, pages.size());

            ((ActivityScannerResultNewBinding) binding).scannerResultRv.post(
                    new androidx.browser.trusted.d_2(24, this, scannerInfo)
            );

            // Step-4 guide, shown next to the save button
            GuideHelper guide = ScannerHelper.getInstance();
            View saveButton = ((ActivityScannerResultNewBinding) binding).btSave;
            // The step-4 guide view is only inflated and posted when shouldShowGuide allows it,
            // and it appears 800 ms later anchored to the save button.
            if (guide.shouldShowGuide(this, "show_guide_step4")) {
                com.bumptech.glide.c_2.f0(this, "show_guide_step4");
                View guideView = LayoutInflater.from(this).inflate(R.layout.layout_guide_step4, null);
                saveButton.postDelayed(new GuideRunnable(this, guideView, saveButton, guide, 2), 800L);
            }
        }
    }

    @Override
    public final void onError(int errorCode, int from, Throwable throwable) {
        com.facebook.share.internal.d_2.l(this, "onFail: " + errorCode + ", " + from, throwable);
    }

    @Override
    public final void onBackPressed() {
        // The exit confirmation appears only when a result exists whose scannerId is still null.
        // With no result, or a result that has an id, back behaves normally.
        if (scannerInfo != null && scannerInfo.scannerId == null && exitDialog != null) {
            exitDialog.show();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        boolean needCheckPermission;
        int backState;
        final String from;

        // Turns captureType into the "from" label sent with every click event.
        switch (captureType) {
            case 1 
                -> from = "single";
            case 3 
                -> from = "add";
            case 2 
                -> from = "batch";
            case 0 
                -> from = "ocr";
            default -> from = "unknown";
        }

        // Each editing button maps to a backState passed to navigateToResult: rescan 0, brightness
        // 1, filter 2, crop 3. Add, and any other view with this listener, requests the camera
        // permission instead of navigating.
        int id = v.getId();
        if (id == R.id.bt_rescan) {
            Analytics.logEvent(AppContextHolder.getApplication(), "scan_rescan_click", "from", from);
            needCheckPermission = false;
            backState = 0;
        } else if (id == R.id.bt_crop) {
            Analytics.logEvent(AppContextHolder.getApplication(), "scan_crop_click", "from", from);
            needCheckPermission = false;
            backState = 3;
        } else if (id == R.id.bt_brightness) {
            Analytics.logEvent(AppContextHolder.getApplication(), "scan_brightness_click", "from", from);
            needCheckPermission = false;
            backState = 1;
        } else if (id == R.id.bt_filter) {
            Analytics.logEvent(AppContextHolder.getApplication(), "scan_filter_click", "from", from);
            needCheckPermission = false;
            backState = 2;
        } else if (id == R.id.bt_add) {
            Analytics.logEvent(AppContextHolder.getApplication(), "capture_batch_click", "from", from);
            needCheckPermission = true;
            backState = 0;
        } else {
            backState = 0;
            needCheckPermission = true;
        }

        if (needCheckPermission) {
            // The shared permission manager is reset before a new request is built. The flags are
            // cleared to 0 before bits 8 and 16 are set, so no earlier flags carry over.
            PermissionManagerHolder.manager.reset();
            PermissionRequestBuilder builder = new PermissionRequestBuilder(this);
            builder.permissions = new String[]{Manifest.permission.CAMERA};
            builder.requestCode = 0;
            builder.clearSkipFlag();
            builder.flags = 0;
            builder.updateFlags(8);
            builder.updateFlags(16);
            builder.callback = new ResultActionCallback(this, 0);
            builder.build().request();
        } else if (scannerInfo != null) {
            AppContextHolder.navigateToResult(
                    currentPosition,
                    backState,
                    this,
                    scannerInfo
            );
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initListener.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public final void onUpdate() {
        // do nothing
    }

    @Override
    public final void confirmDeletePage(BaseQuickAdapter adapter, View view, int position) {
        // Passing null texts leaves the dialog's button labels to its own defaults. The listener
        // receives the position and adapter, so removal happens only when the user confirms.
        ExitConfirmDialog buyVipDialog = new ExitConfirmDialog(
                this,
                /* title = */ getString(R.string.delete_img_tip),
                null,
                null
        );
        buyVipDialog.controller = new DeleteConfirmListener(this, position, adapter);
        buyVipDialog.show();
    }

    /**
     * Runs on the main thread. pageIndex must be a valid index into scannerInfo.cropImageInfos,
     * and only that one item is rebound.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PageTimestamp event) {
        //noinspection DataFlowIssue
        scannerInfo.cropImageInfos.get(event.pageIndex).setUpdateTime(event.elapsed);
        adapter.notifyItemChanged(event.pageIndex);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ScannerInfoHolder holder) {
        if (holder != null) {
            com.facebook.share.internal.d_2.i(this, "onEvent: ");
            List<CropImageInfo> newPages = holder.info.cropImageInfos;
            // Returns before any state changes, so the indicator, position and adapter stay as
            // they were.
            if (com.bumptech.glide.d_2.k0(newPages)) {
                return;
            }
            // Taken before addAll so the inserted range starts at the old end. For example, 3
            // pages plus 2 new ones gives currentPosition 4, indicator "5/5" and
            // notifyItemRangeInserted(3, 2).
            int previousSize = adapter.getItemCount();
            pages.addAll(newPages);
            currentPosition = pages.size() - 1;
            updatePageIndicator(currentPosition, pages.size());
            ((ActivityScannerResultNewBinding) binding).scannerResultRv.invalidateItemDecorations();
            adapter.notifyItemRangeInserted(previousSize - 0, newPages.size());
            ((ActivityScannerResultNewBinding) binding).scannerResultRv.post(new ScannerResultTask(this, 0));
            // In add mode, a fileSyncStatus of 4 is changed to 2, and the grown ScannerInfo is
            // posted as a ScannerInfoSource.
            if (captureType == 3) {
                if (scannerInfo.fileSyncStatus == 4) {
                    scannerInfo.fileSyncStatus = 2;
                }
                EventBus.getDefault().post(new ScannerInfoSource(scannerInfo));
            }
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow goes through onBackPressed so that the exit confirmation applies. super is
        // still called and its result returned.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (sessionHelper != null) {
            // Drops the processor's reference to this activity while paused.
            sessionHelper.context = null;
            Dialog loadingDialog = (LoadingDialog) sessionHelper.singleDialog;
            // The dialogs are hidden rather than dismissed, and the batchLoadingShown and
            // singleLoadingShown flags are left unchanged so that onResume can show them again.
            if (loadingDialog != null && loadingDialog.isShowing()) {
                Dialog shownLoadingDialog = (LoadingDialog) sessionHelper.singleDialog;
                if (shownLoadingDialog != null) {
                    shownLoadingDialog.hide();
                }
            }
            Dialog batchDialog = (ProgressDialog) sessionHelper.batchDialog;
            if (batchDialog != null && batchDialog.isShowing()) {
                Dialog shownBatchDialog = (ProgressDialog) sessionHelper.batchDialog;
                if (shownBatchDialog != null) {
                    shownBatchDialog.hide();
                }
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (sessionHelper != null) {
            // Restores the context cleared in onPause before either loading dialog is shown again.
            sessionHelper.context = this;
            com.facebook.share.internal.d_2.j(sessionHelper,
                    "onResume: batch" + sessionHelper.batchLoadingShown + ", single: " + sessionHelper.singleLoadingShown, 4);
            // Each dialog is shown again only if its flag says it was showing, whatever state it
            // was in when paused.
            if (sessionHelper.batchLoadingShown) {
                sessionHelper.showBatchLoading();
            }
            if (sessionHelper.singleLoadingShown) {
                sessionHelper.showSingleLoading(this);
            }
        }
    }
}
