package listener;

/** Called by the processing dialog when the user cancels it. */
public interface ProcessingListener {
    void call();
}
