package app.selvator.callbacks;

import app.AppContextHolder;

import com.renrafen.selvator.pdf.cvt.MyDownloadService;
import com.renrafen.selvator.pdf.cvt.MyUploadService;
import com.google.firebase.storage.OnProgressListener;

import kotlin.jvm.functions.Function1;

/**
 * Forwards each Firebase Storage progress snapshot unchanged to the stored function. Kind selects
 * between the download and upload service branches, but both branches invoke the same callback
 * with the same object.
 */
public final class ProgressListener implements OnProgressListener {
    public final int kind;
    public final Function1 callback;

    public ProgressListener(int i, Function1 function1Callback) {
        this.kind = i;
        this.callback = function1Callback;
    }

    @Override // com.google.firebase.storage.OnProgressListener
    public final void onProgress(Object obj) {
        int i = this.kind;
        Function1 function1Callback = this.callback;
        // The two branches differ only in which service companion they reference, so kind has no
        // effect on what the callback receives.
        switch (i) {
            case 0: {
                AppContextHolder appContextHolder = MyDownloadService.Companion;
                com.bumptech.glide.c_2.n(function1Callback, "$tmp0");
                function1Callback.invoke(obj);
                return;
            }
            default: {
                AppContextHolder appContextHolder = MyUploadService.Companion;
                com.bumptech.glide.c_2.n(function1Callback, "$tmp0");
                function1Callback.invoke(obj);
                return;
            }
        }
    }
}
