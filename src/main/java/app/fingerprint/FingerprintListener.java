package app.fingerprint;

/**
 * Listener for asynchronous events emitted by the fingerprint device.  Each
 * method corresponds to a specific callback from the hardware and carries
 * relevant information such as template identifiers, status codes and raw
 * data.
 */
public interface FingerprintListener {

    void onStatus(int p1, int p2, int p3);
    /**
     * Callbacks run on whichever thread executed the command, usually the device's single executor
     * thread.
     */
    void onTemplateChanged(int p1, Object p2);
    void onTemplateRemoved(int p1);
    void onTemplate(int p1, byte[] p2);
    void onTemplateBytes(int p1, byte[] p2);
    void onCopy(int p1, byte[] p2);
}
