package api;

/** What asks for permissions on a screen's behalf and receives the answers. */
public interface PermissionHost {
}
