/*
 * Serves the signature list screen in two roles. As an activity-result callback it takes a
 * returned signature path, puts it at the top of the adapter's list and posts follow-up work to
 * the list view. As an item-delete listener it logs the click and opens a confirmation dialog
 * whose controller carries the signature's path and index.
 */
package app.edit.listener;

import android.content.Intent;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.adapter.callback.ItemChildClickListener;
import app.adapter2.SignatureAdapter;
import app.databinding.MarkSignatureBinding;
import app.dialog.ExitConfirmDialog;
import app.edit2.EditDialogCallback;
import app.edit2.TaskRunnable;
import app.AppContextHolder;
import app.tracking.codeless.Analytics;
import com.renrafen.selvator.ui.mark.SignatureActivityBase;
import com.bumptech.glide.c_2;
import com.cam.pdf.R;
import com.chad.library.adapter.base.BaseQuickAdapter;

public final class SignatureActivityHandler implements ActivityResultCallback, ItemChildClickListener {
    public final SignatureActivityBase activity;

    public SignatureActivityHandler(SignatureActivityBase activity) {
        this.activity = activity;
    }

    // ActivityResultCallback
    @Override
    public final void onActivityResult(Object result) {
        Intent data;
        ActivityResult result2 = (ActivityResult) result;
        int i = SignatureActivityBase.DEFAULT_INDEX;
        c_2.n(this.activity, "this$0");
        c_2.n(result2, "result");
        // -1 is Activity.RESULT_OK; a cancelled result, a missing intent or a missing "path" extra
        // changes nothing.
        if (result2.getResultCode() == -1 && (data = result2.getData()) != null) {
            String stringExtra = data.getStringExtra("path");
            if (stringExtra != null) {
                SignatureActivityBase activity = this.activity;
                SignatureAdapter adapter = activity.signatureAdapter;
                if (adapter == null) {
                    c_2.e0("signatureAdapter");
                    throw null;
                }
                // Newest signatures go first, and inserting at 0 shifts every existing index up by
                // one.
                adapter.data.add(0, stringExtra);
                adapter.notifyItemInserted(0);
                // A size of 1 means the list was empty before this insert, and in that case a full
                // refresh follows the single-item notice.
                if (adapter.data.size() == 1) {
                    adapter.notifyDataSetChanged();
                }
                ((MarkSignatureBinding) activity.getBinding()).signatureListView.post(new TaskRunnable(7, activity, stringExtra));
            }
        }
    }

    // ItemChildClickListener
    @Override
    public final void onItemDeleteClick(BaseQuickAdapter adapter, View adapterView, int i) {
        String fromName = "PDF";
        SignatureActivityBase activity = this.activity;
        int i2 = SignatureActivityBase.DEFAULT_INDEX;
        c_2.n(activity, "this$0");
        c_2.n(adapterView, "view");
        // Maps from to a label: -1 EXTERNAL, 0 UNKNOWN, 1 OCR, 3 CREATE, 5 IMPORT, 6 COMPRESS, 7
        // keeps PDF, and 2, 4 or others give HOME.
        int i3 = activity.from;
        if (i3 != -1) {
            if (i3 != 0) {
                if (i3 != 1) {
                    if (i3 == 3) {
                        fromName = "CREATE";
                    } else if (i3 != 4) {
                        if (i3 == 5) {
                            fromName = "IMPORT";
                        } else if (i3 == 6) {
                            fromName = "COMPRESS";
                        } else if (i3 != 7) {
                            fromName = "HOME";
                        }
                    } else {
                        fromName = "HOME";
                    }
                } else {
                    fromName = "OCR";
                }
            } else {
                fromName = "UNKNOWN";
            }
        } else {
            fromName = "EXTERNAL";
        }
        Analytics.logEvent(AppContextHolder.getApplication(), "sign_signature_click", "from", fromName);
        BaseQuickAdapter signatureAdapter = activity.signatureAdapter;
        if (signatureAdapter != null) {
            // The path and index are captured when the dialog opens and handed to
            // EditDialogCallback as its controller.
            String str = (String) signatureAdapter.data.get(i);
            ExitConfirmDialog exitConfirmDialog = new ExitConfirmDialog(activity, R.string.delete_signature_confirm, R.string.delete);
            exitConfirmDialog.controller = new EditDialogCallback(str, activity, i);
            exitConfirmDialog.show();
            return;
        }
        // A null signatureAdapter ends in an exception instead of a dialog.
        c_2.e0("signatureAdapter");
        throw null;
    }
}
