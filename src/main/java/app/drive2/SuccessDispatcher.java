/*
 * Passes a successful task result straight to the stored Kotlin callback, whatever the kind. Kinds
 * 1, 2 and any other value first read a static member, either the DownloadController instance or a
 * service Companion, which ensures that class is initialized before the callback runs. Kind 0
 * calls the callback directly.
 */
package app.drive2;

import kotlin.jvm.functions.Function1;
import app.selvator.callbacks.DownloadController;
import app.AppContextHolder;

import com.renrafen.selvator.pdf.cvt.MyDownloadService;
import com.renrafen.selvator.pdf.cvt.MyUploadService;
import com.google.android.gms.tasks.OnSuccessListener;

public final class SuccessDispatcher implements OnSuccessListener {
    public final int kind;
    /**
     * Invoked with the task's result; its return value is ignored.
     */
    public final Function1 callback;

    public SuccessDispatcher(int kind, Function1 callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(Object p0) {
        switch (kind) {
            case 0:
                this.callback.invoke(p0);
                return;
            case 1: {
                DownloadController controller = DownloadController.instance;
                this.callback.invoke(p0);
                return;
            }
            case 2: {
                AppContextHolder companion = MyDownloadService.Companion;
                this.callback.invoke(p0);
                return;
            }
            default: {
                AppContextHolder companion = MyUploadService.Companion;
                this.callback.invoke(p0);
                return;
            }
        }
    }
}
