// Stand-in for IPiccService, the binder interface of the POS terminal's system service that the app's
// device.service.PiccImp binds to; it ships with the terminal and no registry serves it. Written from that
// caller in the shape of an AIDL interface, as plain Java: the called methods, and a Stub whose
// asInterface hands back a service object that lives in this process (one registered under
// DESCRIPTOR). This machine runs no such service, so any other binder gives null.
package picc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IPiccService extends IInterface {
    void setPiccCallback(IPiccCallback callback) throws RemoteException;

    void powerOnPicc() throws RemoteException;

    void powerOffPicc() throws RemoteException;

    byte[] readCardBlock(int len, int[] tagId) throws RemoteException;

    int authenticateBlock(int keyType, byte[] key, int[] tagId) throws RemoteException;

    boolean isCardExist() throws RemoteException;

    int transmitApdu(int len, byte[] apdu) throws RemoteException;

    boolean waitForCard(long timeout) throws RemoteException;

    abstract class Stub extends Binder implements IPiccService {
        public static final String DESCRIPTOR = "picc.IPiccService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IPiccService asInterface(IBinder binder) {
            IInterface local = binder == null ? null : binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof IPiccService ? (IPiccService) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
