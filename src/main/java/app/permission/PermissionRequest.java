/*
 * Runs a runtime permission request from a Context, and only on the main thread. request() first
 * asks the shared manager whether asking makes sense. If not, it reports every permission as
 * denied. Otherwise it adds itself to the dispatcher queue of a headless holder fragment, picking
 * the support or the platform fragment manager by the Activity type, and then starts the
 * dispatcher. A Context that is not an Activity has the request put in a shared TaskQueue, and a
 * holder activity is started to serve it.
 */
package app.permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.util.holder.HandlerHolder;
import app.util.holder.LockHolder;
import app.util.holder.TaskQueue;

import arch.talent.permissions.PermissionHolderActivity;

import app.support.PendingHolders;

import callbacks.PermissionResultCallback;

import java.util.Arrays;
import java.util.Map;

public final class PermissionRequest {
    /**
     * Built from the same builder. Its headerList is cast to the String[] of permissions, which is
     * used both to request them and to report a denial.
     */
    public final HeaderReader permissionHelper;

    public final Context context;
    public final PermissionResultCallback callback;

    public PermissionRequest(PermissionRequestBuilder builder) {
        context = builder.context;
        permissionHelper = new HeaderReader(builder);
        callback = builder.callback;
    }

    public final void request() {
        LoadingHelper manager = PermissionManagerHolder.manager;

        // The pending-holder maps below have no lock, so requests are kept to the main thread and
        // any other thread gets an exception at once.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new UnsupportedOperationException("Must request permission on Main Thread");
        }

        // When this check on the context returns false, the method returns without calling the
        // callback at all.
        if (com.facebook.share.internal.d_2.q(context)) {
            String[] permissions = (String[]) permissionHelper.headerList;
            // If the manager declines, onDenied gets all requested permissions in one list, and no
            // fragment or activity is created.
            if (!manager.shouldRequest(context, permissions)) {
                if (null != callback) {
                    callback.onDenied(Arrays.asList((String[]) permissionHelper.headerList));
                }
                return;
            }

            if (context instanceof FragmentActivity) {
                FragmentManager supportFragmentManager = ((FragmentActivity) context).getSupportFragmentManager();
                // A fragment added with commitAllowingStateLoss cannot be found by tag until its
                // transaction runs, so the per-manager pending map is checked next. Two requests
                // in one main-loop pass then share one holder instead of adding two.
                SupportPermissionFragment holder = (SupportPermissionFragment) supportFragmentManager.findFragmentByTag("CompatHolderFragment");
                PendingHolders pending = HandlerHolder.pendingHolders;
                if (holder == null) {
                    holder = (SupportPermissionFragment) ((Map) pending.holders).get(supportFragmentManager);
                }

                if (holder == null) {
                    holder = new SupportPermissionFragment();
                    supportFragmentManager
                            .beginTransaction()
                            .add(holder, "CompatHolderFragment")
                            .commitAllowingStateLoss();
                    ((Map) pending.holders).put(supportFragmentManager, holder);
                    // The map entry is put in place before message 1 carrying the holder is sent,
                    // so it already exists when that message is handled.
                    pending.handler.obtainMessage(1, holder).sendToTarget();
                }

                PermissionDispatcher dispatcher = holder.dispatcher;
                // processNext is called after every offer, so a new or idle holder starts on the
                // queue right away.
                dispatcher.requestQueue.offer(this);
                dispatcher.processNext();
            } else if (context instanceof Activity) {
                android.app.FragmentManager fragmentManager = ((Activity) context).getFragmentManager();
                // Same lookup as the support branch, but with its own tag and its own pending map
                // taken from LockHolder.
                PlatformPermissionFragment holder = (PlatformPermissionFragment) fragmentManager.findFragmentByTag("PermissionHolderFragment");
                PendingHolders pending = LockHolder.pendingHolders;
                if (holder == null) {
                    holder = (PlatformPermissionFragment) ((Map) pending.holders).get(fragmentManager);
                }

                if (holder == null) {
                    holder = new PlatformPermissionFragment();
                    fragmentManager
                            .beginTransaction()
                            .add(holder, "PermissionHolderFragment")
                            .commitAllowingStateLoss();
                    ((Map) pending.holders).put(fragmentManager, holder);
                    pending.handler.obtainMessage(1, holder).sendToTarget();
                }
                PermissionDispatcher dispatcher = holder.dispatcher;
                dispatcher.requestQueue.offer(this);
                dispatcher.processNext();
            } else {
                // No activity to attach a fragment to: request through a transparent holder activity
                TaskQueue taskQueue = TaskQueue.instance;
                // The request is queued before the activity is started, so it is already pending
                // when the holder activity comes up.
                taskQueue.pending.offer(this);
                Intent intent = new Intent(context, PermissionHolderActivity.class);
                // Starting an activity from a Context that is not an Activity needs
                // FLAG_ACTIVITY_NEW_TASK, or startActivity throws.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                Handler handler = taskQueue.handler;
                // A what=2 message carrying this request is set to arrive 5000 ms later on the
                // queue's handler, whatever happens with the holder activity.
                handler.sendMessageDelayed(handler.obtainMessage(2, this), 5000L);
            }
        }
    }
}
