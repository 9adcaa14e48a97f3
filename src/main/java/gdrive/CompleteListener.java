/*
 * Dispatches a completed Play services task by type code. Type 0 hands the Activity argument to a
 * BackupController. Any other type treats the task as a token fetch for a DownloadController. On
 * success the string result is passed to the Function1 argument. On failure the shared progress
 * callback, if one is set, gets -2 and 0 instead, and the result function is not called.
 */
package gdrive;

import android.app.Activity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function1;
import app.selvator.callbacks.DownloadController;

public final class CompleteListener implements OnCompleteListener {

    public final int type;

    public final Object target;
    public final Object argument;

    public CompleteListener(int type, Object target, Object argument) {
        this.type = type;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void onComplete(Task task) {
        int i = this.type;
        Object argument = this.argument;
        Object target = this.target;
        // Type 0 expects a BackupController target and an Activity argument. Any other type
        // expects a DownloadController target and a Function1 argument.
        switch (i) {
            case 0:
                ((BackupController) target).onTaskComplete((Activity) argument);
                return;
            default:
                DownloadController downloadController = (DownloadController) target;
                final Function1 result = (Function1) argument;
                DownloadController companion = DownloadController.instance;
                com.bumptech.glide.c_2.n(downloadController, "this$0");
                com.bumptech.glide.c_2.n(result, "$result");
                com.bumptech.glide.c_2.n(task, "task");
                // On this failure path the token callback is never invoked, so the caller learns
                // of the failure only through the static progress callback, and not at all when
                // that callback is null.
                if (!task.isSuccessful()) {
                    com.facebook.share.internal.d_2.l(downloadController, "Fetching FCM registration token failed", task.getException());
                    final Function3 progressCallback = DownloadController.progressCallback;
                    if (progressCallback != null) {
                        progressCallback.invoke(-2, 0, null);
                    }
                    return;
                }
                // The task result is cast to String, so this branch only fits tasks that yield a
                // string token; any other result type throws ClassCastException here.
                String token = (String) task.getResult();
                com.facebook.share.internal.d_2.j(downloadController, "getToken: " + token, 4);
                result.invoke(token);
                return;
        }
    }
}
