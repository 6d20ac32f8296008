// Stand-in for IGasCardService, the binder interface of the POS terminal's system service that the app's
// device.service.GasCardService binds to; it ships with the terminal and no registry serves it. Written from that
// caller in the shape of an AIDL interface, as plain Java: the called methods, and a Stub whose
// asInterface hands back a service object that lives in this process (one registered under
// DESCRIPTOR). This machine runs no such service, so any other binder gives null.
package gascard;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IGasCardService extends IInterface {
    int writeApdu(byte[] apdu) throws RemoteException;

    int readApdu(byte[] rbuf) throws RemoteException;

    int sendCommand(byte[] sbuf, int slen, byte[] rbuf) throws RemoteException;

    int close() throws RemoteException;

    int getStatus() throws RemoteException;

    int open() throws RemoteException;

    int setParam(int param, byte[] value) throws RemoteException;

    byte[] readData(int position, int length) throws RemoteException;

    abstract class GasCardServiceStub extends Binder implements IGasCardService {
        public static final String DESCRIPTOR = "gascard.IGasCardService";

        public GasCardServiceStub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IGasCardService asInterface(IBinder binder) {
            IInterface local = binder == null ? null : binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof IGasCardService ? (IGasCardService) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
