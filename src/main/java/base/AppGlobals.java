package base;

import android.content.Context;

import java.util.List;

import app.AppContextHolder;
import app.device.PermissionChecker;

/** The application context, and the permission rules the permission helper starts with. */
public final class AppGlobals {
    private AppGlobals() {
    }

    public static Context getContext() {
        return AppContextHolder.getContext();
    }

    /**
     * The rules for the permissions that need more than checkSelfPermission (kinds 4 to 7: GPS,
     * notification listener, notification policy, write settings), then the plain runtime check
     * (kind 0) for every other permission.
     */
    public static void addHandlers(List list) {
        for (int kind = 4; kind <= 7; kind++) {
            list.add(new PermissionChecker(kind));
        }
        list.add(new PermissionChecker(0));
    }

    /** The app registers no permission specs of its own, so the list stays as it is. */
    public static void addOtherHandlers(List list) {
    }
}
