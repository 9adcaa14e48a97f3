/*
 * Handles the toolbar buttons of the signature drawing screen, one listener instance per button,
 * with the type choosing the action. The undo, redo and clear actions work on the SignatureView's
 * two path stacks: donePaths holds the strokes that are drawn and undonePaths the strokes that
 * were undone. Each of these actions ends with invalidate so the view redraws. The exit action
 * logs where the screen was opened from and then leaves through onBackPressed.
 */
package app.edit.listener;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.AppContextHolder;
import app.databinding.SignatureBinding;
import app.signature.SignaturePath;
import app.tracking.codeless.Analytics;
import app.coroutines.DeviceUtils;

import com.renrafen.selvator.CamApplication;
import com.renrafen.selvator.ui.mark.SignatureBaseEditActivity;
import com.renrafen.selvator.view.mark.SignatureView;

public final class SignatureToolClickListener implements View.OnClickListener {
    /**
     * 0 hides the colour panel, 1 undoes, 2 redoes, 3 clears, and any other value logs the exit
     * and goes back.
     */
    public final int type;
    public final SignatureBaseEditActivity activity;

    public SignatureToolClickListener(SignatureBaseEditActivity signatureBaseEditActivity, int i) {
        this.type = i;
        this.activity = signatureBaseEditActivity;
    }

    @Override
    public final void onClick(View view) {
        String str;
        int i = this.type;
        SignatureBaseEditActivity signatureBaseEditActivity = this.activity;
        switch (i) {
            case 0: {
                int defaultIndex = SignatureBaseEditActivity.DEFAULT_INDEX;
                com.bumptech.glide.c_2.n(signatureBaseEditActivity, "this$0");
                ConstraintLayout constraintLayout = ((SignatureBinding) signatureBaseEditActivity.getBinding()).colorPanel;
                com.bumptech.glide.c_2.m(constraintLayout, "binding.colorPanel");
                DeviceUtils.slideOut(constraintLayout);
                return;
            }
            case 1: {
                int defaultIndex = SignatureBaseEditActivity.DEFAULT_INDEX;
                com.bumptech.glide.c_2.n(signatureBaseEditActivity, "this$0");
                SignatureView signatureView = ((SignatureBinding) signatureBaseEditActivity.getBinding()).signatureView;
                // Undo moves the latest stroke from donePaths onto undonePaths, so redo can
                // restore it; with no strokes the click does nothing.
                if (!signatureView.donePaths.empty()) {
                    signatureView.undonePaths.push((SignaturePath) signatureView.donePaths.pop());
                    signatureView.invalidate();
                    boolean isEmpty = signatureView.donePaths.isEmpty();
                    return;
                }
                return;
            }
            case 2: {
                int defaultIndex = SignatureBaseEditActivity.DEFAULT_INDEX;
                com.bumptech.glide.c_2.n(signatureBaseEditActivity, "this$0");
                SignatureView signatureView2 = ((SignatureBinding) signatureBaseEditActivity.getBinding()).signatureView;
                // Redo moves the most recently undone stroke back onto donePaths; it does nothing
                // once undonePaths is empty.
                if (!signatureView2.undonePaths.empty()) {
                    signatureView2.donePaths.push((SignaturePath) signatureView2.undonePaths.pop());
                    signatureView2.invalidate();
                    boolean isEmpty2 = signatureView2.donePaths.isEmpty();
                    return;
                }
                return;
            }
            case 3: {
                int defaultIndex = SignatureBaseEditActivity.DEFAULT_INDEX;
                com.bumptech.glide.c_2.n(signatureBaseEditActivity, "this$0");
                SignatureView signatureView3 = ((SignatureBinding) signatureBaseEditActivity.getBinding()).signatureView;
                // Clearing both stacks means the cleared strokes cannot be brought back by undo or
                // redo, and the stroke in progress is reset as well.
                signatureView3.donePaths.clear();
                signatureView3.undonePaths.clear();
                signatureView3.currentPath.reset();
                signatureView3.invalidate();
                return;
            }
            default: {
                int defaultIndex = SignatureBaseEditActivity.DEFAULT_INDEX;
                com.bumptech.glide.c_2.n(signatureBaseEditActivity, "this$0");
                int from = signatureBaseEditActivity.from;
                CamApplication camApplication = CamApplication.instance;
                CamApplication application = AppContextHolder.getContext();
                // Uses the same entry-point labels as the save event: -1 EXTERNAL, 0 UNKNOWN, 1
                // OCR, 3 CREATE, 5 IMPORT, 6 COMPRESS, 7 PDF, and HOME for 4 or any other value.
                if (from != -1) {
                    if (from != 0) {
                        if (from != 1) {
                            if (from != 3) {
                                if (from != 4) {
                                    if (from == 5) {
                                        str = "IMPORT";
                                    } else if (from == 6) {
                                        str = "COMPRESS";
                                    } else if (from == 7) {
                                        str = "PDF";
                                    } else {
                                        str = "HOME";
                                    }
                                } else {
                                    str = "HOME";
                                }
                            } else {
                                str = "CREATE";
                            }
                        } else {
                            str = "OCR";
                        }
                    } else {
                        str = "UNKNOWN";
                    }
                } else {
                    str = "EXTERNAL";
                }
                // The exit event is logged before onBackPressed hands control back, so it records
                // the from label while the activity is still open.
                Analytics.logEventWithParam(application, "sign_create_exit", "from", str);
                signatureBaseEditActivity.onBackPressed();
                return;
            }
        }
    }
}
