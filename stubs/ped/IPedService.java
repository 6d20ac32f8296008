// Stand-in for IPedService, the binder interface of the POS terminal's system service that the app's
// device.service.PedImp binds to; it ships with the terminal and no registry serves it. Written from that
// caller in the shape of an AIDL interface, as plain Java: the called methods, and a Stub whose
// asInterface hands back a service object that lives in this process (one registered under
// DESCRIPTOR). This machine runs no such service, so any other binder gives null.
package ped;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import cn.weipass.service.ped.PwdDlgConfig;

public interface IPedService extends IInterface {
    void showCustomPwdDialog(PwdDlgConfig config) throws RemoteException;

    byte[] getRandom(int len) throws RemoteException;

    byte[] getBytesValue(String key) throws RemoteException;

    boolean setBytesValue(String key, byte[] value) throws RemoteException;

    void showTPPwdDialog(String pan, int length, String algorithm, String appName, int accType, long timeout) throws RemoteException;

    boolean setStringValue(String key, String value) throws RemoteException;

    String getStringValue(String key) throws RemoteException;

    void setEventCallback(IPedEventCallback callback) throws RemoteException;

    byte[] getMac(byte keyNo, byte[] data, int mode) throws RemoteException;

    boolean writeKey(int keyType, int keyLen, int alg, int keyNo, int flag, byte[] key, int cvLen, byte[] cv) throws RemoteException;

    byte[] calcDES(byte flag, byte[] buffer, int len) throws RemoteException;

    boolean removeValue(String key) throws RemoteException;

    boolean erase() throws RemoteException;

    void setSupportbypass(byte flag) throws RemoteException;

    void setPwdDialogText(int index, CharSequence text) throws RemoteException;

    abstract class Stub extends Binder implements IPedService {
        public static final String DESCRIPTOR = "ped.IPedService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IPedService asInterface(IBinder binder) {
            IInterface local = binder == null ? null : binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof IPedService ? (IPedService) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
