// Stand-in for IPhotographService, the binder interface of the POS terminal's system service that the app's
// device.service.PhotographImp binds to; it ships with the terminal and no registry serves it. Written from that
// caller in the shape of an AIDL interface, as plain Java: the called methods, and a Stub whose
// asInterface hands back a service object that lives in this process (one registered under
// DESCRIPTOR). This machine runs no such service, so any other binder gives null.
package photograph;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IPhotographService extends IInterface {
    void setLockState(boolean state) throws RemoteException;

    void setPowerState(boolean state) throws RemoteException;

    void setCallback(IPhotographCallback callback) throws RemoteException;

    abstract class Stub extends Binder implements IPhotographService {
        public static final String DESCRIPTOR = "photograph.IPhotographService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IPhotographService asInterface(IBinder binder) {
            IInterface local = binder == null ? null : binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof IPhotographService ? (IPhotographService) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
