/*
 * Thin static wrappers that each forward one call to an Android framework API. They cover
 * notification channels, job work items and their scheduling, a job service engine's binder,
 * camera output configurations, color components and the configuration color mode. The class is
 * abstract and holds no state, so its methods are used statically and do nothing beyond the call
 * each wraps.
 */
package app.cache;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.app.job.JobServiceEngine;
import android.app.job.JobWorkItem;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.hardware.camera2.params.OutputConfiguration;
import android.os.IBinder;
import android.util.Size;

public abstract class AndroidCompat {
    public static void setChannelId(Notification.Builder builder, String channelId) {
        builder.setChannelId(channelId);
    }

    public static NotificationChannel createNotificationChannel(String id, CharSequence name) {
        // Importance 3 is NotificationManager.IMPORTANCE_DEFAULT.
        return new NotificationChannel(id, name, 3);
    }

    public static JobWorkItem createJobWorkItem(Intent intent) {
        return new JobWorkItem(intent);
    }

    public static void enqueueJobWorkItem(JobScheduler scheduler, JobInfo info, JobWorkItem item) {
        scheduler.enqueue(info, item);
    }

    public static IBinder getJobServiceBinder(JobServiceEngine engine) {
        return engine.getBinder();
    }

    public static OutputConfiguration createOutputConfiguration(Size size, Class outputClass) {
        return new OutputConfiguration(size, outputClass);
    }

    public static float red(Color color) {
        // For an RGB color model such as the default sRGB, component 0 is red and component 3 is
        // alpha.
        return color.getComponent(0);
    }

    public static float alpha(Color color) {
        return color.getComponent(3);
    }

    public static void setColorMode(Configuration configuration, int colorMode) {
        configuration.colorMode = colorMode;
    }
}
