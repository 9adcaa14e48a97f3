/*
 * Holds the views of a folder browser screen: an action button, a ScaleImageView, a
 * FolderPathView, a list layout with a CoordsRecycleView, an empty-state icon, a button row, a
 * dialog layout and five dividers. There is no bind or inflate method, so the creator passes every
 * view in, and nothing is checked.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renrafen.selvator.ui.home.FolderPathView;
import com.renrafen.selvator.view.CoordsRecycleView;
import com.renrafen.selvator.view.button.ScaleImageView;

public final class FolderBrowserBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final AppCompatButton actionButton;

    @NonNull
    public final ScaleImageView zoomImage;

    @NonNull
    public final ConstraintLayout listLayout;

    @NonNull
    public final View divider1;

    @NonNull
    public final CoordsRecycleView coordsList;

    @NonNull
    public final View divider2;

    @NonNull
    public final View divider3;

    @NonNull
    public final View divider4;

    @NonNull
    public final View divider5;

    @NonNull
    public final ImageView emptyIcon;

    @NonNull
    public final FolderPathView folderPath;

    @NonNull
    public final LinearLayout buttonRow;

    @NonNull
    public final ConstraintLayout dialogLayout;

    /**
     * The argument order differs from the field order. divider1 to divider5 share the type View,
     * so any reordering of those five still compiles. The three ConstraintLayouts (root, list and
     * dialog) likewise differ only by position.
     */
    public FolderBrowserBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull AppCompatButton actionButton,
            @NonNull ScaleImageView zoomImage,
            @NonNull FolderPathView folderPath,
            @NonNull ConstraintLayout listLayout,
            @NonNull CoordsRecycleView coordsList,
            @NonNull ImageView emptyIcon,
            @NonNull LinearLayout buttonRow,
            @NonNull ConstraintLayout dialogLayout,
            @NonNull View divider1,
            @NonNull View divider2,
            @NonNull View divider3,
            @NonNull View divider4,
            @NonNull View divider5) {
        this.rootLayout = rootLayout;
        this.actionButton = actionButton;
        this.zoomImage = zoomImage;
        this.folderPath = folderPath;
        this.listLayout = listLayout;
        this.coordsList = coordsList;
        this.emptyIcon = emptyIcon;
        this.buttonRow = buttonRow;
        this.dialogLayout = dialogLayout;
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.divider3 = divider3;
        this.divider4 = divider4;
        this.divider5 = divider5;
    }

    /**
     * Returns rootLayout; getRoot never returns listLayout or dialogLayout.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
