/*
 * Holds the views of a signature editor: pen and eraser icons, colour and signature lists, a
 * SignatureView, a stroke seek bar, and back, clear, done and close controls. There is no bind
 * method. The constructor stores twelve arguments, then sets four alias fields to objects it has
 * already stored, so each alias is another name for an existing view.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.renrafen.selvator.view.mark.SignatureView;

public final class SignatureBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageButton clearButton;

    @NonNull
    public final RecyclerView colorList;

    @NonNull
    public final ImageView doneIcon;

    /**
     * The five ImageView parameters (backIcon, penIcon, eraserIcon, doneIcon and closeIcon) share
     * a type, so swapping two of them compiles and also moves the aliases.
     */
    public SignatureBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull ImageView backIcon,
            @NonNull ConstraintLayout signLayout,
            @NonNull ImageButton clearButton,
            @NonNull RecyclerView colorList,
            @NonNull ImageView penIcon,
            @NonNull ImageView eraserIcon,
            @NonNull RecyclerView signList,
            @NonNull ImageView doneIcon,
            @NonNull SignatureView signatureView,
            @NonNull AppCompatSeekBar strokeSeekBar,
            @NonNull ImageView closeIcon) {
        this.rootLayout = rootLayout;
        this.backIcon = backIcon;
        this.signLayout = signLayout;
        this.clearButton = clearButton;
        this.colorList = colorList;
        this.penIcon = penIcon;
        this.eraserIcon = eraserIcon;
        this.signList = signList;
        this.doneIcon = doneIcon;
        this.signatureView = signatureView;
        this.strokeSeekBar = strokeSeekBar;
        this.closeIcon = closeIcon;
        // colorPanel is signLayout, eraseIv is eraserIcon, redoIv is doneIcon and undoIv is
        // closeIcon. A click listener set through redoIv and one set through doneIcon land on the
        // same view, and the second replaces the first.
        this.colorPanel = signLayout;
        this.eraseIv = eraserIcon;
        this.redoIv = doneIcon;
        this.undoIv = closeIcon;
    }

    /** The names the signature editor's listeners use for the views above, by layout id. */
    @NonNull
    public final ConstraintLayout colorPanel;

    @NonNull
    public final ImageView eraseIv;

    @NonNull
    public final ImageView redoIv;

    @NonNull
    public final ImageView undoIv;

    @NonNull
    public final ImageView backIcon;

    @NonNull
    public final ConstraintLayout signLayout;

    @NonNull
    public final ImageView penIcon;

    @NonNull
    public final ImageView eraserIcon;

    @NonNull
    public final RecyclerView signList;

    @NonNull
    public final SignatureView signatureView;

    @NonNull
    public final AppCompatSeekBar strokeSeekBar;

    @NonNull
    public final ImageView closeIcon;

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
