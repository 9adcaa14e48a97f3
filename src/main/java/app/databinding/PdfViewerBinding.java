/*
 * Collects the views of the PDF viewer screen in one object: headers and layouts, a PDFView, page
 * and thumbnail lists, seek bars, tool icons, visibility Groups, and three nested bindings for the
 * compress header, the convert header and the progress dialog. The constructor stores its
 * thirty-eight arguments as given, then looks up three more views under bottomLayout, which is
 * what getRoot returns. There is no bind or inflate method here, so each nested binding has to be
 * built before this one and passed in.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cam.pdf.R;

import com.github.barteksc.pdfviewer.PDFView;

public final class PdfViewerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout bottomLayout;

    @NonNull
    public final LinearLayout footerLayout;

    @NonNull
    public final TextView emptyText;

    @NonNull
    public final LinearLayout toolsLayout;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final TextView fileNameText;

    @NonNull
    public final ConstraintLayout headerLayout;

    @NonNull
    public final LinearLayout headerTitleLayout;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final ImageButton backButton;

    /**
     * pageList and thumbnailList are both RecyclerViews, passed as the eleventh and eighteenth
     * arguments.
     */
    @NonNull
    public final RecyclerView pageList;

    /**
     * A nested binding rather than a View; the header's root is compressHeader.getRoot().
     */
    @NonNull
    public final CompressedTitleBinding compressHeader;

    /**
     * convertHeader may come from either of its constructors; its variant field tells which.
     */
    @NonNull
    public final ConvertHeaderBinding convertHeader;

    /**
     * The progress dialog's root and children are reached through this nested object, not through
     * fields of this class.
     */
    @NonNull
    public final ProgressDialogBinding progressBinding;

    /**
     * searchInput is paired with clearButton, which the constructor finds by lookup rather than
     * taking as an argument.
     */
    @NonNull
    public final EditText searchInput;

    @NonNull
    public final AppCompatSeekBar brightnessSeekBar;

    @NonNull
    public final TextView pageCountText;

    @NonNull
    public final RecyclerView thumbnailList;

    /**
     * editGroup, viewGroup and toolGroup are ConstraintLayout Groups, so setting the visibility of
     * one changes every view it references at once.
     */
    @NonNull
    public final Group editGroup;

    /** The watermark editing controls (the watermark panel), shown in watermark mode. */
    @NonNull
    public final Group markGroup;

    @NonNull
    public final Group viewGroup;

    @NonNull
    public final Group toolGroup;

    @NonNull
    public final AppCompatImageView toolIcon;

    @NonNull
    public final ImageView deleteIcon;

    @NonNull
    public final ImageView redoIcon;

    @NonNull
    public final ImageView undoIcon;

    @NonNull
    public final ImageView saveIcon;

    @NonNull
    public final ImageView shareIcon;

    @NonNull
    public final ImageView optionIcon;

    @NonNull
    public final TextView statusText;

    /**
     * pdfView is the PDFView widget from the imported viewer library, stored as passed.
     */
    @NonNull
    public final PDFView pdfView;

    @NonNull
    public final ProgressBar loadingBar;

    @NonNull
    public final Toolbar toolbar;

    /**
     * brightnessSeekBar and zoomSeekBar share the AppCompatSeekBar type and fill the sixteenth and
     * thirty-third argument slots.
     */
    @NonNull
    public final AppCompatSeekBar zoomSeekBar;

    @NonNull
    public final TextView pageLabelText;

    /**
     * pageLabelText, pageNumberText and pageCountText are separate TextViews. pageCountText is the
     * seventeenth argument; the other two are the thirty-fourth and thirty-fifth.
     */
    @NonNull
    public final TextView pageNumberText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ConstraintLayout overlayLayout;

    @NonNull
    public final ImageButton menuButton;

    /** The watermark adjust panel (size and transparency), slid in and out by the mark tools. */
    public final ConstraintLayout watermarkPanel;

    /** Clears the search text; shown while the search field holds text. */
    public final ImageView clearButton;

    /**
     * Arguments are stored in the order given. Many neighbours share a type, for example the six
     * ImageViews from deleteIcon to optionIcon, so a swapped pair compiles and only shows up at
     * run time.
     */
    public PdfViewerBinding(@NonNull ConstraintLayout bottomLayout, @NonNull LinearLayout footerLayout,
                            @NonNull TextView emptyText, @NonNull LinearLayout toolsLayout,
                            @NonNull ImageView iconView, @NonNull TextView fileNameText,
                            @NonNull ConstraintLayout headerLayout, @NonNull LinearLayout headerTitleLayout,
                            @NonNull ConstraintLayout contentLayout, @NonNull ImageButton backButton,
                            @NonNull RecyclerView pageList, @NonNull CompressedTitleBinding compressHeader,
                            @NonNull ConvertHeaderBinding convertHeader,
                            @NonNull ProgressDialogBinding progressBinding,
                            @NonNull EditText searchInput, @NonNull AppCompatSeekBar brightnessSeekBar,
                            @NonNull TextView pageCountText, @NonNull RecyclerView thumbnailList,
                            @NonNull Group editGroup, @NonNull Group viewGroup, @NonNull Group toolGroup,
                            @NonNull AppCompatImageView toolIcon, @NonNull ImageView deleteIcon,
                            @NonNull ImageView redoIcon, @NonNull ImageView undoIcon,
                            @NonNull ImageView saveIcon, @NonNull ImageView shareIcon,
                            @NonNull ImageView optionIcon, @NonNull TextView statusText,
                            @NonNull PDFView pdfView, @NonNull ProgressBar loadingBar,
                            @NonNull Toolbar toolbar, @NonNull AppCompatSeekBar zoomSeekBar,
                            @NonNull TextView pageLabelText, @NonNull TextView pageNumberText,
                            @NonNull TextView titleText, @NonNull ConstraintLayout overlayLayout,
                            @NonNull ImageButton menuButton) {
        this.bottomLayout = bottomLayout;
        this.footerLayout = footerLayout;
        this.emptyText = emptyText;
        this.toolsLayout = toolsLayout;
        this.iconView = iconView;
        this.fileNameText = fileNameText;
        this.headerLayout = headerLayout;
        this.headerTitleLayout = headerTitleLayout;
        this.contentLayout = contentLayout;
        this.backButton = backButton;
        this.pageList = pageList;
        this.compressHeader = compressHeader;
        this.convertHeader = convertHeader;
        this.progressBinding = progressBinding;
        this.searchInput = searchInput;
        this.brightnessSeekBar = brightnessSeekBar;
        this.pageCountText = pageCountText;
        this.thumbnailList = thumbnailList;
        this.editGroup = editGroup;
        this.viewGroup = viewGroup;
        this.toolGroup = toolGroup;
        this.toolIcon = toolIcon;
        this.deleteIcon = deleteIcon;
        this.redoIcon = redoIcon;
        this.undoIcon = undoIcon;
        this.saveIcon = saveIcon;
        this.shareIcon = shareIcon;
        this.optionIcon = optionIcon;
        this.statusText = statusText;
        this.pdfView = pdfView;
        this.loadingBar = loadingBar;
        this.toolbar = toolbar;
        this.zoomSeekBar = zoomSeekBar;
        this.pageLabelText = pageLabelText;
        this.pageNumberText = pageNumberText;
        this.titleText = titleText;
        this.overlayLayout = overlayLayout;
        this.menuButton = menuButton;
        // These three are looked up under the root rather than passed in.
        this.markGroup = ViewBindings.findChildViewById(bottomLayout, R.id.mark_group);
        this.watermarkPanel = ViewBindings.findChildViewById(bottomLayout, R.id.watermark_panel);
        this.clearButton = ViewBindings.findChildViewById(bottomLayout, R.id.iv_search_clear);
    }

    /**
     * Returns bottomLayout, the same view the three lookups searched. contentLayout, headerLayout
     * and overlayLayout are separate fields that getRoot never returns.
     */
    @Override
    @NonNull
    public View getRoot() {
        return bottomLayout;
    }
}
