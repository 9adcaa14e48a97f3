/*
 * Holds fixed references to an item menu's views: one LinearLayout each for backup, copy, delete,
 * encrypt, mv, pdf2word, print, rename and share, plus the rootView panel and an anchor view. The
 * constructor stores each argument in its matching final field, and getRoot exposes the anchor
 * view.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * The item menu lives inside the home screen's layout: getRoot() is that screen's root, and
 * rootView is the menu panel that is shown and hidden.
 */
public final class MoreDialogBinding implements ViewBinding {
    @NonNull
    public final View anchorView;

    @NonNull
    public final LinearLayout backupLayout;

    @NonNull
    public final LinearLayout copyLayout;

    @NonNull
    public final LinearLayout deleteLayout;

    @NonNull
    public final LinearLayout encryptLayout;

    @NonNull
    public final LinearLayout mvLayout;

    @NonNull
    public final LinearLayout pdf2wordLayout;

    @NonNull
    public final LinearLayout printLayout;

    @NonNull
    public final LinearLayout renameLayout;

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout shareLayout;

    /**
     * Nine LinearLayout parameters share one type, so swapping two of them still compiles and
     * binds a row to the wrong field; keep the argument order in step with the field list.
     */
    public MoreDialogBinding(@NonNull View anchorView, @NonNull LinearLayout backupLayout,
            @NonNull LinearLayout copyLayout, @NonNull LinearLayout deleteLayout,
            @NonNull LinearLayout encryptLayout, @NonNull LinearLayout mvLayout,
            @NonNull LinearLayout pdf2wordLayout, @NonNull LinearLayout printLayout,
            @NonNull LinearLayout renameLayout, @NonNull ConstraintLayout rootView,
            @NonNull LinearLayout shareLayout) {
        this.anchorView = anchorView;
        this.backupLayout = backupLayout;
        this.copyLayout = copyLayout;
        this.deleteLayout = deleteLayout;
        this.encryptLayout = encryptLayout;
        this.mvLayout = mvLayout;
        this.pdf2wordLayout = pdf2wordLayout;
        this.printLayout = printLayout;
        this.renameLayout = renameLayout;
        this.rootView = rootView;
        this.shareLayout = shareLayout;
    }

    /**
     * Returns anchorView rather than rootView, so code that works only through the ViewBinding
     * interface reaches the anchor, never the menu panel itself.
     */
    @Override
    @NonNull
    public View getRoot() {
        return anchorView;
    }
}
