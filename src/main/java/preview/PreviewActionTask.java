/*
 * Performs one UI step on a PreviewPdfActivity, chosen by the integer action code given at
 * construction, so the activity can post these steps as Runnables. Codes 0 to 19 each select a
 * branch. The branches cover header slide animations, showing or dismissing the searching and
 * pending loaders, toasts, the password dialog, progress resets and indicator states. Any other
 * code only dismisses the pending loader. Because the branches touch views, run must execute on
 * the main thread.
 */
package preview;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import app.base.BaseDialog;
import app.core.BitmapUtilKt;
import app.databinding.PdfViewerBinding;
import app.dialog.CompressOptionDialog;
import app.permission.LoadingHelper;

import com.renrafen.selvator.ui.pdf.PreviewPdfActivity;
import com.cam.pdf.R;

public final class PreviewActionTask implements Runnable {
    public final int action;
    public final PreviewPdfActivity activity;

    public PreviewActionTask(PreviewPdfActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void run() {
        switch (action) {
            // Only starts the slide-out animation on the progress view and leaves its visibility
            // unchanged.
            case 0:
                ((PdfViewerBinding) activity.getBinding()).progressBinding.getRoot().startAnimation(activity.slideOutAnimation);
                break;
            // Hides the progress and compress headers, then slides in the convert header, starting
            // the animation before the view becomes visible. After that, hideToolbarRunnable is
            // set to run 2000 ms later on the activity's handler.
            case 1:
                ((PdfViewerBinding) activity.getBinding()).progressBinding.getRoot().setVisibility(View.GONE);
                ((PdfViewerBinding) activity.getBinding()).compressHeader.getRoot().setVisibility(View.GONE);
                ((PdfViewerBinding) activity.getBinding()).convertHeader.getRoot().startAnimation(activity.slideInAnimation);
                ((PdfViewerBinding) activity.getBinding()).convertHeader.getRoot().setVisibility(View.VISIBLE);
                activity.mainHandler.postDelayed(activity.hideToolbarRunnable, 2000L);
                break;
            case 2:
                LoadingHelper loadingHelper = activity.searchingTask;
                // Loaders may be unset, so every branch checks them for null before touching them.
                if (loadingHelper != null) {
                    loadingHelper.showLoading();
                }
                break;
            // The convert header is set GONE right after its slide-out animation starts.
            case 3:
                ((PdfViewerBinding) activity.getBinding()).convertHeader.getRoot().startAnimation(activity.slideOutAnimation);
                ((PdfViewerBinding) activity.getBinding()).convertHeader.getRoot().setVisibility(View.GONE);
                break;
            case 4:
                ((PdfViewerBinding) activity.getBinding()).compressHeader.getRoot().startAnimation(activity.slideOutAnimation);
                ((PdfViewerBinding) activity.getBinding()).compressHeader.getRoot().setVisibility(View.GONE);
                break;
            case 5:
                LoadingHelper loadingHelper2 = activity.pendingTask;
                if (loadingHelper2 != null) {
                    loadingHelper2.dismiss();
                }
                // The pending loader is dismissed before the read-failure toast is shown.
                Toast.makeText(activity, R.string.read_fail, Toast.LENGTH_SHORT).show();
                break;
            case 6:
                Toast.makeText(activity, R.string.open_failed, Toast.LENGTH_SHORT).show();
                // The activity is finished 500 ms after the toast by a task with code 7, not in
                // the same pass as the toast.
                new Handler(Looper.getMainLooper())
                        .postDelayed(new PreviewActionTask(activity, 7), 500L);
                break;
            case 7:
                activity.finish();
                break;
            case 8:
                activity.showNoMatch();
                break;
            case 9:
                // Pending invalidateRunnable callbacks are removed first, so none of them runs
                // after the search loader is dismissed.
                activity.mainHandler.removeCallbacks(activity.invalidateRunnable);
                LoadingHelper loadingHelper3 = activity.searchingTask;
                if (loadingHelper3 != null) {
                    loadingHelper3.dismiss();
                }
                // The unhandled search outcome is passed on as an IllegalStateException with a
                // "search: " label, and the activity keeps its current state.
                com.facebook.share.internal.d_2.l(activity, "search: ",
                        new IllegalStateException("search result not handled"));
                break;
            case 10:
                LoadingHelper loadingHelper4 = activity.pendingTask;
                if (loadingHelper4 != null) {
                    loadingHelper4.dismiss();
                }
                break;
            case 11:
                activity.resetToolbarState();
                break;
            case 12:
                activity.mainHandler.removeCallbacks(activity.invalidateRunnable);
                LoadingHelper loadingHelper5 = activity.searchingTask;
                if (loadingHelper5 != null) {
                    loadingHelper5.dismiss();
                }
                activity.showNoMatch();
                ((PdfViewerBinding) activity.getBinding()).editGroup.setVisibility(View.INVISIBLE);
                break;
            case 13:
                // The dialog is created on first use and reused after that, keeping the same
                // ScannerActionCallbacks instance.
                if (activity.passwordDialog == null) {
                    activity.passwordDialog = new CompressOptionDialog(activity, new ScannerActionCallbacks(activity, 0));
                }
                BaseDialog baseDialog = activity.passwordDialog;
                if (baseDialog != null) {
                    baseDialog.show();
                }
                break;
            case 14:
                // Sets the indicator to state 0 and resets the progress bar and its label to zero.
                activity.setIndicatorState(0);
                ((PdfViewerBinding) activity.getBinding()).progressBinding.progressBar.setProgress(0);
                ((PdfViewerBinding) activity.getBinding()).progressBinding.progressText.setText("0%");
                break;
            case 15:
                activity.setIndicatorState(2);
                break;
            case 16:
                activity.setIndicatorState(-1);
                break;
            case 17:
                // Codes 10, 17 and 18 do exactly what the default branch does: dismiss the pending
                // loader.
                LoadingHelper loadingHelper6 = activity.pendingTask;
                if (loadingHelper6 != null) {
                    loadingHelper6.dismiss();
                }
                break;
            case 18:
                LoadingHelper loadingHelper7 = activity.pendingTask;
                if (loadingHelper7 != null) {
                    loadingHelper7.dismiss();
                }
                break;
            case 19:
                // The success toast is shown only for sourceType 5, but the pending loader is
                // dismissed for every source.
                if (activity.sourceType == 5) {
                    BitmapUtilKt.showToastRes(R.string.import_success);
                }
                LoadingHelper loadingHelper8 = activity.pendingTask;
                if (loadingHelper8 != null) {
                    loadingHelper8.dismiss();
                }
                break;
            default:
                LoadingHelper loadingHelper9 = activity.pendingTask;
                if (loadingHelper9 != null) {
                    loadingHelper9.dismiss();
                }
                break;
        }
    }
}
