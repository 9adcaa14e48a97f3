package impl;

import checks.PermissionRequester;

/** The requester the permission helper falls back on: the system's own request dialog. */
public final class DefaultPermissionRequester implements PermissionRequester {
}
