// Stand-in for IEsamService, the binder interface of the POS terminal's system service that the app's
// device.service.EsamClient binds to; it ships with the terminal and no registry serves it. Written from that
// caller in the shape of an AIDL interface, as plain Java: the called methods, and a Stub whose
// asInterface hands back a service object that lives in this process (one registered under
// DESCRIPTOR). This machine runs no such service, so any other binder gives null.
package app.sam.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IEsamService extends IInterface {
    void open(String pkgName) throws RemoteException;

    void close(String pkgName) throws RemoteException;

    void reset() throws RemoteException;

    byte[] transceive(byte[] buffer) throws RemoteException;

    boolean verifyPin(String sn) throws RemoteException;

    boolean verifySignature(byte[] sign) throws RemoteException;

    void loadWebServerKey(byte[] key) throws RemoteException;

    String getDeviceSNCode() throws RemoteException;

    byte[] getReqWebServerParam() throws RemoteException;

    byte[] getSN() throws RemoteException;

    int getStoreType() throws RemoteException;

    byte[] getWebServerPublicKey() throws RemoteException;

    boolean isEnable() throws RemoteException;

    boolean isInit() throws RemoteException;

    abstract class EsamServiceStub extends Binder implements IEsamService {
        public static final String DESCRIPTOR = "app.sam.ipc.IEsamService";

        public EsamServiceStub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IEsamService asInterface(IBinder binder) {
            IInterface local = binder == null ? null : binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof IEsamService ? (IEsamService) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
