// Stand-in for ISdkLockService, the binder interface of the POS terminal's system service that the app's
// device.service.SdkLockManager binds to; it ships with the terminal and no registry serves it. Written from that
// caller in the shape of an AIDL interface, as plain Java: the called methods, and a SdkLockServiceStub whose
// asInterface hands back a service object that lives in this process (one registered under
// DESCRIPTOR). This machine runs no such service, so any other binder gives null.
package device.sdklock;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface ISdkLockService extends IInterface {
    void setTimeoutMillis(long millis) throws RemoteException;

    void startTimer() throws RemoteException;

    abstract class SdkLockServiceStub extends Binder implements ISdkLockService {
        public static final String DESCRIPTOR = "device.sdklock.ISdkLockService";

        public SdkLockServiceStub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static ISdkLockService asInterface(IBinder binder) {
            IInterface local = binder == null ? null : binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof ISdkLockService ? (ISdkLockService) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
