/*
 * Receives data pushed by the remote dual-screen service and passes each byte array to the app's
 * DataCallback; incoming calls arrive on a binder thread, not the main thread.
 */
package app.screen;

import android.os.RemoteException;

import app.dualscreen.IDataListener;

public class ListenerStub extends IDataListener.Stub {
    /**
     * The registration call that created this stub, kept so the stub stays tied to its
     * registration.
     */
    public final RegisterListenerCall owner;
    public final SubScreenService.DataCallback callback;

    public ListenerStub(RegisterListenerCall owner, SubScreenService.DataCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onDataReceived(byte[] data) throws RemoteException {
        // With a null callback the received bytes are silently dropped.
        if (null != callback) {
            callback.onDataReceived(data);
        }
    }
}
