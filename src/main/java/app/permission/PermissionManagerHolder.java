/*
 * Holds the single static LoadingHelper that the request builder and the dispatchers read.
 */
package app.permission;

public abstract class PermissionManagerHolder {

   public static final LoadingHelper manager = new LoadingHelper();
}
