package app.util.holder;

import app.support.PendingHolders;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.permission.PermissionRequest;

import com.facebook.internal.instrument.crashshield.CrashShieldHandler;

import java.util.Arrays;
import java.util.Map;

import callbacks.PermissionResultCallback;

/**
 * One Handler type for three owners, selected by kind. Kind 0 expects a TaskQueue owner, kind 1 an
 * PendingHolders, and any other kind the login client.
 */
public final class CallbackHandler extends Handler {
    public final int kind;
    public final Object owner;

    public CallbackHandler(Object obj, Looper looper, int i) {
        super(looper);
        this.kind = i;
        this.owner = obj;
    }

    /**
     * Always uses kind 2. The no-argument Handler constructor binds to the calling thread's
     * Looper.
     */
    public CallbackHandler(com.facebook.login.j_2 client) {
        super();
        this.kind = 2;
        this.owner = client;
    }

    @Override // android.os.Handler
    public final void handleMessage(Message message) {
        switch (this.kind) {
            case 0:
                int i = message.what;
                // Kind 0 handles two message codes. Code 3 runs a Runnable payload, and code 2
                // removes a PermissionRequest still in the owner's pending queue and reports its
                // permissions denied. Other codes and payload types are ignored.
                if (i != 2) {
                    if (i == 3) {
                        Object obj = message.obj;
                        if (obj instanceof Runnable) {
                            ((Runnable) obj).run();
                            return;
                        }
                        return;
                    }
                    return;
                }
                TaskQueue taskQueue2 = (TaskQueue) this.owner;
                Object obj2 = message.obj;
                if (obj2 instanceof PermissionRequest) {
                    PermissionRequest permissionRequest = (PermissionRequest) obj2;
                    if (taskQueue2.pending.remove(permissionRequest)) {
                        PermissionResultCallback permissionResultCallback = permissionRequest.callback;
                        if (permissionResultCallback != null) {
                            permissionResultCallback.onDenied(Arrays.asList((String[]) permissionRequest.permissionHelper.headerList));
                        }
                        return;
                    }
                    return;
                }
                return;
            case 1:
                // Kind 1 acts only on code 1, removing message.obj as a key from the holders map.
                if (message.what == 1) {
                    PendingHolders pendingHolders = (PendingHolders) this.owner;
                    Object obj3 = message.obj;
                    ((Map) pendingHolders.map).remove(obj3);
                    return;
                }
                return;
            default:
                // When CrashShieldHandler reports this handler as guarded, the message is dropped. Any
                // Throwable raised below is reported, not rethrown.
                if (CrashShieldHandler.isObjectCrashing(this)) {
                    return;
                }
                try {
                    com.bumptech.glide.c_2.n(message, "message");
                    com.facebook.login.j_2 client = (com.facebook.login.j_2) this.owner;
                    client.getClass();
                    // Only messages whose what equals the client's g are handled. An ERROR_TYPE
                    // string in the data makes the result a(null) instead of the bundle.
                    if (message.what == client.g) {
                        Bundle data = message.getData();
                        if (data.getString("com.facebook.platform.status.ERROR_TYPE") != null) {
                            client.a(null);
                        } else {
                            client.a(data);
                        }
                        // unbindService throws IllegalArgumentException when the service is not
                        // bound, and that case is ignored.
                        try {
                            client.a.unbindService(client);
                            return;
                        } catch (IllegalArgumentException unused) {
                            return;
                        }
                    }
                    return;
                } catch (Throwable th) {
                    CrashShieldHandler.handleThrowable(th, this);
                    return;
                }
        }
    }
}
