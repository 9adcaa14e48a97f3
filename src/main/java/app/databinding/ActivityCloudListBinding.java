/*
 * Holds the cloud list screen's views: the back image, the folder path bar, the recycler of
 * entries, the select-all text and view, and the restore button. A screen reaches them all through
 * this one object.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.renrafen.selvator.ui.home.FolderPathView;

public final class ActivityCloudListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatButton btnRestore;

    @NonNull
    public final RecyclerView cloudRv;

    @NonNull
    public final FolderPathView folderPathView;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final TextView tvSelectAll;

    /**
     * viewSelectAll is typed as a plain View, so only generic view members such as visibility and
     * clicks apply.
     */
    @NonNull
    public final View viewSelectAll;

    /**
     * The constructor stores each view as given, in parameter order.
     */
    public ActivityCloudListBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatButton btnRestore, @NonNull RecyclerView cloudRv,
            @NonNull FolderPathView folderPathView, @NonNull ImageView ivBack,
            @NonNull TextView tvSelectAll, @NonNull View viewSelectAll) {
        this.rootView = rootView;
        this.btnRestore = btnRestore;
        this.cloudRv = cloudRv;
        this.folderPathView = folderPathView;
        this.ivBack = ivBack;
        this.tvSelectAll = tvSelectAll;
        this.viewSelectAll = viewSelectAll;
    }

    /**
     * The outer ConstraintLayout is the root.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
