/*
 * Base service that counts the transfers in progress and owns a lazily created notification
 * manager. Subclasses add to or subtract from the count as tasks start and end. When the count
 * falls to zero or below, a runnable is posted to the main looper after 200 ms.
 */
package app.selvator.callbacks;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.os.Build;
import android.os.Handler;
import android.util.Log;

import app.lazy.SynchronizedLazy;

public abstract class TaskService extends Service {
    public static final int DEFAULT_FLAG;
    public final SynchronizedLazy notificationManager;
    public int taskCount;

    static {
        DEFAULT_FLAG = 0;
    }

    public TaskService() {
        SynchronizedLazy lazy;
        // The lazy value is produced on the first getValue call and cast to NotificationManager in
        // createNotificationChannel2.
        lazy = com.facebook.share.internal.d_2.s(new SupplierAdapter(this, 0));
        this.notificationManager = lazy;
    }

    /**
     * Synchronized so that callbacks on different threads update taskCount atomically. For
     * example, a count of 1 plus -1 gives 0, which schedules the delayed runnable.
     */
    public final synchronized void changeNumberOfTasks(int i) {
        Log.d("MyBaseTaskService", "changeNumberOfTasks:" + this.taskCount + ":" + i);
        this.taskCount += i;
        if (this.taskCount <= 0) {
            Log.d("MyBaseTaskService", "stopping");
            new Handler(getApplicationContext().getMainLooper()).postDelayed(new androidx.camera.core.impl.j_2(this, 12), 200L);
        }
    }

    public final void createNotificationChannel2() {
        NotificationChannel notificationChannel;
        // Notification channels exist only from Android O, so on older versions this method does
        // nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            com.google.firebase.heartbeatinfo.c_2.o();
            notificationChannel = com.google.firebase.heartbeatinfo.c_2.a();
            ((NotificationManager) this.notificationManager.getValue()).createNotificationChannel(notificationChannel);
        }
    }
}
