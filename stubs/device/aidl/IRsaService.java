// Stand-in for IRsaService, the binder interface of the POS terminal's system service that the app's
// device.service.RsaServiceClient binds to; it ships with the terminal and no registry serves it. Written from that
// caller in the shape of an AIDL interface, as plain Java: the called methods, and a RsaServiceStub whose
// asInterface hands back a service object that lives in this process (one registered under
// DESCRIPTOR). This machine runs no such service, so any other binder gives null.
package device.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IRsaService extends IInterface {
    byte[] decryptData(byte[] data) throws RemoteException;

    byte[] digestData(byte[] data) throws RemoteException;

    boolean verifyData(byte[] data, byte[] digest) throws RemoteException;

    byte[] getKeyBlock(int blockNum) throws RemoteException;

    byte[] getPublicKey() throws RemoteException;

    abstract class RsaServiceStub extends Binder implements IRsaService {
        public static final String DESCRIPTOR = "device.aidl.IRsaService";

        public RsaServiceStub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IRsaService asInterface(IBinder binder) {
            IInterface local = binder == null ? null : binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof IRsaService ? (IRsaService) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
