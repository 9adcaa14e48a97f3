/*
 * Runs one preview-screen step chosen by actionId: changing control state, resetting progress,
 * dismissing the loading dialog, sliding the control bar and overlays in or out, or exporting the
 * scan to PDF. Action 2 runs the export synchronously inside run() and then chains further tasks
 * through the activity's mainHandler. On success it posts action 3 to load the PDF. On failure it
 * posts a toast and then action 8, which finishes the activity. Action 5 shows the controls again
 * and schedules hideControlsTask to hide them after 2 seconds.
 */
package app.preview;

import android.os.Handler;
import android.view.View;

import com.renrafen.selvator.bean.ScannerInfo;
import com.renrafen.selvator.ui.preview.PreviewActivity;
import com.bumptech.glide.c_2;
import com.facebook.share.internal.d_2;

import app.core.DocumentExportHelper;
import app.databinding.PreviewBinding;
import app.permission.LoadingHelper;
import app.room.SharedInstances;
import app.scan.callback.SaveResult;
import app.ui.callback.ToastRunnable;

public final class PreviewActionTask implements Runnable {

    public final int actionId;
    public final PreviewActivity activity;

    public PreviewActionTask(PreviewActivity activity, int actionId) {
        this.actionId = actionId;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (actionId) {
            case 9:
                PreviewActivity this$0 = activity;
                c_2.n(this$0, "this$0");
                // Pairs control state 0 with a zeroed progress bar and label, and
                // PreviewProgressTask action 0 later advances both.
                this$0.setControlState(0);
                ((PreviewBinding) this$0.getBinding()).progressLayout.progressBar.setProgress(0);
                ((PreviewBinding) this$0.getBinding()).progressLayout.progressText.setText("0%");
                break;
            case 10:
                PreviewActivity this$02 = activity;
                c_2.n(this$02, "this$0");
                this$02.setControlState(2);
                break;
            case 11:
                PreviewActivity this$03 = activity;
                c_2.n(this$03, "this$0");
                this$03.setControlState(-1);
                break;
            // Actions 12, 13 and any id not listed all do the same thing: dismiss the loading
            // dialog, and only when adHelper is set.
            case 12:
                PreviewActivity this$04 = activity;
                c_2.n(this$04, "this$0");
                LoadingHelper dialog = this$04.adHelper;
                if (dialog != null) {
                    dialog.dismiss();
                }
                break;
            case 13:
                PreviewActivity this$05 = activity;
                c_2.n(this$05, "this$0");
                LoadingHelper dialog2 = this$05.adHelper;
                if (dialog2 != null) {
                    dialog2.dismiss();
                }
                break;
            default:
                PreviewActivity this$06 = activity;
                c_2.n(this$06, "this$0");
                LoadingHelper dialog3 = this$06.adHelper;
                if (dialog3 != null) {
                    dialog3.dismiss();
                    break;
                }
                break;
            // Action 0 slides the control bar out and action 1 slides the overlay out, each marked
            // GONE right after its animation starts.
            case 0:
                PreviewActivity this$07 = activity;
                c_2.n(this$07, "this$0");
                ((PreviewBinding) this$07.getBinding()).controlLayout.controlBar.startAnimation(this$07.slideOutAnimation);
                ((PreviewBinding) this$07.getBinding()).controlLayout.controlBar.setVisibility(View.GONE);
                break;
            case 1:
                PreviewActivity this$08 = activity;
                c_2.n(this$08, "this$0");
                ((PreviewBinding) this$08.getBinding()).overlayLayout.rootView.startAnimation(this$08.slideOutAnimation);
                ((PreviewBinding) this$08.getBinding()).overlayLayout.rootView.setVisibility(View.GONE);
                break;
            case 2:
                PreviewActivity this$09 = activity;
                c_2.n(this$09, "this$0");
                // Action 2 requires scannerInfo to be set. It converts the scan's images to a PDF
                // using printAction and reads the resulting savePath.
                ScannerInfo info = this$09.scannerInfo;
                c_2.k(info);
                SaveResult saveResult = DocumentExportHelper.imageToPdf(info, this$09.printAction);
                Handler handler = this$09.mainHandler;
                String savePath = saveResult.savePath;
                // A non-null savePath means success. It is stored as the share path, and action 3
                // is posted to load that PDF.
                if (savePath != null) {
                    ScannerInfo info2 = this$09.scannerInfo;
                    c_2.k(info2);
                    info2.setSharePath(savePath);
                    handler.post(new PreviewActionTask(this$09, 3));
                    break;
                } else {
                    // export failed: show a toast and close the screen shortly after
                    d_2.l(this$09, "initData: ", saveResult.error);
                    handler.post(new ToastRunnable(17));
                    // Action 8 finishes the activity and runs 400 ms after the failure toast is
                    // posted.
                    handler.postDelayed(new PreviewActionTask(this$09, 8), 400);
                    break;
                }
            case 3:
                PreviewActivity this$010 = activity;
                c_2.n(this$010, "this$0");
                this$010.loadPdf();
                break;
            // Action 4 only starts the slide-out. Unlike action 5, it leaves the progress layout's
            // visibility unchanged.
            case 4:
                PreviewActivity this$011 = activity;
                c_2.n(this$011, "this$0");
                ((PreviewBinding) this$011.getBinding()).progressLayout.rootView.startAnimation(this$011.slideOutAnimation);
                break;
            case 5:
                PreviewActivity this$012 = activity;
                c_2.n(this$012, "this$0");
                ((PreviewBinding) this$012.getBinding()).progressLayout.rootView.setVisibility(View.GONE);
                ((PreviewBinding) this$012.getBinding()).overlayLayout.rootView.setVisibility(View.GONE);
                ((PreviewBinding) this$012.getBinding()).controlLayout.controlBar.startAnimation(this$012.slideInAnimation);
                ((PreviewBinding) this$012.getBinding()).controlLayout.controlBar.setVisibility(View.VISIBLE);
                // The controls hide themselves automatically: hideControlsTask runs 2000 ms after
                // they slide in.
                this$012.mainHandler.postDelayed(this$012.hideControlsTask, 2000);
                break;
            case 6:
                PreviewActivity this$013 = activity;
                c_2.n(this$013, "this$0");
                ScannerInfo info3 = this$013.scannerInfo;
                c_2.k(info3);
                // Clearing the share path makes the print action in PreviewClickListener fall back
                // to printing the page images.
                info3.setSharePath(null);
                break;
            case 7:
                PreviewActivity this$014 = activity;
                c_2.n(this$014, "this$0");
                ScannerInfo info4 = this$014.scannerInfo;
                // Action 7 saves the current scannerInfo through SharedInstances. Unlike actions 2
                // and 6, it does nothing when scannerInfo is null.
                if (info4 != null) {
                    SharedInstances.instance.update(info4);
                    break;
                }
                break;
            case 8:
                PreviewActivity this$015 = activity;
                c_2.n(this$015, "this$0");
                this$015.finish();
                break;
        }
    }
}
