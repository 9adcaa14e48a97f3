/*
 * Exposes one shared TypedHolder built through its BackupErrorHandler constructor, so it has kind
 * 0, a fresh lock and two empty copy-on-write sets.
 */
package app.listeners;

import backup.BackupErrorHandler;

public abstract class NullHandlerHolder {
    public static final TypedHolder EMPTY = new TypedHolder((BackupErrorHandler) null);
}
