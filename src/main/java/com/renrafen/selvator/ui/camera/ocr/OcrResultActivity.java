/*
 * Shows the outcome of text recognition for a cropped image: the crop descriptor arrives as an
 * intent extra, text saved for the source image in the external cache fills an editable field, and
 * the image goes into a zoomable preview. createBinding inflates the layout and verifies each
 * required child view, initView loads the data into that binding, and initListener attaches click
 * handlers to the action bar items. The "from" extra decides whether leaving the screen needs
 * confirmation. A new intent reruns initView, replacing the fields with the new extras.
 */
package com.renrafen.selvator.ui.camera.ocr;

import app.AppContextHolder;

import android.animation.LayoutTransition;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.camera.core.impl.j_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.os.BundleCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.base.BaseActivity;
import app.databinding.OcrResultBinding;
import app.dialog.ExitConfirmDialog;
import app.listener.ClickRouter;
import app.ocr.OcrResultAction;
import app.ocr.OcrResultClickListener;
import theme.ThemeUtils;

import com.renrafen.selvator.bean.CropImageInfo;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.bumptech.glide.c_2;
import com.cam.pdf.R;
import com.facebook.share.internal.d_2;

import java.io.File;

import kotlin.text.StringsKt;

public final class OcrResultActivity extends BaseActivity {
    /**
     * Read from the "cropImageInfo" extra; when it is absent or of another type, initView finishes
     * the activity.
     */
    public CropImageInfo cropImageInfo;
    public String ocrImage;
    public long startTime;
    /**
     * Taken from the "from" extra and read by onBackPressed; a missing extra falls back to
     * DEFAULT_FROM.
     */
    public int from;
    /**
     * Serves both as the default for a missing "from" extra and as the value that makes back
     * navigation ask for confirmation.
     */
    public static final int DEFAULT_FROM = 0;

    @Override
    public final void initView() {
        CropImageInfo cropImageInfo;
        Intent intent = getIntent();
        c_2.m(intent, "intent");
        Bundle extras = intent.getExtras();
        if (extras != null) {
            // API 33 and later use the class-typed lookup. Older releases use the untyped
            // getParcelable, and the instanceof check turns a different object stored under the
            // same key into null instead of a ClassCastException at the cast.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                Parcelable parcelable = BundleCompat.getParcelable(extras, "cropImageInfo", CropImageInfo.class);
                if (parcelable != null) {
                    cropImageInfo = (CropImageInfo) parcelable;
                } else {
                    cropImageInfo = null;
                }
            } else {
                Parcelable legacyParcelable = extras.getParcelable("cropImageInfo");
                if (!(legacyParcelable instanceof CropImageInfo)) {
                    legacyParcelable = null;
                }
                cropImageInfo = (CropImageInfo) legacyParcelable;
            }
        } else {
            cropImageInfo = null;
        }
        this.cropImageInfo = cropImageInfo;
        this.ocrImage = getIntent().getStringExtra("ocrImage");
        this.from = getIntent().getIntExtra("from", DEFAULT_FROM);
        // ocrImage and from are already stored before this check, so they hold the new extras even
        // when the activity is about to close.
        final CropImageInfo currentInfo = this.cropImageInfo;
        // Stays empty unless a cached text file is found and yields content.
        String recognized = "";
        if (currentInfo == null) {
            // finish() only schedules the close and does not stop this method, so the return below
            // is what keeps the binding from being filled with a null descriptor.
            finish();
            d_2.l(this, "initData: crop image info empty", null);
            return;
        }
        OcrResultBinding ocrResultBinding = (OcrResultBinding) getBinding();
        String originPath = currentInfo.getOriginPath();
        if (originPath != null) {
            String separator = File.separator;
            c_2.m(separator, "separator");
            // The segment after the last separator is used, or the whole path if there is none.
            // For example, "/storage/scans/page_01.jpg" gives "page_01.jpg" and the cache file
            // "page_01.jpg.txt".
            String name = StringsKt.substringAfterLast(originPath, separator, originPath);
            // The recognized text is cached as "<image name>.txt" in the external cache directory
            File file = new File(getExternalCacheDir(), name.concat(".txt"));
            // With no such file, or a null origin path, the text field is set to the empty string.
            if (file.isFile()) {
                // Any exception while obtaining the content is swallowed, so a failed load leaves
                // the empty default rather than crashing the screen.
                try {
                    String content = c_2.U(file.getAbsolutePath()).toString();
                    if (content != null) {
                        recognized = content;
                    }
                } catch (Exception ignored) {
                }
            }
        }
        // The text is set unconditionally, which also clears text left from an earlier intent when
        // onNewIntent reruns this method.
        ocrResultBinding.recognizedText.setText(recognized);
        SubsamplingScaleImageView subsamplingScaleImageView = ((OcrResultBinding) getBinding()).preview;
        // Posting queues the runnable on the preview's message queue, so it runs after initView
        // has returned and not during it.
        subsamplingScaleImageView.post(new androidx.browser.trusted.d_2(22, this, currentInfo));
        ((OcrResultBinding) getBinding()).preview.setOnStateChangedListener(new AppContextHolder(1));
    }

    @Override
    public final void initListener() {
        // The root layout animates added and changed children through this transition.
        LayoutTransition layoutTransition = new LayoutTransition();
        // Constant 3 is LayoutTransition.DISAPPEARING, so views that leave the root layout vanish
        // without an animation, while the other transition types stay active.
        layoutTransition.disableTransitionType(3);
        ((OcrResultBinding) getBinding()).rootLayout.setLayoutTransition(layoutTransition);
        ((OcrResultBinding) getBinding()).topBar.post(new j_2(this, 13));
        ((OcrResultBinding) getBinding()).recognizedText.setOnClickListener(new ClickRouter(2));
        ((OcrResultBinding) getBinding()).copyLayout.setOnClickListener(new OcrResultClickListener(this, 1));
        ((OcrResultBinding) getBinding()).reIdentifyLayout.setOnClickListener(new OcrResultClickListener(this, 2));
        ((OcrResultBinding) getBinding()).exportLayout.setOnClickListener(new OcrResultClickListener(this, 3));
        ((OcrResultBinding) getBinding()).doneButton.setOnClickListener(new OcrResultClickListener(this, 4));
    }

    @Override
    public final boolean isBackEnabled() {
        // Both the up arrow and the toolbar icon are configured only when their objects exist, so
        // a missing action bar or toolbar is skipped silently.
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
        Toolbar toolbar = this.toolbar;
        if (toolbar != null) {
            toolbar.setNavigationIcon(ThemeUtils.resolveAttr(this, R.attr.theme_back));
        }
        Toolbar backToolbar = this.toolbar;
        if (backToolbar != null) {
            backToolbar.setNavigationOnClickListener(new OcrResultClickListener(this, 0));
        }
        // Returns false after installing its own navigation handler on the toolbar.
        return false;
    }

    @Override
    public final ViewBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_our_result, null, false);
        // i always holds the ID of the view being looked up, so the exception at the end names the
        // first missing view. For example, if copy_layout is absent, i equals R.id.copy_layout
        // when control falls through.
        int i = R.id.bottomBarBackground;
        ConstraintLayout bottomBarBackground = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.bottomBarBackground);
        if (bottomBarBackground != null) {
            i = R.id.bt_done;
            AppCompatTextView doneButton = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.bt_done);
            if (doneButton != null) {
                i = R.id.copy_layout;
                LinearLayout copyLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.copy_layout);
                if (copyLayout != null) {
                    // Views such as this one, the guidelines other than half_guide, language,
                    // second_bar, top_guide_line1 and tv_tap_to_edit are required to exist but are
                    // not passed into the binding.
                    i = R.id.en;
                    TextView enView = (TextView) ViewBindings.findChildViewById(view, R.id.en);
                    if (enView != null) {
                        i = R.id.export_layout;
                        LinearLayout exportLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.export_layout);
                        if (exportLayout != null) {
                            i = R.id.guide_line1;
                            Guideline guideLine1 = (Guideline) ViewBindings.findChildViewById(view, R.id.guide_line1);
                            if (guideLine1 != null) {
                                i = R.id.guide_line2;
                                Guideline guideLine2 = (Guideline) ViewBindings.findChildViewById(view, R.id.guide_line2);
                                if (guideLine2 != null) {
                                    i = R.id.guide_line3;
                                    Guideline guideLine3 = (Guideline) ViewBindings.findChildViewById(view, R.id.guide_line3);
                                    if (guideLine3 != null) {
                                        i = R.id.half_guide;
                                        Guideline halfGuide = (Guideline) ViewBindings.findChildViewById(view, R.id.half_guide);
                                        if (halfGuide != null) {
                                            i = R.id.language;
                                            TextView languageView = (TextView) ViewBindings.findChildViewById(view, R.id.language);
                                            if (languageView != null) {
                                                i = R.id.preview;
                                                SubsamplingScaleImageView preview = (SubsamplingScaleImageView) ViewBindings.findChildViewById(view, R.id.preview);
                                                if (preview != null) {
                                                    i = R.id.re_identify_layout;
                                                    LinearLayout reIdentifyLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.re_identify_layout);
                                                    if (reIdentifyLayout != null) {
                                                        i = R.id.recognized_text;
                                                        EditText recognizedText = (EditText) ViewBindings.findChildViewById(view, R.id.recognized_text);
                                                        if (recognizedText != null) {
                                                            i = R.id.second_bar;
                                                            if (ViewBindings.findChildViewById(view, R.id.second_bar) != null) {
                                                                i = R.id.toolbar;
                                                                Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, R.id.toolbar);
                                                                if (toolbar != null) {
                                                                    i = R.id.top_bar;
                                                                    RelativeLayout topBar = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.top_bar);
                                                                    if (topBar != null) {
                                                                        i = R.id.top_guide_line1;
                                                                        if (((Guideline) ViewBindings.findChildViewById(view, R.id.top_guide_line1)) != null) {
                                                                            i = R.id.tv_tap_to_edit;
                                                                            if (((TextView) ViewBindings.findChildViewById(view, R.id.tv_tap_to_edit)) != null) {
                                                                                // The root is cast to ConstraintLayout and passed
                                                                                // twice, once as the binding root and once as
                                                                                // rootLayout. A layout with a different root type
                                                                                // would fail here with a ClassCastException.
                                                                                return new OcrResultBinding((ConstraintLayout) view, (ConstraintLayout) view, bottomBarBackground, doneButton, copyLayout, exportLayout, halfGuide, preview, reIdentifyLayout, recognizedText, toolbar, topBar);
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
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns the stored ID into its
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public final void onBackPressed() {
        // Only the default origin asks for confirmation with the unsaved-exit message, and the
        // dialog's controller handles the user's choice. Any other "from" value closes the screen
        // at once.
        if (this.from == DEFAULT_FROM) {
            ExitConfirmDialog exitConfirmDialog = new ExitConfirmDialog(getActivityContext(), getActivityContext().getString(R.string.unsave_exit_des));
            exitConfirmDialog.controller = new OcrResultAction(this, 1);
            exitConfirmDialog.show();
            return;
        }
        finish();
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Rebuilds the screen through initView, which reads its extras from getIntent().
        setIntent(intent);
        // If the new intent lacks a valid descriptor, initView finishes the activity instead of
        // keeping the earlier result.
        initView();
    }
}
