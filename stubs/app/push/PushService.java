// Stand-in for PushService, the binder interface of the POS terminal's system service that the app's
// device.service.PushManager binds to; it ships with the terminal and no registry serves it. Written from that
// caller in the shape of an AIDL interface, as plain Java: the called methods, and a Stub whose
// asInterface hands back a service object that lives in this process (one registered under
// DESCRIPTOR). This machine runs no such service, so any other binder gives null.
package app.push;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface PushService extends IInterface {
    boolean verifyCode(String code) throws RemoteException;

    void registerCallback(PushCallbackStubBase callback) throws RemoteException;

    void unregisterCallback(PushCallbackStubBase callback) throws RemoteException;

    void applyPolicy(String policy, PushResultService callback) throws RemoteException;

    abstract class PushServiceStub extends Binder implements PushService {
        public static final String DESCRIPTOR = "app.push.PushService";

        public PushServiceStub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static PushService asInterface(IBinder binder) {
            IInterface local = binder == null ? null : binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof PushService ? (PushService) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
