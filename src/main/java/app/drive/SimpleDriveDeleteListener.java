/*
 * Partial TaskListener for Drive deletions whose start and failure callbacks format the task id
 * into messages passed to d_2.l under tag "SimpleOnGoogleDriverDel"; subclasses provide the rest.
 */
package app.drive;

import callbacks.TaskListener;
import com.bumptech.glide.c_2;
import com.facebook.share.internal.d_2;

/**
 * The type for delete file from google driver listener.
 */
public abstract class SimpleDriveDeleteListener implements TaskListener {

    @Override
    public final void onStart(String string) {
        String message = String.format("onDeleteing-->taskId:%s!", string);
        d_2.l("SimpleOnGoogleDriverDel", message, null);
    }

    @Override
    public void onFailure(String string, Exception exception) {
        c_2.n(string, "taskId");
        // exception must be non-null, since toString is called on it directly.
        String message = String.format("onFailure-->taskId:%s,e:%s!", string, exception.toString());
        d_2.l("SimpleOnGoogleDriverDel", message, null);
    }
}
