/*
 * Receives delete-task callbacks and routes them by kind. Kind 0 keeps the batch count for a
 * CloudSyncManager; any other kind reacts on behalf of a HomeListFragment with a toast or a
 * background task. For kind 0, only ids found in the manager's queuedIds are counted; each is
 * added to doneIds or failedIds. Once those two sets together cover the queue, running is cleared
 * so that a new batch can start.
 */
package app.drive2;

import android.util.Log;

import app.core.ThreadPoolUtil;
import app.core.BitmapUtilKt;
import app.drive.SimpleDriveDeleteListener;
import app.listeners.TaskListenerBroadcaster;

import com.renrafen.selvator.ui.home.HomeListFragment;
import com.cam.pdf.R;

import java.util.Arrays;
import java.util.Set;

public final class DeleteTaskListener extends SimpleDriveDeleteListener {
    /**
     * Chooses the branch in every callback and fixes the type that target is cast to:
     * CloudSyncManager for 0, HomeListFragment for the others.
     */
    public final int kind;
    public final Object target;

    public DeleteTaskListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onFailure(String taskId, Exception e) {
        switch (kind) {
            case 0: {
                super.onFailure(taskId, e);
                final CloudSyncManager manager = (CloudSyncManager) target;
                if (((Set) manager.queuedIds).contains(taskId)) {
                    Object failedIds = manager.failedIds;
                    ((Set) failedIds).add(taskId);
                    int size = ((Set) manager.queuedIds).size();
                    int doneSize = ((Set) manager.doneIds).size();
                    // The batch is finished when every queued id is either done or failed.
                    // Example: with 3 queued and 2 done, a failure for the third id makes 3 equal
                    // 1 + 2, so the failure is rebroadcast once and running is cleared.
                    if (size == ((Set) failedIds).size() + doneSize) {
                        TaskListenerBroadcaster.INSTANCE.onFailure(taskId, e);
                        manager.running = false;
                    }
                }
                return;
            }
            default:
                super.onFailure(taskId, e);
                BitmapUtilKt.showToastRes(R.string.delete_stopped);
                return;
        }
    }

    @Override
    public final void onComplete(Boolean aBoolean, String s) {
        switch (kind) {
            case 0: {
                String message = String.format("onSuccess-->taskId:%s,result:%s!", Arrays.copyOf(new Object[]{s, String.valueOf(aBoolean)}, 2));
                com.facebook.share.internal.d_2.l("SimpleOnGoogleDriverDel", message, null);
                final CloudSyncManager manager = (CloudSyncManager) target;
                if (((Set) manager.queuedIds).contains(s)) {
                    ((Set) manager.doneIds).add(s);
                    int size = ((Set) manager.queuedIds).size();
                    int doneSize = ((Set) manager.doneIds).size();
                    Object failedIds = manager.failedIds;
                    if (size == ((Set) failedIds).size() + doneSize) {
                        // A finished batch with no failures logs onComplete, otherwise
                        // onCompleteFail; in both cases running is cleared.
                        if (((Set) failedIds).size() == 0) {
                            TaskListenerBroadcaster broadcaster = TaskListenerBroadcaster.INSTANCE;
                            Log.d("TAG", "onComplete: ");
                        } else {
                            TaskListenerBroadcaster broadcaster = TaskListenerBroadcaster.INSTANCE;
                            Log.d("TAG", "onCompleteFail: ");
                        }
                        manager.running = false;
                    }
                }
                return;
            }
            default: {
                HomeListFragment fragment = (HomeListFragment) target;
                // The id, the fragment and this listener are passed to a task that runs on the
                // shared cached pool, off the calling thread.
                androidx.room.e task = new androidx.room.e(s, fragment, this);
                ThreadPoolUtil.cachedPool.execute(task);
                return;
            }
        }
    }

    @Override
    public final void onUpdate(String s) {
        switch (kind) {
            case 0: {
                final CloudSyncManager manager = (CloudSyncManager) target;
                // An update for a queued id is counted as a failure and goes through the same
                // finish test as onFailure.
                if (((Set) manager.queuedIds).contains(s)) {
                    Object failedIds = manager.failedIds;
                    ((Set) failedIds).add(s);
                    int size = ((Set) manager.queuedIds).size();
                    int doneSize = ((Set) manager.doneIds).size();
                    if (size == ((Set) failedIds).size() + doneSize) {
                        TaskListenerBroadcaster.INSTANCE.onUpdate(s);
                        manager.running = false;
                    }
                }
                return;
            }
            default: {
                String message = String.format("onCanceled-->taskId:%s!", Arrays.copyOf(new Object[]{s}, 1));
                com.facebook.share.internal.d_2.l("SimpleOnGoogleDriverDel", message, null);
                BitmapUtilKt.showToastRes(R.string.delete_stopped);
                return;
            }
        }
    }

}
