/*
 * Serves as the click listener, the boolean callback and the activity-result callback for the PDF
 * preview activity, and the constructor's mode picks the behavior. In onItemClick, mode 0 handles
 * the preset color list and any other mode handles the custom color grid. Both paths write the
 * chosen color into currentInfo and into the text highlighter's paint, then redraw. In onResult,
 * modes 1 and 2 start a compression job and any other mode enters watermark editing, each only
 * after the login and VIP checks pass. onActivityResult ignores the mode and imports the picked
 * URI on a background pool.
 */
package preview;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.renrafen.selvator.bean.ScannerInfo;
import com.renrafen.selvator.ui.pdf.PreviewPdfActivity;
import com.renrafen.selvator.ui.vip.GoVipActivity;
import com.bumptech.glide.c_2;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cam.pdf.R;

import java.util.concurrent.atomic.AtomicBoolean;

import app.adapter2.ColorPickerAdapter;
import gdrive.BooleanCallback;
import text.MessageFormatter;
import app.core.CompressTask;
import app.core.ThreadPoolUtil;
import app.databinding.PdfViewerBinding;
import scan.editor.ScannerHelper;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import pdfcore.LogTag;
import app.ui.callback.MultiTask;
import vip.VipManager;

public final class PreviewCallbacks implements OnItemClickListener, BooleanCallback, ActivityResultCallback {
    public final PreviewPdfActivity activity;
    /**
     * Only 0 versus other values matters in onItemClick, and only 1, 2 and other values matter in
     * onResult.
     */
    public final int mode;

    public PreviewCallbacks(PreviewPdfActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override // listener.ItemClickHandler
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        PreviewPdfActivity activity = this.activity;
        switch (this.mode) {
            case 0: {
                LogTag tag = PreviewPdfActivity.currentPdfFile;
                c_2.n(activity, "this$0");
                c_2.n(view, "view");
                ColorPickerAdapter colorAdapter = activity.colorAdapter;
                if (colorAdapter == null) {
                    c_2.e0("colorAdapter");
                    throw null;
                }
                // The new selection is stored before any refresh. The old row is redrawn only if
                // one was selected (-1 means none), so moving from row 5 to row 2 redraws rows 5
                // and 2.
                int previousPosition = colorAdapter.selectedPosition;
                colorAdapter.selectedPosition = position;
                if (previousPosition != -1) {
                    colorAdapter.notifyItemChanged(previousPosition);
                }
                colorAdapter.notifyItemChanged(position);
                // The last row opens the color panel instead of applying a color, and the overlay
                // stops taking clicks while this happens.
                if (position == adapter.getItemCount() - 1) {
                    ((PdfViewerBinding) activity.getBinding()).overlayLayout.setClickable(false);
                    activity.setColorPanelVisible(true);
                } else {
                    // Any other row applies a preset color: the anchor view is cleared and
                    // customColor is reset to -1.
                    activity.anchorView = null;
                    ColorPickerAdapter selectedAdapter = activity.colorAdapter;
                    if (selectedAdapter == null) {
                        c_2.e0("colorAdapter");
                        throw null;
                    }
                    selectedAdapter.customColor = -1;
                    // The preset color is looked up by position and stored as the watermark color
                    // on currentInfo.
                    int color = selectedAdapter.getColorForPosition(position);
                    ScannerInfo info = activity.currentInfo;
                    info.watermarkColor = color;
                    int alpha = info.watermarkAlpha;
                    SignatureOverlayDrawer drawer = activity.textHighlighter;
                    // Alpha is set again after setColor because setColor also replaces the paint's
                    // alpha with the color's own. This keeps the stored watermarkAlpha.
                    if (drawer != null) {
                        Paint paint = drawer.textPaint;
                        paint.setColor(color);
                        paint.setAlpha(alpha);
                    }
                    // Redraws the PDF view so the new color shows.
                    activity.invalidatePdfView();
                }
                return;
            }
            default: {
                LogTag tag = PreviewPdfActivity.currentPdfFile;
                c_2.n(activity, "this$0");
                c_2.n(view, "view");
                // Grid branch: the clicked cell's child view becomes the anchor.
                View childAt = ((PdfViewerBinding) activity.getBinding()).pageList.getChildAt(position);
                activity.anchorView = childAt;
                c_2.k(childAt);
                int left = childAt.getLeft();
                int x = ((PdfViewerBinding) activity.getBinding()).pageList.getLeft() + left;
                int margin = activity.margin;
                int[] offsets = activity.marginOffsets;
                // Offset equals list left plus child left minus margin. For example, list left 40,
                // child left 100 and margin 16 give 124.
                offsets[0] = x - margin;
                View anchor = activity.anchorView;
                c_2.k(anchor);
                int top = anchor.getTop();
                // The vertical offset is computed the same way from the tops and is stored in
                // offsets[1].
                int y = offsets[1] = ((PdfViewerBinding) activity.getBinding()).pageList.getTop() + top - margin;
                com.facebook.share.internal.d_2.j(activity, MessageFormatter.concat("initData: item click ", offsets[0], ", ", y), 4);
                View highlightAnchor = activity.anchorView;
                c_2.k(highlightAnchor);
                // Shows the highlight around the anchor, padded by doubleMargin.
                activity.showHighlight(highlightAnchor, activity.doubleMargin);
                ColorPickerAdapter colorAdapter = activity.colorAdapter;
                if (colorAdapter == null) {
                    c_2.e0("colorAdapter");
                    throw null;
                }
                BaseQuickAdapter gridAdapter = activity.gridColorAdapter;
                if (gridAdapter == null) {
                    c_2.e0("gridColorAdapter");
                    throw null;
                }
                // The grid's data holds color ints. The clicked color becomes the color adapter's
                // customColor and is read back from it to apply.
                colorAdapter.customColor = ((Number) gridAdapter.data.get(position)).intValue();
                ColorPickerAdapter customAdapter = activity.colorAdapter;
                if (customAdapter == null) {
                    c_2.e0("colorAdapter");
                    throw null;
                }
                int color = customAdapter.customColor;
                ScannerInfo info = activity.currentInfo;
                // Applied the same way as a preset: watermark color on currentInfo, then color and
                // stored alpha on the highlighter paint, then a redraw.
                info.watermarkColor = color;
                int alpha = info.watermarkAlpha;
                SignatureOverlayDrawer drawer = activity.textHighlighter;
                if (drawer != null) {
                    Paint paint = drawer.textPaint;
                    paint.setColor(color);
                    paint.setAlpha(alpha);
                }
                activity.invalidatePdfView();
                ColorPickerAdapter lastAdapter = activity.colorAdapter;
                if (lastAdapter == null) {
                    c_2.e0("colorAdapter");
                    throw null;
                }
                // Redraws the last row of the color list, which is the one that opens the color
                // panel in mode 0, so it reflects the new custom color.
                lastAdapter.notifyItemChanged(lastAdapter.getItemCount() - 1);
                return;
            }
        }
    }

    @Override // gdrive.BooleanCallback
    public final void onResult(boolean isVipMode) {
        PreviewPdfActivity activity = this.activity;
        switch (this.mode) {
            case 1:
                c_2.n(activity, "this$0");
                if (isVipMode) {
                    if (!VipManager.isVip()) {
                        int selected = GoVipActivity.DEFAULT_SELECTED;
                        ScannerHelper.startGoVipActivity(activity, "file_anti");
                    } else {
                        AtomicBoolean compressing = activity.compressing;
                        // If compression is already flagged, the callback does nothing. Otherwise
                        // it sets the flag before queuing the task.
                        if (!compressing.get()) {
                            compressing.set(true);
                            ScannerInfo info = activity.currentInfo;
                            c_2.n(info, "scannerInfo");
                            CompressCallbacks callback = activity.compressCallbacks;
                            c_2.n(callback, "onCompressCallback");
                            // A sourceFrom of 2 passes 1 as the last CompressTask argument, and
                            // any other value passes 0. Mode 1 passes 30 where mode 2 passes 60.
                            if (info.sourceFrom == 2) {
                                // executeSingle queues the job on the single-thread pool.
                                ThreadPoolUtil.executeSingle(new CompressTask(info, callback, 30, 1));
                            } else {
                                ThreadPoolUtil.executeSingle(new CompressTask(info, callback, 30, 0));
                            }
                        }
                    }
                } else {
                    Toast.makeText(activity.getActivityContext(), R.string.login_fail, Toast.LENGTH_SHORT).show();
                }
                return;
            case 2:
                c_2.n(activity, "this$0");
                if (isVipMode) {
                    if (!VipManager.isVip()) {
                        int selected = GoVipActivity.DEFAULT_SELECTED;
                        ScannerHelper.startGoVipActivity(activity, "file_anti");
                    } else {
                        AtomicBoolean compressing = activity.compressing;
                        if (!compressing.get()) {
                            compressing.set(true);
                            ScannerInfo info = activity.currentInfo;
                            c_2.n(info, "scannerInfo");
                            CompressCallbacks callback = activity.compressCallbacks;
                            c_2.n(callback, "onCompressCallback");
                            if (info.sourceFrom == 2) {
                                ThreadPoolUtil.executeSingle(new CompressTask(info, callback, 60, 1));
                            } else {
                                ThreadPoolUtil.executeSingle(new CompressTask(info, callback, 60, 0));
                            }
                        }
                    }
                } else {
                    Toast.makeText(activity.getActivityContext(), R.string.login_fail, Toast.LENGTH_SHORT).show();
                }
                return;
            default:
                c_2.n(activity, "this$0");
                if (isVipMode) {
                    if (!VipManager.isVip()) {
                        int selected = GoVipActivity.DEFAULT_SELECTED;
                        ScannerHelper.startGoVipActivity(activity, "file_anti");
                    } else {
                        // Any other mode switches the screen to watermark editing: it sets
                        // activity.mode to 0, shows the add_mark title with the mark and content
                        // groups, and hides the tool group.
                        activity.mode = 0;
                        PdfViewerBinding binding = (PdfViewerBinding) activity.getBinding();
                        String title = activity.getString(R.string.add_mark);
                        binding.fileNameText.setText(title);
                        ((PdfViewerBinding) activity.getBinding()).markGroup.setVisibility(View.VISIBLE);
                        ((PdfViewerBinding) activity.getBinding()).contentLayout.setVisibility(View.VISIBLE);
                        ((PdfViewerBinding) activity.getBinding()).toolGroup.setVisibility(View.GONE);
                        // Reads activity.scannerInfo, a different field from the currentInfo used
                        // elsewhere in this class; when it is null the seek bars keep their
                        // current values.
                        ScannerInfo info = activity.scannerInfo;
                        if (info != null) {
                            PdfViewerBinding zoomBinding = (PdfViewerBinding) activity.getBinding();
                            // Subtraction binds tighter than the shift. A font size of 20 gives
                            // (20 - 8) >> 1 = 6, and an odd size rounds down, so 21 also gives 6.
                            int zoomProgress = info.watermarkFontSize - 8 >> 1;
                            zoomBinding.zoomSeekBar.setProgress(zoomProgress);
                            PdfViewerBinding alphaBinding = (PdfViewerBinding) activity.getBinding();
                            int alpha = info.watermarkAlpha;
                            alphaBinding.brightnessSeekBar.setProgress(alpha);
                            String watermarkText = info.watermarkText;
                            // Adjustment and transparency controls are enabled only when the
                            // watermark text is non-null and non-empty.
                            boolean hasText = !(watermarkText == null || watermarkText.length() == 0);
                            activity.setAdjustEnabled(hasText);
                            activity.setTransparencyEnabled(hasText);
                        }
                    }
                } else {
                    Toast.makeText(activity.getActivityContext(), R.string.login_fail, Toast.LENGTH_SHORT).show();
                }
                return;
        }
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object resultObject) {
        ActivityResult result = (ActivityResult) resultObject;
        LogTag tag = PreviewPdfActivity.currentPdfFile;
        Context context = this.activity;
        c_2.n(context, "this$0");
        // Result code -1 is Activity.RESULT_OK. Canceled results, a null intent or a null URI are
        // silently ignored.
        if (result.getResultCode() == -1) {
            ContentResolver contentResolver = context.getApplicationContext().getContentResolver();
            Intent data = result.getData();
            if (data != null) {
                Uri uri = data.getData();
                if (uri != null) {
                    // The URI and the application context's content resolver are handed to a
                    // MultiTask that runs on the async pool.
                    ThreadPoolUtil.executeAsync(new MultiTask(contentResolver, uri, 3, context, 1));
                }
            }
        }
    }
}
