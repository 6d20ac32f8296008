// Stand-in for ILogService, the binder interface of the POS terminal's system service that the app's
// device.service.LogManagerImpl binds to; it ships with the terminal and no registry serves it. Written from that
// caller in the shape of an AIDL interface, as plain Java: the called methods, and a Stub whose
// asInterface hands back a service object that lives in this process (one registered under
// DESCRIPTOR). This machine runs no such service, so any other binder gives null.
package logs;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface ILogService extends IInterface {
    IBinder getZipLogBinder(String key) throws RemoteException;

    void d(String tag, String msg) throws RemoteException;

    void e(String tag, String msg) throws RemoteException;

    void i(String tag, String msg) throws RemoteException;

    void v(String tag, String msg) throws RemoteException;

    void w(String tag, String msg) throws RemoteException;

    abstract class LogServiceStub extends Binder implements ILogService {
        public static final String DESCRIPTOR = "logs.ILogService";

        public LogServiceStub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static ILogService asInterface(IBinder binder) {
            IInterface local = binder == null ? null : binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof ILogService ? (ILogService) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
