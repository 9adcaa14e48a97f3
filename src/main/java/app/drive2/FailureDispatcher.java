/*
 * Forwards a failed task's exception according to kind. Kind 0 reports it to the ScannerTask held
 * in target; any other kind passes it to the DefaultTokenRefresher held in target.
 */
package app.drive2;

import app.drive.ScannerTask;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.firebase.appcheck.internal.DefaultTokenRefresher;

public final class FailureDispatcher implements OnFailureListener {
    /**
     * Determines how target is cast when a failure arrives.
     */
    public final int kind;
    public final Object target;

    public FailureDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onFailure(Exception error) {
        switch (kind) {
            case 0: {
                ScannerTask task = (ScannerTask) target;
                task.reportFailure(error);
                return;
            }
            default:
                ((DefaultTokenRefresher) target).onRefreshFailure(error);
                return;
        }
    }
}
