/*
 * Counts activities that have been created but not yet destroyed, using the application's
 * lightModeFlag field. The count rises in onActivityCreated and falls in onActivityDestroyed; the
 * other lifecycle callbacks do nothing.
 */
package app.listener;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renrafen.selvator.CamApplication;
import com.facebook.share.internal.d_2;

public final class ActivityTracker implements Application.ActivityLifecycleCallbacks
{
    public final CamApplication application;

    public ActivityTracker(CamApplication application)
    {
        this.application = application;
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle bundle)
    {
        // The pre-increment passes the new count, so the first created activity sends
        // "onActivityCreated: 1" to d_2.j.
        d_2.j(this, "onActivityCreated: " + ++application.lightModeFlag, 4);
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity)
    {
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity)
    {
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity)
    {
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity)
    {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState)
    {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity)
    {
        // Undoes the increment from onActivityCreated, which keeps the count balanced for each
        // activity that goes through both callbacks.
        application.lightModeFlag--;
    }
}
