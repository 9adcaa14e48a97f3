package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.renrafen.cropperlib.view.PelteRexView;
import com.renrafen.selvator.view.button.AlphaImageView;
import com.renrafen.selvator.view.recycler.CameraUseRecyclerView;

public final class CameraRenderBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageView actionClose;

    @NonNull
    public final Group batchGroup;

    @NonNull
    public final TextView batchNum;

    @NonNull
    public final ImageView batchSnapshot;

    @NonNull
    public final CameraUseRecyclerView cameraUseRv;

    @NonNull
    public final AlphaImageView captureButton;

    @NonNull
    public final PelteRexView cropView;

    @NonNull
    public final TextView flashToastView;

    @NonNull
    public final ImageView galleryView;

    @NonNull
    public final ProgressBar loading;

    @NonNull
    public final View loadingMask;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView savingToast;

    @NonNull
    public final PreviewView viewFinder;

    /** The same view as {@link #actionClose}, under the name some callers use. */
    @NonNull
    public final ImageView backButton;

    /** The same view as {@link #cameraUseRv}, under the name some callers use. */
    @NonNull
    public final CameraUseRecyclerView useList;

    /** The same view as {@link #galleryView}, under the name some callers use. */
    @NonNull
    public final ImageView singleModeLayout;

    /** The same view as {@link #batchGroup}, under the name some callers use. */
    @NonNull
    public final Group batchModeLayout;

    /** The same view as {@link #batchNum}, under the name some callers use. */
    @NonNull
    public final TextView batchCount;

    /** The same view as {@link #flashToastView}, under the name some callers use. */
    @NonNull
    public final TextView focusView;

    /** The same view as {@link #savingToast}, under the name some callers use. */
    @NonNull
    public final TextView hintView;

    /** The same view as {@link #viewFinder}, under the name some callers use. */
    @NonNull
    public final PreviewView previewView;

    public CameraRenderBinding(@NonNull ConstraintLayout root, @NonNull ImageView actionClose,
            @NonNull Group batchGroup, @NonNull TextView batchNum,
            @NonNull ImageView batchSnapshot, @NonNull CameraUseRecyclerView cameraUseRv,
            @NonNull AlphaImageView captureButton, @NonNull PelteRexView cropView,
            @NonNull TextView flashToastView, @NonNull ImageView galleryView,
            @NonNull ProgressBar loading, @NonNull View loadingMask,
            @NonNull ConstraintLayout rootLayout, @NonNull TextView savingToast,
            @NonNull PreviewView viewFinder) {
        this.root = root;
        this.actionClose = actionClose;
        this.batchGroup = batchGroup;
        this.batchNum = batchNum;
        this.batchSnapshot = batchSnapshot;
        this.cameraUseRv = cameraUseRv;
        this.captureButton = captureButton;
        this.cropView = cropView;
        this.flashToastView = flashToastView;
        this.galleryView = galleryView;
        this.loading = loading;
        this.loadingMask = loadingMask;
        this.rootLayout = rootLayout;
        this.savingToast = savingToast;
        this.viewFinder = viewFinder;
        this.backButton = actionClose;
        this.useList = cameraUseRv;
        this.singleModeLayout = galleryView;
        this.batchModeLayout = batchGroup;
        this.batchCount = batchNum;
        this.focusView = flashToastView;
        this.hintView = savingToast;
        this.previewView = viewFinder;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
