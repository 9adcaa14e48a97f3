package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.github.barteksc.pdfviewer.PDFView;

public final class PreviewBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final CompressedTitleBinding compressFail;

    @NonNull
    public final ConvertHeaderBinding compressed;

    @NonNull
    public final ProgressDialogBinding compressing;

    @NonNull
    public final ImageView ivMore;

    @NonNull
    public final ImageView ivPrint;

    @NonNull
    public final TextView nameTv;

    @NonNull
    public final PDFView pdfView;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final Toolbar toolbar;

    /** The same view as {@link #compressing}, under the name some callers use. */
    @NonNull
    public final ProgressDialogBinding progressLayout;

    /** The same view as {@link #compressFail}, under the name some callers use. */
    @NonNull
    public final CompressedTitleBinding overlayLayout;

    /** The same view as {@link #compressed}, under the name some callers use. */
    @NonNull
    public final ConvertHeaderBinding compressLayout;

    /** The same view as {@link #compressed}, under the name some callers use. */
    @NonNull
    public final ConvertHeaderBinding controlLayout;

    public PreviewBinding(@NonNull ConstraintLayout rootView,
            @NonNull CompressedTitleBinding compressFail, @NonNull ConvertHeaderBinding compressed,
            @NonNull ProgressDialogBinding compressing, @NonNull ImageView ivMore,
            @NonNull ImageView ivPrint, @NonNull TextView nameTv, @NonNull PDFView pdfView,
            @NonNull ProgressBar progressBar, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.compressFail = compressFail;
        this.compressed = compressed;
        this.compressing = compressing;
        this.ivMore = ivMore;
        this.ivPrint = ivPrint;
        this.nameTv = nameTv;
        this.pdfView = pdfView;
        this.progressBar = progressBar;
        this.toolbar = toolbar;
        this.progressLayout = compressing;
        this.overlayLayout = compressFail;
        this.compressLayout = compressed;
        this.controlLayout = compressed;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
