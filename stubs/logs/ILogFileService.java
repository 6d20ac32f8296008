// Stand-in for ILogFileService, the binder interface of the POS terminal's system service that the app's
// device.service.LogManagerImpl binds to; it ships with the terminal and no registry serves it. Written from that
// caller in the shape of an AIDL interface, as plain Java: the called methods, and a Stub whose
// asInterface hands back a service object that lives in this process (one registered under
// DESCRIPTOR). This machine runs no such service, so any other binder gives null.
package logs;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import java.util.List;

public interface ILogFileService extends IInterface {
    List<String> getZipLogFileNames() throws RemoteException;

    void zipLogCached() throws RemoteException;

    void zipLogFileAndDelOrg(String name) throws RemoteException;

    abstract class LogFileServiceStub extends Binder implements ILogFileService {
        public static final String DESCRIPTOR = "logs.ILogFileService";

        public LogFileServiceStub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static ILogFileService asInterface(IBinder binder) {
            IInterface local = binder == null ? null : binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof ILogFileService ? (ILogFileService) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
