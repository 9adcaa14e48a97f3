package spec;

import api.PermissionCallback;

/**
 * Serves one special permission its own way instead of through the system request dialog; the
 * permission helper asks each spec whether it matches.
 */
public interface PermissionSpec {
    boolean matches(String permission);

    void request(PermissionCallback holder);
}
