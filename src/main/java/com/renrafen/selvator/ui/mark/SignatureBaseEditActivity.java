/*
 * Hosts the screen for drawing on a SignatureView, with a horizontal color strip, a nine-column
 * color grid, a stroke-width slider and tool buttons. createBinding checks that every required
 * view exists, initView wires the two color adapters, and initListener attaches the click, slider
 * and path listeners and sets the starting stroke width from the slider. Each listener is built
 * with this activity and an index that picks its action, so button behaviour is kept in those
 * listener classes rather than here. setButtonEnabled switches an image button between its active
 * and dimmed looks.
 */
package com.renrafen.selvator.ui.mark;

import app.room.BaseThemedActivity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.adapter2.ColorGridAdapter;
import app.adapter2.ColorPickerAdapter;
import app.databinding.SignatureBinding;
import app.dialog.LoadingDialog;
import app.dialog.MultiActionClickListener;
import app.edit.listener.MarkSeekBarListener;
import app.edit.listener.SignatureActivityHolder;
import app.edit.listener.SignatureEditItemClickListener;
import app.edit.listener.SignatureToolClickListener;

import com.renrafen.selvator.view.mark.SignatureView;
import com.cam.pdf.R;

public final class SignatureBaseEditActivity extends BaseThemedActivity {
    public ColorPickerAdapter colorAdapter;
    public ColorGridAdapter gridColorAdapter;

    public int from;
    /**
     * Default for the FROM extra.
     */
    public static final int DEFAULT_INDEX = 0;
    public View anchorView;
    public ConstraintLayout.LayoutParams anchorLayoutParams;
    public final int[] location = new int[2];

    // ==================== 初始化 ====================

    @Override
    public final ViewBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_signature_edit, null, false);
        // i always holds the id of the view being checked, so the exception below names the first
        // missing view; the guide_bottom_bar guideline and the margin view must exist but are not
        // kept in the binding.
        int i = R.id.closeButton;
        ImageView view1 = (ImageView) ViewBindings.findChildViewById(view, R.id.closeButton);
        if (view1 != null) {
            i = R.id.color_panel;
            ConstraintLayout layout = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.color_panel);
            if (layout != null) {
                i = R.id.color_panel_close;
                ImageButton button = (ImageButton) ViewBindings.findChildViewById(view, R.id.color_panel_close);
                if (button != null) {
                    i = R.id.color_rv;
                    RecyclerView view2 = (RecyclerView) ViewBindings.findChildViewById(view, R.id.color_rv);
                    if (view2 != null) {
                        i = R.id.doneButton;
                        ImageView view3 = (ImageView) ViewBindings.findChildViewById(view, R.id.doneButton);
                        if (view3 != null) {
                            i = R.id.erase_iv;
                            ImageView view4 = (ImageView) ViewBindings.findChildViewById(view, R.id.erase_iv);
                            if (view4 != null) {
                                i = R.id.grid_color_rv;
                                RecyclerView view5 = (RecyclerView) ViewBindings.findChildViewById(view,
                                        R.id.grid_color_rv);
                                if (view5 != null) {
                                    i = R.id.guide_bottom_bar;
                                    if ((Guideline) ViewBindings.findChildViewById(view, R.id.guide_bottom_bar) != null) {
                                        i = R.id.margin;
                                        if (ViewBindings.findChildViewById(view, R.id.margin) != null) {
                                            i = R.id.redo_iv;
                                            ImageView view6 = (ImageView) ViewBindings.findChildViewById(view,
                                                    R.id.redo_iv);
                                            if (view6 != null) {
                                                i = R.id.signature_view;
                                                SignatureView view7 = (SignatureView) ViewBindings.findChildViewById(view,
                                                        R.id.signature_view);
                                                if (view7 != null) {
                                                    i = R.id.stroke_slider;
                                                    AppCompatSeekBar bar = (AppCompatSeekBar) ViewBindings.findChildViewById(view,
                                                            R.id.stroke_slider);
                                                    if (bar != null) {
                                                        i = R.id.undo_iv;
                                                        ImageView view8 = (ImageView) ViewBindings.findChildViewById(view,
                                                                R.id.undo_iv);
                                                        if (view8 != null) {
                                                            return new SignatureBinding((ConstraintLayout) view, view1, layout,
                                                                    button, view2, view3, view4, view5, view6, view7,
                                                                    bar, view8);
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
        // Reached only after a failed lookup; the numeric id is turned into its resource name for
        // the message.
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Only adapters and layout managers are set up here; what a selection does is left to
     * SignatureEditItemClickListener.
     */
    @Override
    public final void initView() {
// 颜色
        colorAdapter = new ColorPickerAdapter();
        // Indices 0 and 1 let one listener class tell a click in the color strip from a click in
        // the grid.
        colorAdapter.setOnItemClickListener(new SignatureEditItemClickListener(this, 0));
        ((SignatureBinding) getBinding()).colorList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        ((SignatureBinding) getBinding()).colorList.setAdapter(colorAdapter);
// 签名颜色
        gridColorAdapter = new ColorGridAdapter();
        // The grid below uses 9 spans and orientation 1, which is RecyclerView.VERTICAL, not
        // reversed, so colors fill rows of nine and the grid scrolls vertically.
        gridColorAdapter.setOnItemClickListener(new SignatureEditItemClickListener(this, 1));
        ((SignatureBinding) getBinding()).signList.setLayoutManager(new GridLayoutManager(this, 9, 1, false));
        ((SignatureBinding) getBinding()).signList.setAdapter(gridColorAdapter);
    }

    @Override
    public final void initListener() {
        getIntent().getBooleanExtra("IS_EXTERNAL", false);
        // FROM defaults to 0 when absent.
        from = getIntent().getIntExtra("FROM", DEFAULT_INDEX);

        ((SignatureBinding) getBinding()).clearButton.setOnClickListener(new SignatureToolClickListener(this, 0));

// 笔触粗细滑块 (progress 映射为 progress * 2 + 1)
        ((SignatureBinding) getBinding()).strokeSeekBar.setOnSeekBarChangeListener(new MarkSeekBarListener(this, 2));
        // The slider listener reacts only to changes, so the width is set once here to match the
        // slider's starting progress; progress 0 gives 1 and progress 5 gives 11, so the width is
        // always odd.
        int strokeSeekBarProgress = ((SignatureBinding) getBinding()).strokeSeekBar.getProgress();
        ((SignatureBinding) getBinding()).signatureView.setStorkWidth(strokeSeekBarProgress * 2 + 1);
// 签名路径变化监听
        ((SignatureBinding) getBinding()).signatureView.setOnPathChangeListener(new SignatureActivityHolder(this));

        ((SignatureBinding) getBinding()).closeIcon.setOnClickListener(new SignatureToolClickListener(this, 1));
        ((SignatureBinding) getBinding()).doneIcon.setOnClickListener(new SignatureToolClickListener(this, 2));
        ((SignatureBinding) getBinding()).eraserIcon.setOnClickListener(new SignatureToolClickListener(this, 3));
// 保存签名
        LoadingDialog dlg = new LoadingDialog(this, R.string.saving_signature);
        ((SignatureBinding) getBinding()).penIcon.setOnClickListener(new MultiActionClickListener(2, this, dlg));
        ((SignatureBinding) getBinding()).backIcon.setOnClickListener(new SignatureToolClickListener(this, 4));
    }

    @Override
    public final boolean isBackEnabled() {
        return false;
    }

    // ==================== 按钮启停 ====================

    public static final void setButtonEnabled(SignatureBaseEditActivity activity, ImageView button, boolean enabled) {
        // Changes only clickability and opacity, using full alpha when enabled and half alpha when
        // not; the view's enabled state is left as it is.
        if (enabled) {
            button.setClickable(true);
            button.setAlpha(1f);
        } else {
            button.setClickable(false);
            button.setAlpha(0.5f);
        }
    }


}
