package api;

import android.content.Context;

/**
 * Decides one kind of permission: which names it claims, its place in the order (higher first)
 * and whether the permission is held.
 */
public interface PermissionRule {
    boolean isSpecialPermission(String permission);

    int priority();

    boolean checkPermission(Context context, int flags, String permission);
}
