/*
 * Scan-progress listener for PelteRexActivity, with the variant fixed by mode. Both modes show the
 * activity's loading state when a scan starts and dismiss its saveDialog when it finishes. Mode 0
 * also posts the step-3 guide at the activity's anchor view, provided shouldShowGuide allows its
 * key. The dialog is shared with ActivityAction through the activity's saveDialog field, so a
 * dialog either one opens can be closed here.
 */
package app.pelterex;

import android.view.LayoutInflater;
import android.view.View;

import com.renrafen.selvator.ui.camera.pelterex.PelteRexActivity;
import com.bumptech.glide.c_2;
import com.cam.pdf.R;

import databinding.ActivityImageProcessBinding;
import scan.editor.ScannerHelper;
import guide.GuideHelper;
import guide.GuideRunnable;
import app.lazy.SynchronizedLazy;
import app.permission.LoadingHelper;
import scan.ScanStateListener;

public final class FragmentAction implements ScanStateListener {
    public final int mode;
    public final PelteRexActivity activity;

    public FragmentAction(PelteRexActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onScanStart() {
        int i = this.mode;
        PelteRexActivity pelteRexActivity = this.activity;
        // Scan start behaves the same in every mode.
        switch (i) {
            case 0:
                pelteRexActivity.showLoading();
                return;
            default:
                pelteRexActivity.showLoading();
                return;
        }
    }

    @Override
    public final void onFinish() {
        int i = this.mode;
        PelteRexActivity pelteRexActivity = this.activity;
        switch (i) {
            case 0:
                LoadingHelper loadingHelper = pelteRexActivity.saveDialog;
                if (loadingHelper != null) {
                    loadingHelper.dismiss();
                }
                SynchronizedLazy synchronizedLazy = GuideHelper.lazyInstance;
                GuideHelper guideHelper = ScannerHelper.getInstance();
                // The activity's binding is read through a general type, so it is cast to reach
                // anchorView.
                View anchorView = ((ActivityImageProcessBinding) pelteRexActivity.binding).anchorView;
                c_2.n(anchorView, "view");
                // The guide is posted only when shouldShowGuide allows the "show_guide_step3" key
                // for this activity; otherwise the finish ends after the dismissal.
                if (guideHelper.shouldShowGuide(pelteRexActivity, "show_guide_step3")) {
                    c_2.f0(pelteRexActivity, "show_guide_step3");
                    // Posting through anchorView with a 100 ms delay runs the guide on the view's
                    // thread, after the dialog dismissal above.
                    anchorView.postDelayed(new GuideRunnable(pelteRexActivity, LayoutInflater.from(pelteRexActivity).inflate(R.layout.layout_guide_step3, null), anchorView, guideHelper, 1), 100L);
                    return;
                }
                return;
            default:
                // Modes other than 0 only dismiss the dialog, if one exists.
                LoadingHelper loadingHelper2 = pelteRexActivity.saveDialog;
                if (loadingHelper2 != null) {
                    loadingHelper2.dismiss();
                    return;
                }
                return;
        }
    }
}
