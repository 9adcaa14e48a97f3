/*
 * Click handler for the signature screen's toolbar, with action choosing the button. Action 0 logs
 * the click and launches SignatureBaseEditActivity through the activity's launcher. Action 1
 * queues SignatureListTask on the cached pool, and action 2 logs the click and goes back. Actions
 * 3 and 4 step the pin list one page back or forward. Any other value shows a confirmation dialog
 * with ScannerActionCallbacks code 2. The page steps update activity.position, then pass it and
 * the pendingPages count to the page indicator.
 */
package app.edit.listener;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.core.ThreadPoolUtil;
import app.databinding.MarkSignatureBinding;
import app.dialog.ExitConfirmDialog;
import app.AppContextHolder;
import app.tracking.codeless.Analytics;
import com.renrafen.selvator.ui.mark.SignatureActivityBase;
import com.renrafen.selvator.ui.mark.SignatureBaseEditActivity;
import com.bumptech.glide.c_2;
import com.cam.pdf.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import preview.ScannerActionCallbacks;

public final class SignatureToolbarClickListener implements View.OnClickListener {
    public final int action;
    public final SignatureActivityBase activity;

    public SignatureToolbarClickListener(SignatureActivityBase activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Stays PDF only when from is 7; the mapping follows below.
        String fromStr = "PDF";
        switch (action) {
            case 0: {
                SignatureActivityBase activity = this.activity;
                int i = SignatureActivityBase.DEFAULT_INDEX;
                c_2.n(activity, "this$0");
                // -1 EXTERNAL, 0 UNKNOWN, 1 OCR, 3 CREATE, 5 IMPORT, 6 COMPRESS, 7 keeps PDF, and
                // 2, 4 or any other code gives HOME. For example, from 5 passes the first four
                // checks and lands on IMPORT.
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
                Analytics.logEvent(AppContextHolder.getApplication(), "sign_add_create", "from", fromStr);
                int i3 = SignatureBaseEditActivity.DEFAULT_INDEX;
                boolean isExternal2 = activity.isExternal;
                int from = activity.from;
                Intent intent = new Intent(activity, SignatureBaseEditActivity.class);
                // The editor receives the same IS_EXTERNAL flag and FROM code that this screen
                // holds.
                intent.putExtra("IS_EXTERNAL", isExternal2);
                intent.putExtra("FROM", from);
                activity.launcher.launch(intent);
                return;
            }
            case 1: {
                SignatureActivityBase activity2 = this.activity;
                int i2 = SignatureActivityBase.DEFAULT_INDEX;
                c_2.n(activity2, "this$0");
                // The task runs off the UI thread and is passed code 3.
                ThreadPoolUtil.cachedPool.execute(new SignatureListTask(activity2, 3));
                return;
            }
            case 2: {
                SignatureActivityBase activity3 = this.activity;
                int i3 = SignatureActivityBase.DEFAULT_INDEX;
                c_2.n(activity3, "this$0");
                int i4 = activity3.from;
                if (i4 != -1) {
                    if (i4 != 0) {
                        if (i4 != 1) {
                            if (i4 == 3) {
                                fromStr = "CREATE";
                            } else if (i4 != 4) {
                                if (i4 == 5) {
                                    fromStr = "IMPORT";
                                } else if (i4 == 6) {
                                    fromStr = "COMPRESS";
                                } else if (i4 != 7) {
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
                // Same mapping as action 0, logged as sign_add_exit before going back.
                Analytics.logEvent(AppContextHolder.getApplication(), "sign_add_exit", "from", fromStr);
                activity3.onBackPressed();
                return;
            }
            case 3: {
                SignatureActivityBase activity4 = this.activity;
                int i5 = SignatureActivityBase.DEFAULT_INDEX;
                c_2.n(activity4, "this$0");
                int size = activity4.position;
                // Position 0 is the first page, so a back click there does nothing; from position
                // 2 it moves to 1 and scrolls there.
                if (size >= 1) {
                    activity4.position = size - 1;
                    ((MarkSignatureBinding) activity4.getBinding()).pinList.smoothScrollToPosition(activity4.position);
                    int i2 = activity4.position;
                    // The indicator count comes from pendingPages, while the forward bound in
                    // action 4 uses the pin adapter's item count.
                    activity4.updatePageIndicator(i2, activity4.pendingPages.size());
                    return;
                }
                return;
            }
            case 4: {
                SignatureActivityBase activity5 = this.activity;
                int i6 = SignatureActivityBase.DEFAULT_INDEX;
                c_2.n(activity5, "this$0");
                int p0 = activity5.position + 1;
                BaseQuickAdapter signaturePinAdapter2 = activity5.signaturePinAdapter;
                if (signaturePinAdapter2 == null) {
                    c_2.e0("signaturePinAdapter");
                    throw null;
                } else if (p0 < signaturePinAdapter2.getItemCount()) {
                    activity5.position = p0;
                    ((MarkSignatureBinding) activity5.getBinding()).pinList.smoothScrollToPosition(activity5.position);
                    int i7 = activity5.position;
                    activity5.updatePageIndicator(i7, activity5.pendingPages.size());
                    return;
                } else {
                    return;
                }
            }
            default: {
                SignatureActivityBase activity6 = this.activity;
                int s2 = SignatureActivityBase.DEFAULT_INDEX;
                c_2.n(activity6, "this$0");
                Context activityContext2 = activity6.getActivityContext();
                // This dialog takes a string message and null for its other two arguments;
                // ScannerActionCallbacks with code 2 becomes its controller.
                ExitConfirmDialog exitConfirmDialog = new ExitConfirmDialog(activityContext2, activity6.getActivityContext().getString(R.string.clear_all_signature_des), null, null);
                ScannerActionCallbacks listener = new ScannerActionCallbacks(activity6, 2);
                exitConfirmDialog.controller = listener;
                exitConfirmDialog.show();
                return;
            }
        }
    }
}
