// Stand-in for IPsamService, the binder interface of the POS terminal's system service that the app's
// device.service.PsamManager binds to; it ships with the terminal and no registry serves it. Written from that
// caller in the shape of an AIDL interface, as plain Java: the called methods, and a Stub whose
// asInterface hands back a service object that lives in this process (one registered under
// DESCRIPTOR). This machine runs no such service, so any other binder gives null.
package app.sam.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import cn.weipass.service.sam.SamResult;

public interface IPsamService extends IInterface {
    void open(String pkgName) throws RemoteException;

    void close(String pkgName) throws RemoteException;

    void setBaund(String baud) throws RemoteException;

    SamResult exchangeApdu(byte[] apdu) throws RemoteException;

    void setSelectSlot(byte slot) throws RemoteException;

    abstract class PsamServiceStub extends Binder implements IPsamService {
        public static final String DESCRIPTOR = "app.sam.ipc.IPsamService";

        public PsamServiceStub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IPsamService asInterface(IBinder binder) {
            IInterface local = binder == null ? null : binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof IPsamService ? (IPsamService) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
