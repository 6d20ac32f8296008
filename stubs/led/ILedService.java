// Stand-in for ILedService, the binder interface of the POS terminal's system service that the app's
// device.service.LedManagerImpl binds to; it ships with the terminal and no registry serves it. Written from that
// caller in the shape of an AIDL interface, as plain Java: the called methods, and a Stub whose
// asInterface hands back a service object that lives in this process (one registered under
// DESCRIPTOR). This machine runs no such service, so any other binder gives null.
package led;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface ILedService extends IInterface {
    void setKeyEnabled(int index, boolean enabled) throws RemoteException;

    boolean verifyKey(int index, int keyboardType, int flag) throws RemoteException;

    abstract class LedServiceStub extends Binder implements ILedService {
        public static final String DESCRIPTOR = "led.ILedService";

        public LedServiceStub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static ILedService asInterface(IBinder binder) {
            IInterface local = binder == null ? null : binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof ILedService ? (ILedService) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
