package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.renrafen.selvator.view.button.ScaleImageView;

public final class ActivityDetailBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout bottomBar;

    @NonNull
    public final LinearLayout deleteLayout;

    @NonNull
    public final TextView etName;

    @NonNull
    public final Group groupButton;

    @NonNull
    public final ScaleImageView imgAddNewIv;

    @NonNull
    public final AppCompatImageView ivBack;

    @NonNull
    public final AppCompatImageView ivMore;

    @NonNull
    public final AppCompatImageView ivPreview;

    @NonNull
    public final LinearLayout printLayout;

    @NonNull
    public final RecyclerView rvDetailPage;

    @NonNull
    public final LinearLayout shareLayout;

    @NonNull
    public final LinearLayout sortToastLinear;

    @NonNull
    public final LottieAnimationView syncStatusIv;

    @NonNull
    public final TextView tvSelectAll;

    /** The same view as {@link #etName}, under the name some callers use. */
    @NonNull
    public final TextView titleText;

    /** The same view as {@link #tvSelectAll}, under the name some callers use. */
    @NonNull
    public final TextView selectBar;

    /** The same view as {@link #ivBack}, under the name some callers use. */
    @NonNull
    public final AppCompatImageView backIcon;

    /** The same view as {@link #ivMore}, under the name some callers use. */
    @NonNull
    public final AppCompatImageView moreButton;

    /** The same view as {@link #bottomBar}, under the name some callers use. */
    @NonNull
    public final ConstraintLayout bottomMenu;

    /** The same view as {@link #sortToastLinear}, under the name some callers use. */
    @NonNull
    public final LinearLayout tipLayout;

    /** The same view as {@link #syncStatusIv}, under the name some callers use. */
    @NonNull
    public final LottieAnimationView progressView;

    /** The same view as {@link #etName}, under the name some callers use. */
    @NonNull
    public final TextView titleView;

    /** The same view as {@link #rvDetailPage}, under the name some callers use. */
    @NonNull
    public final RecyclerView recyclerView;

    public ActivityDetailBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout bottomBar, @NonNull LinearLayout deleteLayout,
            @NonNull TextView etName, @NonNull Group groupButton,
            @NonNull ScaleImageView imgAddNewIv, @NonNull AppCompatImageView ivBack,
            @NonNull AppCompatImageView ivMore, @NonNull AppCompatImageView ivPreview,
            @NonNull LinearLayout printLayout, @NonNull RecyclerView rvDetailPage,
            @NonNull LinearLayout shareLayout, @NonNull LinearLayout sortToastLinear,
            @NonNull LottieAnimationView syncStatusIv, @NonNull TextView tvSelectAll) {
        this.rootView = rootView;
        this.bottomBar = bottomBar;
        this.deleteLayout = deleteLayout;
        this.etName = etName;
        this.groupButton = groupButton;
        this.imgAddNewIv = imgAddNewIv;
        this.ivBack = ivBack;
        this.ivMore = ivMore;
        this.ivPreview = ivPreview;
        this.printLayout = printLayout;
        this.rvDetailPage = rvDetailPage;
        this.shareLayout = shareLayout;
        this.sortToastLinear = sortToastLinear;
        this.syncStatusIv = syncStatusIv;
        this.tvSelectAll = tvSelectAll;
        this.titleText = etName;
        this.selectBar = tvSelectAll;
        this.backIcon = ivBack;
        this.moreButton = ivMore;
        this.bottomMenu = bottomBar;
        this.tipLayout = sortToastLinear;
        this.progressView = syncStatusIv;
        this.titleView = etName;
        this.recyclerView = rvDetailPage;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
