/*
 * Reacts to a failed Play Services task in one of three ways, chosen by kind. Target and argument
 * are cast to different types in each branch. Kind 0 passes the exception to a caller-supplied
 * function and logs a sign-in failure. Kind 1 logs a download failure, broadcasts -1 with the
 * destination path, and lowers the download service's task count by one. Any other kind logs an
 * upload failure, broadcasts failure for the file Uri, and lowers the upload service's task count.
 */
package app.selvator.callbacks;

import app.AppContextHolder;

import android.net.Uri;
import android.util.Log;

import com.renrafen.selvator.pdf.cvt.MyDownloadService;
import com.renrafen.selvator.pdf.cvt.MyUploadService;
import com.google.android.gms.tasks.OnFailureListener;

import kotlin.jvm.functions.Function1;

public final class FailureListener implements OnFailureListener {
    /**
     * Picks the branch in onFailure. The types stored in target and argument must match it, or the
     * casts throw ClassCastException.
     */
    public final int kind;
    public final Object target;
    public final Object argument;

    public FailureListener(int i, Object obj, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.argument = obj2;
    }

    @Override // com.google.android.gms.tasks.OnFailureListener
    public final void onFailure(Exception exc) {
        int i = this.kind;
        Object obj = this.argument;
        Object obj2 = this.target;
        switch (i) {
            case 0: {
                Function1 function1Callback = (Function1) obj2;
                DownloadController downloadController = (DownloadController) obj;
                com.bumptech.glide.c_2.n(function1Callback, "$fail");
                com.bumptech.glide.c_2.n(downloadController, "this$0");
                com.bumptech.glide.c_2.n(exc, "exception");
                function1Callback.invoke(exc);
                com.facebook.share.internal.d_2.l(downloadController, "signInAnonymously:FAILURE", exc);
                return;
            }
            case 1: {
                MyDownloadService myDownloadService = (MyDownloadService) obj2;
                String str = (String) obj;
                AppContextHolder appContextHolder = MyDownloadService.Companion;
                com.bumptech.glide.c_2.n(myDownloadService, "this$0");
                com.bumptech.glide.c_2.n(exc, "exception");
                Log.w("Storage#DownloadService", "download:FAILURE", exc);
                com.bumptech.glide.c_2.m(str, "destFilePath");
                // -1 is sent in place of a byte count, so listeners can tell this failed download
                // from a successful one.
                myDownloadService.sendDownloadBroadcast(-1L, str);
                // Each finished or failed task must lower the count once, so that the service's
                // zero-count handling can run.
                myDownloadService.changeNumberOfTasks(-1);
                return;
            }
            default: {
                MyUploadService myUploadService = (MyUploadService) obj2;
                Uri uri = (Uri) obj;
                AppContextHolder appContextHolder = MyUploadService.Companion;
                com.bumptech.glide.c_2.n(myUploadService, "this$0");
                com.bumptech.glide.c_2.n(uri, "$fileUri");
                com.bumptech.glide.c_2.n(exc, "exception");
                Log.e("MyUploadService", "uploadFromUri:onFailure", exc);
                myUploadService.sendUploadBroadcast(uri, false);
                myUploadService.changeNumberOfTasks(-1);
                return;
            }
        }
    }
}
