/*
 * Posts work back to the encrypt result activity by type. Type 0 finishes the activity. Every
 * other type dismisses the share loading helper if one exists.
 */
package app.pdf.encrypt;

import com.renrafen.selvator.ui.pdf.encrypt.EncryptResultActivity;

import app.permission.LoadingHelper;

import scan.editor.ScannerHelper;

public final class ResultTask implements Runnable {

    /**
     * 0 finishes the activity; any other value only dismisses the loading helper.
     */
    public final int type;
    public final EncryptResultActivity activity;

    public ResultTask(EncryptResultActivity encryptResultActivity, int type) {
        this.type = type;
        this.activity = encryptResultActivity;
    }

    @Override
    public final void run() {
        int type = this.type;
        EncryptResultActivity activity = this.activity;
        switch (type) {
            case 0:
                ScannerHelper companion = EncryptResultActivity.Companion;
                activity.finish();
                return;
            case 1:
                // If the activity has no share helper, the dismiss step is skipped.
                LoadingHelper loadingHelper = activity.shareHelper;
                if (loadingHelper != null) {
                    loadingHelper.dismiss();
                }
                return;
            // Behaves the same as case 1.
            default:
                LoadingHelper loadingHelper2 = activity.shareHelper;
                if (loadingHelper2 != null) {
                    loadingHelper2.dismiss();
                    return;
                }
                return;
        }
    }
}
