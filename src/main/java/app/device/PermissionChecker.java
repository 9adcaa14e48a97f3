/*
 * Implements PermissionRule as a set of behaviours picked by kind. Kinds 0 to 3 are generic
 * permission checks, and kinds 4, 5, 6 and any higher value each deal with one named permission.
 * isSpecialPermission says whether a permission name falls under this instance, priority returns a
 * fixed number per kind, and checkPermission decides whether the permission counts as granted for
 * the given context and flag bits.
 */
package app.device;

import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.location.LocationManager;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import api.PermissionRule;

public final class PermissionChecker implements PermissionRule {
    // Selects which permission rule this instance applies.
    public final int kind;

    @Override
    public boolean isSpecialPermission(String str) {
        switch (this.kind) {
            case 0:
                return true;
            case 1:
                return false;
            case 2:
                return false;
            case 3:
                return true;
            case 4:
                return "android.permission.LOCATION_HARDWARE".equals(str);
            case 5:
                return "android.permission.BIND_NOTIFICATION_LISTENER_SERVICE".equals(str);
            case 6:
                return "android.permission.ACCESS_NOTIFICATION_POLICY".equals(str);
            default:
                return "android.permission.WRITE_SETTINGS".equals(str);
        }
    }

    @Override
    public int priority() {
        // Kind 3 returns Integer.MIN_VALUE, below every other kind's value. Kinds 4 and above all
        // share 60.
        switch (this.kind) {
            case 0:
                return 30;
            case 1:
                return 50;
            case 2:
                return 40;
            case 3:
                return Integer.MIN_VALUE;
            default:
                return 60;
        }
    }

    public PermissionChecker(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean checkPermission(Context context, int flags, String permission) {
        boolean granted = false;
        switch (this.kind) {
            case 0:
                // A set bit 4 in flags denies outright. Otherwise checkSelfPermission must return
                // 0, the granted value.
                if ((flags & 4) == 0 && ContextCompat.checkSelfPermission(context, permission) == 0) {
                    return true;
                }
                return false;
            case 1:
                return true;
            case 2:
                // Kind 2 also denies on bit 4, but checks the permission only when bit 2 is set.
                // For example, flags 0 gives true without any check, flags 2 needs the permission
                // to be granted, and flags 6 gives false.
                if ((flags & 4) == 0 && ((flags & 2) == 0 || ContextCompat.checkSelfPermission(context, permission) == 0)) {
                    return true;
                }
                return false;
            case 3:
                if ((flags & 4) == 0) {
                    ApplicationInfo applicationInfo = context.getApplicationInfo();
                    // An app whose targetSdkVersion is below 23 counts as granted without a check.
                    // A null ApplicationInfo falls through to checkSelfPermission.
                    if ((applicationInfo != null && applicationInfo.targetSdkVersion < 23) || ContextCompat.checkSelfPermission(context, permission) == 0) {
                        return true;
                    }
                    return false;
                }
                return false;
            case 4:
                // Below Android O this always returns true. From O onward it is true only when the
                // gps provider is enabled, and false when no LocationManager is available.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    return true;
                }
                LocationManager locationManager = (LocationManager) context.getSystemService("location");
                if (locationManager != null) {
                    granted = locationManager.isProviderEnabled("gps");
                }
                return granted;
            case 5:
                // Granted only when this app's own package name is in the list of enabled
                // notification listener packages.
                return NotificationManagerCompat.getEnabledListenerPackages(context).contains(context.getPackageName());
            case 6:
                // Without a NotificationManager, granted stays false.
                NotificationManager notificationManager = (NotificationManager) context.getSystemService("notification");
                if (notificationManager != null) {
                    granted = notificationManager.isNotificationPolicyAccessGranted();
                }
                return granted;
            default:
                // Any kind above 6 is granted exactly when the app may write system settings.
                return Settings.System.canWrite(context);
        }
    }
}
