/*
 * Callback that receives one boolean result from an asynchronous operation.
 */
package gdrive;

public interface BooleanCallback {
    void onResult(boolean result);
}
