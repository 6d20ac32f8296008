// Stand-in for CallbackBase, a binder callback of the POS terminal's system services that the app's
// device.service.NetworkAddressManager implements; it ships with the terminal and no registry serves it. Written from that
// caller in the shape of an AIDL interface, as plain Java: the methods the caller overrides, and
// a Stub base class for them.
package device.netaddress;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface CallbackBase extends IInterface {
    void onFailure() throws RemoteException;

    void onSuccess() throws RemoteException;

    abstract class Stub extends Binder implements CallbackBase {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
