/*
 * Holds fixed references to the views of an OCR result screen: the zoomable
 * SubsamplingScaleImageView preview, the editable recognizedText field, the toolbar and top bar,
 * and a bottom bar with a done button and copy, export and re-identify rows. It also holds a
 * halfGuide guideline. Two fields, imageView and txtResult, are not constructor parameters but
 * copies of preview and recognizedText, so each pair always holds one object.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

public final class OcrResultBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ConstraintLayout bottomBarBackground;

    @NonNull
    public final AppCompatTextView doneButton;

    @NonNull
    public final LinearLayout copyLayout;

    @NonNull
    public final LinearLayout exportLayout;

    @NonNull
    public final Guideline halfGuide;

    @NonNull
    public final SubsamplingScaleImageView preview;

    @NonNull
    public final LinearLayout reIdentifyLayout;

    @NonNull
    public final EditText recognizedText;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final RelativeLayout topBar;

    /** The same view as {@link #preview}, under the name some callers use. */
    @NonNull
    public final SubsamplingScaleImageView imageView;

    /** The same view as {@link #recognizedText}, under the name some callers use. */
    @NonNull
    public final EditText txtResult;

    /**
     * Takes twelve views in fixed positions. root, rootLayout and bottomBarBackground are all
     * ConstraintLayout, so swapping them compiles and silently changes which one getRoot returns.
     */
    public OcrResultBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout rootLayout,
            @NonNull ConstraintLayout bottomBarBackground, @NonNull AppCompatTextView doneButton,
            @NonNull LinearLayout copyLayout, @NonNull LinearLayout exportLayout,
            @NonNull Guideline halfGuide, @NonNull SubsamplingScaleImageView preview,
            @NonNull LinearLayout reIdentifyLayout, @NonNull EditText recognizedText,
            @NonNull Toolbar toolbar, @NonNull RelativeLayout topBar) {
        this.root = root;
        this.rootLayout = rootLayout;
        this.bottomBarBackground = bottomBarBackground;
        this.doneButton = doneButton;
        this.copyLayout = copyLayout;
        this.exportLayout = exportLayout;
        this.halfGuide = halfGuide;
        this.preview = preview;
        this.reIdentifyLayout = reIdentifyLayout;
        this.recognizedText = recognizedText;
        this.toolbar = toolbar;
        this.topBar = topBar;
        // Filling the aliases from the same arguments keeps them identical for the binding's life;
        // because every field is final, neither name can later be pointed elsewhere.
        this.imageView = preview;
        this.txtResult = recognizedText;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns root, the first argument, not rootLayout.
        return root;
    }
}
