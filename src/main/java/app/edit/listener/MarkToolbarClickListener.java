/*
 * Click handler for the watermark editor's toolbar, one instance per button, with action choosing
 * the behaviour. Action 0 logs the click and toggles the watermark adjust panel. Action 1 only
 * closes that panel, and action 2 closes the colour panel. Action 3 opens a confirmation dialog
 * for removing the mark, and any other value logs an exit click and goes back. Each time the code
 * slides the adjust panel in or out, it also sets the activity's adjust tint on or off to match.
 */
package app.edit.listener;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.coroutines.DeviceUtils;
import app.databinding.MarkBinding;
import app.dialog.ExitConfirmDialog;
import app.AppContextHolder;
import app.tracking.codeless.Analytics;
import com.renrafen.selvator.ui.mark.MarkBaseEditActivity;
import com.bumptech.glide.c_2;
import com.cam.pdf.R;
import com.facebook.share.internal.d_2;
import preview.ScannerActionCallbacks;

public final class MarkToolbarClickListener implements View.OnClickListener {
    public final int action;
    public final MarkBaseEditActivity activity;

    public MarkToolbarClickListener(MarkBaseEditActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Default label, which survives only when from is 7.
        String fromStr = "PDF";
        switch (action) {
            case 0: {
                MarkBaseEditActivity activity = this.activity;
                int i = MarkBaseEditActivity.defaultValue;
                c_2.n(activity, "this$0");
                // Maps activity.from to an analytics label: -1 EXTERNAL, 0 UNKNOWN, 1 OCR, 3
                // CREATE, 5 IMPORT, 6 COMPRESS, 7 keeps PDF, and 2, 4 or any other value gives
                // HOME. For example, from 2 fails every equality test and ends at HOME.
                int i2 = activity.from;
                if (i2 != -1) {
                    if (i2 != 0) {
                        if (i2 != 1) {
                            if (i2 == 3) {
                                fromStr = "CREATE";
                            } else if (i2 != 4) {
                                if (i2 == 5) {
                                    fromStr = "IMPORT";
                                } else if (i2 == 6) {
                                    fromStr = "COMPRESS";
                                } else if (i2 != 7) {
                                    fromStr = "HOME";
                                }
                            } else {
                                fromStr = "HOME";
                            }
                        } else {
                            fromStr = "OCR";
                        }
                    } else {
                        fromStr = "UNKNOWN";
                    }
                } else {
                    fromStr = "EXTERNAL";
                }
                Analytics.logEvent(AppContextHolder.getApplication(), "mark_adjust_click", "from", fromStr);
                // 0 is View.VISIBLE: a hidden panel slides in with the tint on, and a visible one
                // slides out with the tint off, so each click flips the state.
                if (((MarkBinding) activity.getBinding()).watermarkPanel.getVisibility() != 0) {
                    ConstraintLayout constraintLayout = ((MarkBinding) activity.getBinding()).watermarkPanel;
                    c_2.m(constraintLayout, "binding.watermarkPanel");
                    DeviceUtils.slideIn(constraintLayout);
                    activity.applyAdjustTint(true);
                    return;
                }
                ConstraintLayout constraintLayout2 = ((MarkBinding) activity.getBinding()).watermarkPanel;
                c_2.m(constraintLayout2, "binding.watermarkPanel");
                DeviceUtils.slideOut(constraintLayout2);
                activity.applyAdjustTint(false);
                break;
            }
            case 1: {
                MarkBaseEditActivity activity2 = this.activity;
                int i3 = MarkBaseEditActivity.defaultValue;
                c_2.n(activity2, "this$0");
                d_2.j(activity2, "initView: watermark_panel_close", 4);
                // Unlike action 0 this never opens the panel; a click while the panel is hidden
                // changes nothing.
                if (((MarkBinding) activity2.getBinding()).watermarkPanel.getVisibility() == 0) {
                    ConstraintLayout constraintLayout3 = ((MarkBinding) activity2.getBinding()).watermarkPanel;
                    c_2.m(constraintLayout3, "binding.watermarkPanel");
                    DeviceUtils.slideOut(constraintLayout3);
                    activity2.applyAdjustTint(false);
                    return;
                }
                break;
            }
            case 2: {
                MarkBaseEditActivity activity3 = this.activity;
                int i4 = MarkBaseEditActivity.defaultValue;
                c_2.n(activity3, "this$0");
                d_2.j(activity3, "initView: binding.colorPanelClose", 4);
                activity3.showColorPanel(false);
                ((MarkBinding) activity3.getBinding()).watermarkPanel.setClickable(true);
                break;
            }
            case 3: {
                MarkBaseEditActivity activity = this.activity;
                int i2 = MarkBaseEditActivity.defaultValue;
                c_2.n(activity, "this$0");
                // Panels are hidden before the dialog opens, and ScannerActionCallbacks with code
                // 1 is set as its controller before show.
                activity.hidePanels();
                ExitConfirmDialog exitConfirmDialog = new ExitConfirmDialog(activity, R.string.remove_mark_confirm, R.string.clear);
                exitConfirmDialog.controller = new ScannerActionCallbacks (activity, 1);
                exitConfirmDialog.show();
                break;
            }
            default: {
                MarkBaseEditActivity activity = this.activity;
                int i2 = MarkBaseEditActivity.defaultValue;
                c_2.n(activity, "this$0");
                // Same from-to-label mapping as action 0, logged under mark_exit_click before
                // going back.
                int i3 = activity.from;
                if (i3 != -1) {
                    if (i3 != 0) {
                        if (i3 != 1) {
                            if (i3 == 3) {
                                fromStr = "CREATE";
                            } else if (i3 != 4) {
                                if (i3 == 5) {
                                    fromStr = "IMPORT";
                                } else if (i3 == 6) {
                                    fromStr = "COMPRESS";
                                } else if (i3 != 7) {
                                    fromStr = "HOME";
                                }
                            } else {
                                fromStr = "HOME";
                            }
                        } else {
                            fromStr = "OCR";
                        }
                    } else {
                        fromStr = "UNKNOWN";
                    }
                } else {
                    fromStr = "EXTERNAL";
                }
                Analytics.logEvent(AppContextHolder.getApplication(), "mark_exit_click", "from", fromStr);
                // Leaving goes through onBackPressed, so any back handling that the activity
                // defines also applies here.
                activity.onBackPressed();
                break;
            }
        }
    }
}
