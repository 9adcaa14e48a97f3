/*
 * Pushes a progress value to the preview screen. Action 0 writes it to the progress bar and its
 * percent label. Any other action forwards it to the loading dialog, but only when adHelper is
 * set.
 */
package app.preview;

import com.renrafen.selvator.ui.preview.PreviewActivity;
import com.bumptech.glide.c_2;

import app.databinding.PreviewBinding;
import app.permission.LoadingHelper;

public final class PreviewProgressTask implements Runnable {

    public final int actionId;
    public final PreviewActivity activity;
    public final int progress;

    public PreviewProgressTask(PreviewActivity activity, int progress, int actionId) {
        this.actionId = actionId;
        this.activity = activity;
        this.progress = progress;
    }

    @Override
    public final void run() {
        switch (actionId) {
            case 0:
                PreviewActivity this$0 = activity;
                int i = progress;
                c_2.n(this$0, "this$0");
                ((PreviewBinding) this$0.getBinding()).progressLayout.progressBar.setProgress(i);
                ((PreviewBinding) this$0.getBinding()).progressLayout.progressText.setText(i + "%");
                break;
            default:
                PreviewActivity this$02 = activity;
                int i2 = progress;
                c_2.n(this$02, "this$0");
                LoadingHelper dialog = this$02.adHelper;
                if (dialog != null) {
                    dialog.setProgress(i2);
                    break;
                }
                break;
        }
    }
}
