/*
 * Runs one deferred action on the convert screen, chosen by an integer code. Code 0 closes the
 * activity with finish(), and every other code resets its status through updateStatus(-1, 0,
 * null).
 */
package app.convert.callbacks;

import com.renrafen.selvator.ui.pdf.convert.ConvertActivity;
import com.bumptech.glide.c_2;

import scan.editor.ScannerHelper;

public final class ConvertActionRunnable implements Runnable {
    /**
     * Only 0 is treated specially; any other value takes the default branch.
     */
    public final int action;
    public final ConvertActivity activity;

    public ConvertActionRunnable(ConvertActivity convertActivity, int i) {
        this.action = i;
        this.activity = convertActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.action;
        ConvertActivity convertActivity = this.activity;
        switch (i) {
            case 0:
                ScannerHelper companion = ConvertActivity.Companion;
                c_2.n(convertActivity, "this$0");
                convertActivity.finish();
                return;
            default:
                ScannerHelper companion2 = ConvertActivity.Companion;
                c_2.n(convertActivity, "this$0");
                convertActivity.updateStatus(-1, 0, null);
                return;
        }
    }
}
