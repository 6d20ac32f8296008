/*
 * Callback run when the dispatcher handles a begin event.
 */
package pay.encryption;

public interface BeginListener {
    void onBegin();
}
