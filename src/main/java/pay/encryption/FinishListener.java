/*
 * Callback run on a finish event, before the controller is reset.
 */
package pay.encryption;

public interface FinishListener {
    void onFinished();
}
