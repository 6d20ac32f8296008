// Stand-in for BlueBoxService, the binder interface of the POS terminal's system service that the app's
// device.service.BlueBoxManagerImp binds to; it ships with the terminal and no registry serves it. Written from that
// caller in the shape of an AIDL interface, as plain Java: the called methods, and a BlueBoxServiceStub whose
// asInterface hands back a service object that lives in this process (one registered under
// DESCRIPTOR). This machine runs no such service, so any other binder gives null.
package device.bluebox.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface BlueBoxService extends IInterface {
    int Q(String value) throws RemoteException;

    String getSn() throws RemoteException;

    int open() throws RemoteException;

    void setOnInitListener(IInterface listener) throws RemoteException;

    abstract class BlueBoxServiceStub extends Binder implements BlueBoxService {
        public static final String DESCRIPTOR = "device.bluebox.aidl.BlueBoxService";

        public BlueBoxServiceStub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static BlueBoxService asInterface(IBinder binder) {
            IInterface local = binder == null ? null : binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof BlueBoxService ? (BlueBoxService) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
