package checks;

/** Asks the system for permissions on behalf of the permission helper. */
public interface PermissionRequester {
}
