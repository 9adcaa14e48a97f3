/*
 * Shows a result screen for a document passed in the "SCANNER_INFO" extra: it reads that
 * ScannerInfo, writes its name into tv_name, and attaches click listeners to the back, preview,
 * share and rename views. initView and initListener both cast getBinding() to
 * ActivityConvertResultBinding, the type that createBinding returns. When the extra is missing,
 * initView leaves the views alone and posts a task to the main-thread handler to run 400 ms later.
 * createBinding checks that every view of the layout exists before it builds the binding.
 */
package com.renrafen.selvator.ui.pdf.convert;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.camera.core.impl.j_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.os.BundleCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.base.BaseActivity;
import app.convert.callbacks.ResultClickListener;
import app.databinding.ActivityConvertResultBinding;
import app.dialog.MultiActionClickListener;
import com.renrafen.selvator.bean.ScannerInfo;
import com.cam.pdf.R;
import scan.editor.ScannerHelper;

public final class ConvertResultActivity extends BaseActivity {

    /**
     * Static field, so it is created once when the class is initialised and shared by every
     * instance of this activity.
     */
    public static final ScannerHelper Companion = new ScannerHelper(12, 0);

    /**
     * Null until initView runs, and stays null when the intent carries no ScannerInfo under
     * "SCANNER_INFO".
     */
    public ScannerInfo scannerInfo;

    /**
     * Bound to the main Looper, so runnables posted here run on the UI thread; initView uses it
     * for the delayed task when the extra is missing.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public final void initView() {
        // Starts null, so every path that finds no usable extra leaves the field null.
        ScannerInfo scannerInfo = null;
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // API 33 and above use the typed BundleCompat getter; older releases read the untyped
            // value and filter it with instanceof below.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                ScannerInfo scannerInfoTmp = BundleCompat.getParcelable(extras, "SCANNER_INFO", ScannerInfo.class);
                if (scannerInfoTmp != null) {
                    scannerInfo = scannerInfoTmp;
                }
            } else {
                Object scannerInfoTmp = extras.getParcelable("SCANNER_INFO");
                // A value of another type under the same key is treated as absent instead of being
                // cast, which would throw ClassCastException.
                if (!(scannerInfoTmp instanceof ScannerInfo)) {
                    scannerInfoTmp = null;
                }
                if (scannerInfoTmp != null) {
                    scannerInfo = (ScannerInfo) scannerInfoTmp;
                }
            }
        }
        this.scannerInfo = scannerInfo;
        // Without info there is no name to show, so the views stay untouched and a task is posted
        // to run on the main thread after 400 ms.
        if (scannerInfo == null) {
            this.handler.postDelayed(new j_2(this, 17), 400L);
        } else {
            ActivityConvertResultBinding binding = (ActivityConvertResultBinding) getBinding();
            binding.tvName.setText(scannerInfo.name);
        }
    }

    @Override
    public final void initListener() {
        ActivityConvertResultBinding binding = (ActivityConvertResultBinding) getBinding();
        // One ResultClickListener class serves these three views; the int passed with the activity
        // is the only difference between them.
        binding.ivBack.setOnClickListener(new ResultClickListener(this, 0));
        binding.btPreview.setOnClickListener(new ResultClickListener(this, 1));
        binding.btShare.setOnClickListener(new ResultClickListener(this, 2));
        // Only the rename listener also receives the binding; the other three get just the
        // activity.
        binding.ivRename.setOnClickListener(new MultiActionClickListener(3, this, binding));
    }

    @Override
    public final boolean isBackEnabled() {
        return false;
    }

    @Override
    public final ViewBinding createBinding() {
        // Inflated with no parent and attachToRoot false, so the root comes back unattached; it
        // must be a ConstraintLayout because the return statement casts it.
        View inflate = getLayoutInflater().inflate(R.layout.activity_convert_result, null, false);
        // i always holds the ID of the view being looked up, so a failed lookup leaves the right
        // ID for the exception; e.g. if tv_tip is absent, the nesting falls through with i equal
        // to R.id.tv_tip.
        int i = R.id.bt_preview;
        TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.bt_preview);
        if (textView != null) {
            i = R.id.bt_share;
            AppCompatButton appCompatButton = (AppCompatButton) ViewBindings.findChildViewById(inflate, R.id.bt_share);
            if (appCompatButton != null) {
                i = R.id.guide20;
                Guideline guideline = (Guideline) ViewBindings.findChildViewById(inflate, R.id.guide20);
                if (guideline != null) {
                    i = R.id.guide_v_11;
                    Guideline guideline2 = (Guideline) ViewBindings.findChildViewById(inflate, R.id.guide_v_11);
                    if (guideline2 != null) {
                        i = R.id.guide_v_30;
                        Guideline guideline3 = (Guideline) ViewBindings.findChildViewById(inflate, R.id.guide_v_30);
                        if (guideline3 != null) {
                            i = R.id.guide_v_70;
                            Guideline guideline4 = (Guideline) ViewBindings.findChildViewById(inflate, R.id.guide_v_70);
                            if (guideline4 != null) {
                                i = R.id.guide_v_89;
                                Guideline guideline5 = (Guideline) ViewBindings.findChildViewById(inflate, R.id.guide_v_89);
                                if (guideline5 != null) {
                                    i = R.id.iv_back;
                                    AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(inflate, R.id.iv_back);
                                    if (appCompatImageView != null) {
                                        i = R.id.iv_pdf;
                                        ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, R.id.iv_pdf);
                                        if (imageView != null) {
                                            i = R.id.iv_rename;
                                            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(inflate, R.id.iv_rename);
                                            if (imageView2 != null) {
                                                i = R.id.toolbar;
                                                Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(inflate, R.id.toolbar);
                                                if (toolbar != null) {
                                                    i = R.id.tv_converted;
                                                    TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, R.id.tv_converted);
                                                    if (textView2 != null) {
                                                        i = R.id.tv_name;
                                                        TextView textView3 = (TextView) ViewBindings.findChildViewById(inflate, R.id.tv_name);
                                                        if (textView3 != null) {
                                                            i = R.id.tv_tip;
                                                            TextView textView4 = (TextView) ViewBindings.findChildViewById(inflate, R.id.tv_tip);
                                                            if (textView4 != null) {
                                                                i = R.id.tv_tip_sec;
                                                                TextView textView5 = (TextView) ViewBindings.findChildViewById(inflate, R.id.tv_tip_sec);
                                                                if (textView5 != null) {
                                                                    // Every looked-up view must be present, including
                                                                    // the guidelines, toolbar, iv_pdf and the
                                                                    // tv_converted, tv_tip and tv_tip_sec texts, yet
                                                                    // only the root and five views are passed to the
                                                                    // binding.
                                                                    return new ActivityConvertResultBinding((ConstraintLayout) inflate, textView, appCompatButton, appCompatImageView, imageView2, textView3);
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
        }
        // Reached only when some lookup returned null; getResourceName turns i into a readable
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }
}
