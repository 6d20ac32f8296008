// Stand-in for BeepService, the binder interface of the POS terminal's system service that the app's
// device.service.BeepManager binds to; it ships with the terminal and no registry serves it. Written from that
// caller in the shape of an AIDL interface, as plain Java: the called methods, and a BeepServiceStub whose
// asInterface hands back a service object that lives in this process (one registered under
// DESCRIPTOR). This machine runs no such service, so any other binder gives null.
package device.beep.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface BeepService extends IInterface {
    int turnOff() throws RemoteException;

    int turnOn(int value, int timeout) throws RemoteException;

    abstract class BeepServiceStub extends Binder implements BeepService {
        public static final String DESCRIPTOR = "device.beep.aidl.BeepService";

        public BeepServiceStub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static BeepService asInterface(IBinder binder) {
            IInterface local = binder == null ? null : binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof BeepService ? (BeepService) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
