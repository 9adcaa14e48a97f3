package callbacks;

import java.util.Collections;
import java.util.List;

/**
 * Result of a runtime permission request: onGranted with the permissions granted, onResult with
 * the ones denied and the ones denied for good ("don't ask again").
 */
public abstract class PermissionResultCallback {

    public abstract void onGranted(List<String> granted);

    public abstract void onResult(List<String> denied, List<String> deniedForever);

    public final void onDenied(List<String> denied, List<String> deniedForever) {
        onResult(denied, deniedForever);
    }

    /** All of permissions were denied without asking the user. */
    public final void onDenied(List<String> permissions) {
        onResult(permissions, Collections.<String>emptyList());
    }
}
