// Stand-in for IDataListener, the binder callback of the dual-screen terminal's system service that
// the app's app.screen.ListenerStub implements; it ships with the terminal and no registry serves it.
// Written from that caller in the shape of an AIDL interface, as plain Java: the method the caller
// overrides, and a Stub base class for it.
package app.dualscreen;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IDataListener extends IInterface {
    void onDataReceived(byte[] data) throws RemoteException;

    abstract class Stub extends Binder implements IDataListener {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
