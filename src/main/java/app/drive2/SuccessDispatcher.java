package app.drive2;

import app.callback.Function1Callback;
import app.selvator.callbacks.DownloadController;
import app.service.ServiceCompanion;

import com.renrafen.selvator.pdf.cvt.MyDownloadService;
import com.renrafen.selvator.pdf.cvt.MyUploadService;
import com.google.android.gms.tasks.OnSuccessListener;

public final class SuccessDispatcher implements OnSuccessListener {
    public final int kind;
    public final Function1Callback callback;

    public SuccessDispatcher(int kind, Function1Callback callback) {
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
                DownloadController controller = DownloadController.INSTANCE;
                this.callback.invoke(p0);
                return;
            }
            case 2: {
                ServiceCompanion companion = MyDownloadService.Companion;
                this.callback.invoke(p0);
                return;
            }
            default: {
                ServiceCompanion companion = MyUploadService.Companion;
                this.callback.invoke(p0);
                return;
            }
        }
    }
}
