// Stand-in for INetworkAddress, the binder interface of the POS terminal's system service that the app's
// device.service.NetworkAddressManager binds to; it ships with the terminal and no registry serves it. Written from that
// caller in the shape of an AIDL interface, as plain Java: the called methods, and a Stub whose
// asInterface hands back a service object that lives in this process (one registered under
// DESCRIPTOR). This machine runs no such service, so any other binder gives null.
package device.netaddress;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface INetworkAddress extends IInterface {
    void registerCallback(CallbackBase callback) throws RemoteException;

    void unregisterCallback(CallbackBase callback) throws RemoteException;

    boolean getAccStatus() throws RemoteException;

    abstract class Stub extends Binder implements INetworkAddress {
        public static final String DESCRIPTOR = "device.netaddress.INetworkAddress";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static INetworkAddress asInterface(IBinder binder) {
            IInterface local = binder == null ? null : binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof INetworkAddress ? (INetworkAddress) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
