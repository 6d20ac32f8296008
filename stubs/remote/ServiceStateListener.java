// Stand-in for the connection listener of the UnionPay TSM service that the app's
// pay.encryption.StateListenerAdapter implements; the TSM add-on is not served by any registry.
package remote;

public interface ServiceStateListener {
    void onStarted();

    void onStopped();
}
