/*
 * Collects an editor's views under a ConstraintLayout root. There are three entries (add, adjust,
 * clear), each with its own label or icon; close and done buttons; and two nested ConstraintLayout
 * panels, colorPanel and watermarkPanel, each paired with an ImageButton. Three RecyclerViews
 * (colorRv, gridColorRv, markRv) and two seek bars with value TextViews complete it. Everything is
 * passed into one 22-argument constructor and kept in final fields. fontSizeValue and alphaValue
 * are second names for the two value TextViews.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class MarkBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final View addMarkLayout;

    @NonNull
    public final TextView addmarkTv;

    @NonNull
    public final View adjustLayout;

    @NonNull
    public final ImageView adjustLayoutLogo;

    @NonNull
    public final TextView adjustLayoutTitle;

    @NonNull
    public final View clearLayout;

    @NonNull
    public final TextView clearTitle;

    @NonNull
    public final ImageView closeButton;

    /**
     * A ConstraintLayout nested inside rootView, so changing its visibility shows or hides
     * everything it contains in one step.
     */
    @NonNull
    public final ConstraintLayout colorPanel;

    @NonNull
    public final ImageButton colorPanelClose;

    @NonNull
    public final RecyclerView colorRv;

    @NonNull
    public final ImageView doneButton;

    /**
     * This class does not link the slider to fontSizeValueTv. They are independent views, and any
     * displayed value must be written by whatever code handles the slider.
     */
    @NonNull
    public final AppCompatSeekBar fontSizeSlider;

    @NonNull
    public final TextView fontSizeValueTv;

    @NonNull
    public final RecyclerView gridColorRv;

    @NonNull
    public final ImageView iconClear;

    @NonNull
    public final RecyclerView markRv;

    /**
     * Like the font-size pair, this slider and transparencyValueTv are independent of each other.
     */
    @NonNull
    public final AppCompatSeekBar transparencySlider;

    @NonNull
    public final TextView transparencyValueTv;

    @NonNull
    public final ConstraintLayout watermarkPanel;

    @NonNull
    public final ImageButton watermarkPanelClose;

    /** The same view as {@link #fontSizeValueTv}, under the name some callers use. */
    @NonNull
    public final TextView fontSizeValue;

    /** The same view as {@link #transparencyValueTv}, under the name some callers use. */
    @NonNull
    public final TextView alphaValue;

    /**
     * The 22 arguments are positional and their types repeat: five TextViews, four ImageViews,
     * three RecyclerViews, three ConstraintLayouts and two seek bars. Swapping two same-typed
     * arguments, such as colorRv and gridColorRv, compiles but binds the wrong view.
     */
    public MarkBinding(@NonNull ConstraintLayout rootView, @NonNull View addMarkLayout,
            @NonNull TextView addmarkTv, @NonNull View adjustLayout,
            @NonNull ImageView adjustLayoutLogo, @NonNull TextView adjustLayoutTitle,
            @NonNull View clearLayout, @NonNull TextView clearTitle,
            @NonNull ImageView closeButton, @NonNull ConstraintLayout colorPanel,
            @NonNull ImageButton colorPanelClose, @NonNull RecyclerView colorRv,
            @NonNull ImageView doneButton, @NonNull AppCompatSeekBar fontSizeSlider,
            @NonNull TextView fontSizeValueTv, @NonNull RecyclerView gridColorRv,
            @NonNull ImageView iconClear, @NonNull RecyclerView markRv,
            @NonNull AppCompatSeekBar transparencySlider, @NonNull TextView transparencyValueTv,
            @NonNull ConstraintLayout watermarkPanel, @NonNull ImageButton watermarkPanelClose) {
        this.rootView = rootView;
        this.addMarkLayout = addMarkLayout;
        this.addmarkTv = addmarkTv;
        this.adjustLayout = adjustLayout;
        this.adjustLayoutLogo = adjustLayoutLogo;
        this.adjustLayoutTitle = adjustLayoutTitle;
        this.clearLayout = clearLayout;
        this.clearTitle = clearTitle;
        this.closeButton = closeButton;
        this.colorPanel = colorPanel;
        this.colorPanelClose = colorPanelClose;
        this.colorRv = colorRv;
        this.doneButton = doneButton;
        this.fontSizeSlider = fontSizeSlider;
        this.fontSizeValueTv = fontSizeValueTv;
        this.gridColorRv = gridColorRv;
        this.iconClear = iconClear;
        this.markRv = markRv;
        this.transparencySlider = transparencySlider;
        this.transparencyValueTv = transparencyValueTv;
        this.watermarkPanel = watermarkPanel;
        this.watermarkPanelClose = watermarkPanelClose;
        // The aliases are taken from the parameters, so fontSizeValue == fontSizeValueTv and
        // alphaValue == transparencyValueTv by reference, and setting text through either name
        // changes the same view.
        this.fontSizeValue = fontSizeValueTv;
        this.alphaValue = transparencyValueTv;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
