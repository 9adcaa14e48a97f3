/*
 * Shows the crop pages of one scanned document as a horizontal list that snaps one page at a time,
 * with a second horizontal list backed by SignatureAdapter below it. initListener reads the
 * ScannerInfo from the SCANNER_INFO extra and finishes the activity when the document has no crop
 * pages, while initView builds both lists and starts three SignatureListTask runs: indices 0 and 1
 * are posted to the two list views and index 2 runs on ThreadPoolUtil.cachedPool. pendingPages is
 * copied from the document's page list and then put back in its place, so changes made through
 * either reference are shared. Clicks and activity results are handed to
 * SignatureToolbarClickListener and SignatureActivityHandler, which are given this activity and an
 * index.
 */
package com.renrafen.selvator.ui.mark;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.camera.core.impl.i_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.os.BundleCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.adapter2.SignatureAdapter;
import app.adapter2.SignatureListAdapter;
import app.base.ThemedActivity;
import app.core.BitmapUtilKt;
import app.core.ThreadPoolUtil;
import app.databinding.MarkSignatureBinding;
import app.edit.listener.SignatureActivityHandler;
import app.edit.listener.SignatureListTask;
import app.edit.listener.SignatureScrollListener;
import app.edit.listener.SignatureToolbarClickListener;
import app.recycler.EdgeSpacingDecoration;
import app.ui.GridSpacingDecoration;

import com.renrafen.selvator.bean.ScannerInfo;
import com.renrafen.selvator.view.recycler.SignatureRecyclerView;
import com.cam.pdf.R;
import com.facebook.share.internal.d_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Not final, and createAdapter is its one overridable step, so a subclass can supply a different
 * page adapter.
 */
public class SignatureActivityBase extends ThemedActivity {


    /**
     * Null until initListener reads it from the intent; it stays null when the extra is missing or
     * holds another type.
     */
    public ScannerInfo scannerInfo;
    public SignatureListAdapter signaturePinAdapter;
    /**
     * Zero-based index of the page shown first, taken from the POSITION extra.
     */
    public int position;
    // 页面列表，复制自 scannerInfo.cropImageInfos
    public final ArrayList pendingPages = new ArrayList();

    // 页面列表的布局管理器
    public LinearLayoutManager layoutManager;

    // 来自外部
    public boolean isExternal;
    /**
     * Default for both the FROM and POSITION extras.
     */
    public static final int DEFAULT_INDEX = 0;
    public int from;

    public SignatureAdapter signatureAdapter;

    /**
     * Registered in a field initializer, so registration happens during construction, before the
     * activity is started as registerForActivityResult requires; results go to
     * SignatureActivityHandler.
     */
    public final ActivityResultLauncher launcher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new SignatureActivityHandler(this)
    );

    // ==================== 初始化 ====================

    @Override
    public final ViewBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_mark_signature, null, false);
        // i always holds the id of the view being checked, so when a lookup returns null the
        // exception below names the first missing view; bottomBarBackground, both guidelines and
        // both mask images must exist but are not kept in the binding.
        int i = R.id.add_signature_btn;
        ImageView view1 = (ImageView) ViewBindings.findChildViewById(view, R.id.add_signature_btn);
        if (view1 != null) {
            i = R.id.bottomBarBackground;
            if ((ConstraintLayout) ViewBindings.findChildViewById(view, R.id.bottomBarBackground) != null) {
                i = R.id.closeButton;
                ImageView view2 = (ImageView) ViewBindings.findChildViewById(view, R.id.closeButton);
                if (view2 != null) {
                    i = R.id.doneButton;
                    ImageView view3 = (ImageView) ViewBindings.findChildViewById(view, R.id.doneButton);
                    if (view3 != null) {
                        i = R.id.guide_line_center;
                        if ((Guideline) ViewBindings.findChildViewById(view, R.id.guide_line_center) != null) {
                            i = R.id.guide_top;
                            if ((Guideline) ViewBindings.findChildViewById(view, R.id.guide_top) != null) {
                                i = R.id.iv_next;
                                ImageView view4 = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_next);
                                if (view4 != null) {
                                    i = R.id.iv_prev;
                                    ImageView view5 = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_prev);
                                    if (view5 != null) {
                                        i = R.id.mark_rv;
                                        SignatureRecyclerView view6 = (SignatureRecyclerView) ViewBindings.findChildViewById(view,
                                                R.id.mark_rv);
                                        if (view6 != null) {
                                            i = R.id.signature_mask;
                                            if ((ImageView) ViewBindings.findChildViewById(view, R.id.signature_mask)
                                                    != null) {
                                                i = R.id.signature_mask_end;
                                                if ((ImageView) ViewBindings.findChildViewById(view,
                                                        R.id.signature_mask_end) != null) {
                                                    i = R.id.signature_rv;
                                                    RecyclerView view7 = (RecyclerView) ViewBindings.findChildViewById(view,
                                                            R.id.signature_rv);
                                                    if (view7 != null) {
                                                        i = R.id.tv_clear_all;
                                                        TextView view8 = (TextView) ViewBindings.findChildViewById(view,
                                                                R.id.tv_clear_all);
                                                        if (view8 != null) {
                                                            i = R.id.tv_page_indicator;
                                                            TextView view9 = (TextView) ViewBindings.findChildViewById(view,
                                                                    R.id.tv_page_indicator);
                                                            if (view9 != null) {
                                                                return new MarkSignatureBinding((ConstraintLayout) view, view1, view2,
                                                                        view3, view4, view5, view6, view7, view8, view9);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a failed lookup; getResourceName turns the numeric id into its
        // resource name for the message.
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initView() {
        // The intent's data Uri is used only as the second argument to createAdapter, and this
        // class's version of that method does not read it; FROM is 0 when absent.
        Uri intent = getIntent().getData();
        from = getIntent().getIntExtra("FROM", DEFAULT_INDEX);
        // scannerInfo is passed as it stands at this point, and the field is assigned in
        // initListener, so what the adapter receives depends on the order in which the base class
        // calls the two methods.
        SignatureListAdapter adapter = createAdapter(scannerInfo, intent);
        this.signaturePinAdapter = adapter;
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        ((MarkSignatureBinding) getBinding()).markRv.setLayoutManager(layoutManager);
        ((MarkSignatureBinding) getBinding()).markRv.addItemDecoration(new EdgeSpacingDecoration(this, R.dimen.dp_0));
        // A PagerSnapHelper over a horizontal linear layout makes the page list settle on exactly
        // one page after each scroll, and the same helper is handed to the scroll listener.
        PagerSnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(((MarkSignatureBinding) getBinding()).markRv);
        ((MarkSignatureBinding) getBinding()).markRv.addOnScrollListener(new SignatureScrollListener(snapHelper, this));
        ((MarkSignatureBinding) getBinding()).markRv.setAdapter(signaturePinAdapter);
        // Posted to the view rather than run directly, so it runs on the UI thread once the
        // current setup code has returned.
        SignatureListTask runnable = new SignatureListTask(this, 0);
        ((MarkSignatureBinding) getBinding()).markRv.post(runnable);

        // 签名列表
        ((MarkSignatureBinding) getBinding()).signatureRv.setLayoutManager(
                new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        );
        // The dp_16 spacing is converted to pixels once here and stays fixed for the decoration.
        int dp = BitmapUtilKt.getDimensionPx(R.dimen.dp_16);
        ((MarkSignatureBinding) getBinding()).signatureRv.addItemDecoration(new GridSpacingDecoration(dp));
        SignatureListTask task = new SignatureListTask(this, 1);
        ((MarkSignatureBinding) getBinding()).signatureRv.post(task);

        SignatureAdapter sigAdapter = new SignatureAdapter();
        this.signatureAdapter = sigAdapter;
        // The handler class that receives the launcher's results also handles child clicks in the
        // signature list.
        sigAdapter.setOnItemChildClickListener(new SignatureActivityHandler(this));
        i_2 disp = new i_2(this, 1);
        sigAdapter.setOnItemClickListener(disp);

        ((MarkSignatureBinding) getBinding()).signatureRv.setAdapter(signatureAdapter);
        SignatureListTask task2 = new SignatureListTask(this, 2);
        // Unlike the two posted tasks, index 2 runs on the cached thread pool, off the UI thread.
        ThreadPoolUtil.cachedPool.execute(task2);
    }

    @Override
    public final void initListener() {
        // Defaults to false when the extra is absent.
        isExternal = getIntent().getBooleanExtra("IS_EXTERNAL", false);
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        if (extras != null) {
            // On API 33 and above the typed BundleCompat getter is used; older versions read the
            // untyped value and keep it only if it is a ScannerInfo, so a value of any other type
            // becomes null instead of failing the cast.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                this.scannerInfo = BundleCompat.getParcelable(extras, "SCANNER_INFO", ScannerInfo.class);
            } else {
                Parcelable parcelable = extras.getParcelable("SCANNER_INFO");
                this.scannerInfo = (ScannerInfo) (!(parcelable instanceof ScannerInfo) ? null : parcelable);
            }
        } else {
            this.scannerInfo = null;
        }
        // Defaults to 0, the first page.
        position = getIntent().getIntExtra("POSITION", DEFAULT_INDEX);
        if (scannerInfo != null) {
            List list = scannerInfo.cropImageInfos;
            // A null page list is treated the same as an empty one.
            boolean noNewImages = (list == null || list.isEmpty());
            if (noNewImages) {
                d_2.l(this, "scannerInfo is null or crop image info s is empty", null);
                // finish() does not end this method, so the prev, next and clear-all listeners
                // below are still set, while the add, done and close listeners are set only when
                // pages exist.
                finish();
            } else {
                // 将 scannerInfo.cropImageInfos 复制到 pendingPages 并替换原列表
                pendingPages.addAll(scannerInfo.cropImageInfos);
                // After this assignment scannerInfo.cropImageInfos and pendingPages are one list
                // object, so a page change made through either one is seen through both.
                scannerInfo.cropImageInfos = pendingPages;
                // The indicator starts at the page chosen by POSITION, counted against the copied
                // pages.
                updatePageIndicator(position, pendingPages.size());

                ((MarkSignatureBinding) getBinding()).addSignatureBtn.setOnClickListener(new SignatureToolbarClickListener(this, 0));
                ((MarkSignatureBinding) getBinding()).doneButton.setOnClickListener(new SignatureToolbarClickListener(this, 1));
                ((MarkSignatureBinding) getBinding()).closeButton.setOnClickListener(new SignatureToolbarClickListener(this, 2));
            }
        } else {
            d_2.l(this, "scannerInfo is null or crop image info s is empty", null);
            finish();
        }

        ((MarkSignatureBinding) getBinding()).ivPrev.setOnClickListener(new SignatureToolbarClickListener(this, 3));

        ((MarkSignatureBinding) getBinding()).ivNext.setOnClickListener(new SignatureToolbarClickListener(this, 4));
        ((MarkSignatureBinding) getBinding()).tvClearAll.setOnClickListener(new SignatureToolbarClickListener(this, 5));
    }

    /**
     * This version does not read from and always uses the item_result_pdf_wrap item layout.
     */
    public SignatureListAdapter createAdapter(ScannerInfo scannerInfo, Uri from) {
        return new SignatureListAdapter(this, scannerInfo, R.layout.item_result_pdf_wrap);
    }

    // ==================== 页面指示器 ====================

    public final void updatePageIndicator(int position, int totalPages) {
        // The index is shown one-based: position 0 of 5 pages passes 1 and 5 to the n_slash_n
        // string.
        String progress = getString(R.string.n_slash_n, position + 1, totalPages);
        ((MarkSignatureBinding) getBinding()).tvPageIndicator.setText(progress);
    }

    @Override
    public final boolean isBackEnabled() {
        return false;
    }
}
