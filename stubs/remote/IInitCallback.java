// Stand-in for IInitCallback, a binder callback of the POS terminal's system services that the app's
// device.api.PosDevice implements; it ships with the terminal and no registry serves it. Written from that
// caller in the shape of an AIDL interface, as plain Java: the methods the caller overrides, and
// a Stub base class for them.
package remote;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IInitCallback extends IInterface {
    void onInitResult(int code, String msg) throws RemoteException;

    abstract class Stub extends Binder implements IInitCallback {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
