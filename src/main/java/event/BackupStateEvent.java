package event;

/**
 * Posted when the backup state of the open document should be checked again: the page grid
 * refreshes its backup icon and starts the sign-in for a backup.
 */
public final class BackupStateEvent {
}
