package listeners;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import auth.BackupCallback;

/**
 * The screens and services that follow the Drive backups (BackupService); gdrive.BackupController
 * passes each backup's progress on to them.
 */
public final class BackupListeners {
    public static final BackupListeners instance = new BackupListeners();

    public final Set<BackupCallback> callbacks = new CopyOnWriteArraySet<>();

    public final void register(BackupCallback callback) {
        if (callback != null) {
            callbacks.add(callback);
        }
    }

    public final void unregister(BackupCallback callback) {
        callbacks.remove(callback);
    }
}
