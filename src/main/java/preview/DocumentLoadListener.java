/*
 * Turns the end of a save task into a toast on a preview activity by posting a Runnable to that
 * activity's mainHandler. Progress updates are ignored.
 */
package preview;

import app.base.BaseActivity;
import app.core.TaskCallback;
import app.ui.callback.ToastRunnable;

import com.renrafen.selvator.ui.pdf.PreviewPdfActivity;
import com.renrafen.selvator.ui.preview.PreviewActivity;

import java.io.File;

public final class DocumentLoadListener implements TaskCallback {
    public final BaseActivity target;
    public final File file;
    public final int mode; // 0: PreviewPdfActivity, otherwise PreviewActivity

    public DocumentLoadListener(BaseActivity target, File file, int mode) {
        this.target = target;
        this.file = file;
        this.mode = mode;
    }

    @Override
    public void onProgress(int progress) {
    }

    @Override
    public void onComplete() {
        // The target must be the class that mode selects, or the cast throws ClassCastException.
        // On success, SaveSuccessToast is posted with the file and the mode as 0 or 1.
        if (mode == 0) {
            ((PreviewPdfActivity) target).mainHandler.post(
                    new SaveSuccessToast(file, 0));
        } else {
            ((PreviewActivity) target).mainHandler.post(
                    new SaveSuccessToast(file, 1));
        }
    }

    @Override
    public void onError(Throwable error) {
        // On failure, a ToastRunnable is posted instead, with code 15 for the PDF activity and 18
        // for the other.
        if (mode == 0) {
            ((PreviewPdfActivity) target).mainHandler.post(new ToastRunnable(15));
        } else {
            ((PreviewActivity) target).mainHandler.post(new ToastRunnable(18));
        }
    }
}
