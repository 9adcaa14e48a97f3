package callbacks;

/**
 * Progress of the Drive tasks (backup, delete), keyed by task id (the scanner id as text).
 */
public interface TaskListener {
    void onStart(String taskId);

    /** The tasks have ended and some of them failed; taskId is the last one reported. */
    void onUpdate(String taskId);

    void onFailure(String taskId, Exception exception);

    void onComplete(Boolean result, String taskId);
}
