package androidx.core.content.res;

import android.app.Dialog;

import androidx.recyclerview.widget.RecyclerView;

import app.camera.ScanProcessor;

/**
 * The app's merged Runnable: the id picks the action. The (total, processor) form closes the
 * loading dialog when a crop batch ends (the progress dialog for several images, the plain
 * loading dialog for one).
 */
public final class a_2 implements Runnable {

    public final Object first;

    public final int id;

    public final Object second;

    public a_2(int total, ScanProcessor processor) {
        this(Integer.valueOf(total), 0, processor);
    }

    public a_2(Object first, int id, Object second) {
        this.first = first;
        this.id = id;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (this.id) {
            case 0: {
                int total = (Integer) this.first;
                ScanProcessor processor = (ScanProcessor) this.second;
                if (total > 1) {
                    dismiss((Dialog) processor.batchDialog);
                    processor.batchLoadingShown = false;
                } else {
                    dismiss((Dialog) processor.singleDialog);
                }
                return;
            }
            case 2:
                // The page whose crop file was deleted is redrawn.
                ((RecyclerView.Adapter) this.second).notifyItemChanged((Integer) this.first);
                return;
            default:
                return;
        }
    }

    private static void dismiss(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
