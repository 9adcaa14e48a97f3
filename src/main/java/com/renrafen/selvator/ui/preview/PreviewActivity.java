/*
 * Shows a scanned document as a PDF in a PDFView, using the ScannerInfo parcelable from the
 * launching intent, and manages the toolbar and three compress-status banners around it. initView
 * either loads the PDF at sharePath at once or shows a loading indicator and queues
 * PreviewActionTask code 2 on the single-thread pool. loadComplete and onError are the PDFView
 * callbacks that end the progress bar. Taps and scroll gestures slide the toolbar by animating an
 * offset of its height. setControlState swaps the banners and posts delayed tasks on the shared
 * main-thread handler, and the compressing flag decides whether back needs a confirmation dialog.
 */
package com.renrafen.selvator.ui.preview;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.Toolbar;
import androidx.camera.core.impl.i_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.os.BundleCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import action.DefaultAction;

import app.tracking.codeless.Analytics;

import app.AppContextHolder;

import app.base.BaseActivity;
import app.base.BaseDialog;

import preview.CompressCallbacks;
import preview.ScannerActionCallbacks;

import com.renrafen.selvator.CamApplication;
import com.renrafen.selvator.bean.ScannerInfo;
import com.android.billingclient.api.i0_2;
import com.cam.pdf.R;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.util.FitPolicy;

import scan.editor.ScannerHelper;

import app.databinding.CompressedTitleBinding;
import app.databinding.ConvertHeaderBinding;
import app.databinding.PreviewBinding;
import app.databinding.ProgressDialogBinding;

import app.dialog.CompressOptionDialog;
import app.dialog.ExitConfirmDialog;
import app.dialog.LevelLimitDialog;
import app.dialog.PreviewMoreDialog;

import app.drive2.CallbackLambda;

import listener.GestureListener;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnTapListener;

import app.permission.LoadingHelper;


import preview.ActionBarAnimationListener;
import app.preview.PreviewActionTask;
import app.preview.PreviewClickListener;

import scroll.ProgressView;

import app.ui.callback.ToastRunnable;

import app.core.ThreadPoolUtil;

import java.io.File;
import java.util.Collection;
import java.util.concurrent.atomic.AtomicBoolean;

public final class PreviewActivity extends BaseActivity implements OnErrorListener, OnTapListener, GestureListener, OnLoadCompleteListener {
    /**
     * Static, so one instance is created when the class loads and is shared by every
     * PreviewActivity.
     */
    public static final ScannerHelper sharedConfig = new ScannerHelper(16, 0);

    public final i0_2 moreAction = new i0_2(this, 5);
    public final i0_2 printAction = new i0_2(this, 5);
    public final i0_2 hideAction = new i0_2(this, 5);
    public final AppContextHolder scrollHelper = new AppContextHolder(4);
    /**
     * Null until the first onResume creates it; initView checks for null before calling
     * showLoading.
     */
    public LoadingHelper adHelper;
    public int pageCount;
    public PreviewMoreDialog helper;
    public String title;
    public ScannerInfo scannerInfo;
    /**
     * Both animations are loaded through the application context because the activity's own base
     * context is not yet attached when the constructor runs.
     */
    public final Animation slideInAnimation;
    public final Animation slideOutAnimation;
    /**
     * onBackPressed reads this flag. As an AtomicBoolean, a value written on another thread is
     * seen here without extra locking.
     */
    public final AtomicBoolean compressing;
    /**
     * Both tasks are kept as fields so that setControlState can remove these same instances from
     * mainHandler before it posts anything new.
     */
    public final PreviewActionTask hideControlsTask;
    public final PreviewActionTask hideHintTask;
    public ExitConfirmDialog exitDialog;
    public final CompressCallbacks compressCallbacks;
    /**
     * registerForActivityResult has to be called before the activity reaches STARTED, so the
     * launcher is registered in the constructor.
     */
    public final ActivityResultLauncher activityLauncher;
    /**
     * A single main-looper handler is shared by setControlState, onError and the LoadingHelper
     * built in onResume, so they all post to the UI thread.
     */
    public final Handler mainHandler;
    public CompressOptionDialog contentBinding;

    public PreviewActivity() {
        CamApplication instance = CamApplication.instance;
        this.slideInAnimation = AnimationUtils.loadAnimation(AppContextHolder.getAppContext(), R.anim.slide_in_top);
        this.slideOutAnimation = AnimationUtils.loadAnimation(AppContextHolder.getAppContext(), R.anim.slide_out_top);
        this.compressing = new AtomicBoolean(false);
        this.hideControlsTask = new PreviewActionTask(this, 0);
        this.hideHintTask = new PreviewActionTask(this, 1);
        this.compressCallbacks = new CompressCallbacks(this);
        ActivityResultLauncher launcher = this.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new i_2(this, 9));
        this.activityLauncher = launcher;
        this.mainHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public final boolean isBackEnabled() {
        return true;
    }

    @Override
    public final ViewBinding createBinding() {
        // Inflated with no parent and attachToRoot false; the returned root becomes the binding's
        // root view.
        View root = this.getLayoutInflater().inflate(R.layout.activity_preview, null, false);
        // id always holds the view being looked up, so if a lookup fails the exception names that
        // view. For example, if iv_print is missing, id is R.id.iv_print when the nested ifs fall
        // through.
        int id = R.id.compress_fail;
        View compressFailView = ViewBindings.findChildViewById(root, R.id.compress_fail);
        if (compressFailView != null) {
            CompressedTitleBinding compressFailBinding = CompressedTitleBinding.bind(compressFailView);
            id = R.id.compressed;
            View compressedView = ViewBindings.findChildViewById(root, R.id.compressed);
            if (compressedView != null) {
                ConvertHeaderBinding convertHeaderBinding = ConvertHeaderBinding.bind(compressedView);
                id = R.id.compressing;
                View compressingView = ViewBindings.findChildViewById(root, R.id.compressing);
                if (compressingView != null) {
                    ProgressDialogBinding previewDialogBinding = ProgressDialogBinding.bind(compressingView);
                    id = R.id.iv_more;
                    ImageView ivMore = (ImageView) ViewBindings.findChildViewById(root, R.id.iv_more);
                    if (ivMore != null) {
                        id = R.id.iv_print;
                        ImageView ivPrint = (ImageView) ViewBindings.findChildViewById(root, R.id.iv_print);
                        if (ivPrint != null) {
                            id = R.id.name_tv;
                            TextView nameTv = (TextView) ViewBindings.findChildViewById(root, R.id.name_tv);
                            if (nameTv != null) {
                                id = R.id.pdfView;
                                PDFView pdfView;
                                if ((pdfView = (PDFView) ViewBindings.findChildViewById(root, R.id.pdfView)) != null) {
                                    id = R.id.progress_bar;
                                    ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(root, R.id.progress_bar);
                                    if (progressBar != null) {
                                        id = R.id.toolbar;
                                        Toolbar toolbar;
                                        if ((toolbar = (Toolbar) ViewBindings.findChildViewById(root, R.id.toolbar)) != null) {
                                            return new PreviewBinding((ConstraintLayout) root, compressFailBinding, convertHeaderBinding, previewDialogBinding, ivMore, ivPrint, nameTv, pdfView, progressBar, toolbar);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the required child views is absent; getResourceName turns the
        // stored id into a readable name for the message.
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initView() {
        Intent intent = this.getIntent();
        Bundle extras = intent.getExtras();
        Parcelable parcelable;
        if (extras != null) {
            // On API 33 and up the typed lookup returns null for a value of the wrong type. The
            // older path checks instanceof by hand for the same result, so the cast at the
            // assignment below cannot throw.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                parcelable = BundleCompat.getParcelable(extras, "SCANNER_INFO", ScannerInfo.class);
            } else {
                Parcelable value = extras.getParcelable("SCANNER_INFO");
                parcelable = value instanceof ScannerInfo ? value : null;
            }
        } else {
            parcelable = null;
        }

        this.scannerInfo = (ScannerInfo) parcelable;
        ScannerInfo info = this.scannerInfo;
        // The activity finishes when there is no ScannerInfo, or when it has a null or empty
        // cropImageInfos collection, because there is nothing to preview.
        if (info != null) {
            Collection images = info.cropImageInfos;
            if (images != null && !images.isEmpty()) {
                String name = this.scannerInfo.name;
                ((PreviewBinding) this.getBinding()).nameTv.setText(name != null ? name : String.valueOf(System.currentTimeMillis()));
                String sharePath = this.scannerInfo.sharePath;
                // A file that already exists at sharePath is shown at once. Otherwise
                // PreviewActionTask code 2 runs on the single-thread pool while the loading
                // indicator, if present, is shown.
                if (sharePath != null && new File(sharePath).exists()) {
                    this.loadPdf();
                    return;
                }

                LoadingHelper loadingHelper = this.adHelper;
                if (loadingHelper != null) {
                    loadingHelper.showLoading();
                }

                ThreadPoolUtil.executeSingle(new PreviewActionTask(this, 2));
                return;
            }
        }

        this.finish();
    }

    @Override
    public final void initListener() {
        // All three compress banners start hidden before the click listeners are wired.
        this.setControlState(-1);
        ((PreviewBinding) this.getBinding()).ivMore.setOnClickListener(new PreviewClickListener(this, 0));
        ((PreviewBinding) this.getBinding()).ivPrint.setOnClickListener(new PreviewClickListener(this, 1));
    }

    /**
     * Animates an offset over 250 ms: hiding goes from 0 to minus the toolbar height and showing
     * goes back. For a 168 px toolbar, hide runs 0 to -168 and show runs -168 to 0.
     * ActionBarAnimationListener applies each frame's value together with the hide flag.
     */
    public final void toggleActionBar(boolean hide) {
        int height = ((PreviewBinding) this.getBinding()).toolbar.getHeight();
        int from;
        if (hide) {
            from = 0;
        } else {
            from = -height;
        }

        int to;
        if (hide) {
            to = -height;
        } else {
            to = 0;
        }

        ValueAnimator hideActionBar = ValueAnimator.ofInt(from, to);
        hideActionBar.setDuration(250L);
        hideActionBar.addUpdateListener(new ActionBarAnimationListener(hide, this));
        hideActionBar.start();
    }

    public final void loadPdf() {
        // scannerInfo must already be set, because it is dereferenced without a check; a null
        // sharePath makes the method do nothing.
        ScannerInfo info = this.scannerInfo;
        String path;
        if ((path = info.sharePath) != null) {
            ((PreviewBinding) this.getBinding()).progressBar.setVisibility(View.VISIBLE);
            // The PDF opens on page 0 with two units of spacing between pages, pages fitted to the
            // view width, and this activity as its load, gesture, tap and error listener.
            Uri uri = Uri.fromFile(new File(path));
            ((PreviewBinding) this.getBinding()).pdfView.fromUri(uri)
                    .defaultPage(0)
                    .onLoad(this)
                    .onGesture(this)
                    .onTap(this)
                    .scrollHandle(new ProgressView(this))
                    .spacing(2)
                    .onError(this)
                    .pageFitPolicy(FitPolicy.WIDTH)
                    .load();
        }

    }

    /**
     * -1 hides every compress view, 0 shows the compressing view, 1 schedules the compressed
     * view, 2 shows the failure view for a short time.
     */
    public final void setControlState(int state) {
        Handler handler = this.mainHandler;
        PreviewActionTask hideControls = this.hideControlsTask;
        PreviewActionTask hideHint = this.hideHintTask;
        // Both stored tasks are cancelled on every call, so a pending delayed task from an earlier
        // state cannot run over the new one.
        handler.removeCallbacks(hideControls);
        handler.removeCallbacks(hideHint);
        if (state != -1) {
            if (state != 0) {
                if (state != 1) {
                    if (state == 2) {
                        ((PreviewBinding) this.getBinding()).compressed.contentLayout.setVisibility(View.GONE);
                        ((PreviewBinding) this.getBinding()).compressing.rootView.setVisibility(View.GONE);
                        ((PreviewBinding) this.getBinding()).compressFail.rootView.setVisibility(View.VISIBLE);
                        // The failure banner gets hideHint after 2000 ms. Because the task was
                        // removed above, a second failure restarts the full two seconds.
                        handler.postDelayed(hideHint, 2000L);
                    }
                } else {
                    long delay;
                    // 0 is View.VISIBLE. If the compressing banner is showing, task 4 runs at 1000
                    // ms and task 5 at 1500 ms; if not, task 5 is posted with no delay and runs
                    // after the current message. Both are new instances, so the removeCallbacks
                    // calls at the top of later calls do not cancel them.
                    if (((PreviewBinding) this.getBinding()).compressing.rootView.getVisibility() == 0) {
                        handler.postDelayed(new PreviewActionTask(this, 4), 1000L);
                        delay = 1500L;
                    } else {
                        delay = 0L;
                    }

                    handler.postDelayed(new PreviewActionTask(this, 5), delay);
                }
            } else {
                ((PreviewBinding) this.getBinding()).compressed.contentLayout.setVisibility(View.GONE);
                ((PreviewBinding) this.getBinding()).compressFail.rootView.setVisibility(View.GONE);
                ((PreviewBinding) this.getBinding()).compressing.rootView.startAnimation(this.slideInAnimation);
                ((PreviewBinding) this.getBinding()).compressing.rootView.setVisibility(View.VISIBLE);
            }
        } else {
            ((PreviewBinding) this.getBinding()).compressed.contentLayout.setVisibility(View.GONE);
            ((PreviewBinding) this.getBinding()).compressing.rootView.setVisibility(View.GONE);
            ((PreviewBinding) this.getBinding()).compressFail.rootView.setVisibility(View.GONE);
        }
    }

    @Override
    public final boolean onScrollDown() {
        Log.d("TAG", "onScrollDown: ");
        // A nonzero translation means the toolbar is hidden or still moving. The gesture is then
        // left unconsumed; at 0 the toolbar is hidden and the gesture consumed.
        if (((PreviewBinding) this.getBinding()).toolbar.getTranslationY() != 0.0F) {
            return false;
        } else {
            this.toggleActionBar(true);
            return true;
        }

    }

    /**
     * pageCount stays 0 until loadComplete has run.
     */
    @Override
    public final void showOptionsMenu() {
        Log.d("TAG", "onTap:");
        // The current page count goes into LevelLimitDialog, along with the two callbacks it is
        // given.
        new LevelLimitDialog(this, this.pageCount, new CallbackLambda(this, 6), DefaultAction.INSTANCE).show();
    }

    @Override
    public final boolean onTap(MotionEvent e) {
        Log.d("TAG", "onTap: " + (e != null ? e.getAction() : null));
        // A translation of exactly 0 means the toolbar is fully shown, so it is hidden. Any other
        // value, including one taken mid-animation, shows it again. The tap is always consumed.
        if (((PreviewBinding) this.getBinding()).toolbar.getTranslationY() == 0.0F) {
            this.toggleActionBar(true);
        } else {
            this.toggleActionBar(false);
        }
        return true;
    }

    @Override
    public final void onBackPressed() {
        CamApplication instance = CamApplication.instance;
        Analytics.logEvent(AppContextHolder.getAppContext(), "preview_inner_back");
        // handled starts as the compressing flag. While compressing, the exit dialog is built on
        // first use, reused afterwards and shown instead of leaving. Otherwise the default back
        // behaviour runs.
        boolean handled = this.compressing.get();
        if (handled) {
            if (this.exitDialog == null) {
                ExitConfirmDialog dialog = new ExitConfirmDialog(this.getActivityContext(), this.getActivityContext().getString(R.string.compressing_exit_tip), this.getActivityContext().getString(R.string.exit), this.getActivityContext().getString(R.string.cancel));
                dialog.controller = new ScannerActionCallbacks(this, 3);
                this.exitDialog = dialog;
            }

            BaseDialog shownDialog;
            if ((shownDialog = this.exitDialog) != null) {
                shownDialog.show();
                handled = true;
            } else {
                handled = false;
            }
        }

        if (!handled) {
            super.onBackPressed();
        }

    }

    @Override
    public final void onError(Throwable e) {
        // On a load error, PreviewActionTask code 6 runs on the cached pool. The progress bar is
        // hidden, a toast is posted, and task 8 follows 400 ms later on the main handler.
        ThreadPoolUtil.cachedPool.execute(new PreviewActionTask(this, 6));
        ((PreviewBinding) this.getBinding()).progressBar.setVisibility(View.GONE);
        com.facebook.share.internal.d_2.l(this, "onError: ", e);
        Handler handler = this.mainHandler;
        handler.post(new ToastRunnable(17));
        handler.postDelayed(new PreviewActionTask(this, 8), 400L);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The helper is built only once, on the first resume, because the activity context it
        // needs is available by then.
        if (this.adHelper == null) {
            this.adHelper = new LoadingHelper(this.mainHandler, this.getActivityContext(), this.scrollHelper);
        }

    }

    @Override
    public final void loadComplete(int nbPages) {
        // Stored for showOptionsMenu. The progress bar is hidden, then PreviewActionTask code 7
        // runs through executeAsync.
        this.pageCount = nbPages;
        ((PreviewBinding) this.getBinding()).progressBar.setVisibility(View.GONE);
        ThreadPoolUtil.executeAsync(new PreviewActionTask(this, 7));
    }
}
