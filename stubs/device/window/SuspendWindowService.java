// Stand-in for SuspendWindowService, the binder interface of the POS terminal's system service that the app's
// device.service.WeiposManager binds to; it ships with the terminal and no registry serves it. Written from that
// caller in the shape of an AIDL interface, as plain Java: the called methods, and a Stub whose
// asInterface hands back a service object that lives in this process (one registered under
// DESCRIPTOR). This machine runs no such service, so any other binder gives null.
package device.window;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface SuspendWindowService extends IInterface {
    void setSuspendViewVisibility(boolean visible) throws RemoteException;

    abstract class Stub extends Binder implements SuspendWindowService {
        public static final String DESCRIPTOR = "device.window.SuspendWindowService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static SuspendWindowService asInterface(IBinder binder) {
            IInterface local = binder == null ? null : binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof SuspendWindowService ? (SuspendWindowService) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
