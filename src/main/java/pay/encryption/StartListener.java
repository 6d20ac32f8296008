/*
 * Callback run when the dispatcher handles a start event.
 */
package pay.encryption;

public interface StartListener {
    void onStarted();
}
