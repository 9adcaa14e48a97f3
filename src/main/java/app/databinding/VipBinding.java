/*
 * Holds fixed references to the root layout, close image, rvDes list and tvCancel text of a VIP
 * screen, all stored once by the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for the VIP benefits screen (activity_vip_show).
 */
public final class VipBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final RecyclerView rvDes;

    @NonNull
    public final TextView tvCancel;

    /**
     * The list rvDes is passed in as is; this binding sets no adapter or layout manager on it.
     */
    public VipBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull ImageView ivClose,
            @NonNull RecyclerView rvDes,
            @NonNull TextView tvCancel) {
        this.rootLayout = rootLayout;
        this.ivClose = ivClose;
        this.rvDes = rvDes;
        this.tvCancel = tvCancel;
    }

    /**
     * Returns rootLayout; this binding's root field is named rootLayout, not rootView.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
