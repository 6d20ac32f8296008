// Stand-in for IOperationService, the binder interface of the POS terminal's system service that the app's
// device.service.OperationManager binds to; it ships with the terminal and no registry serves it. Written from that
// caller in the shape of an AIDL interface, as plain Java: the called methods, and a Stub whose
// asInterface hands back a service object that lives in this process (one registered under
// DESCRIPTOR). This machine runs no such service, so any other binder gives null.
package device.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import cn.shellinfo.wall.remote.ParamMap;
import device.upgrade.IUpgradeCallback;

public interface IOperationService extends IInterface {
    ParamMap callSync(int operation, ParamMap params) throws RemoteException;

    void callAsync(int operation, ParamMap params, IResultCallback callback) throws RemoteException;

    String getDeviceInfo() throws RemoteException;

    boolean isDeviceInit() throws RemoteException;

    void setActivationCallback(IActivationCallback callback) throws RemoteException;

    void setStateCallback(IStateCallback callback) throws RemoteException;

    void setUpgradeCallback(IUpgradeCallback callback) throws RemoteException;

    abstract class Stub extends Binder implements IOperationService {
        public static final String DESCRIPTOR = "device.aidl.IOperationService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IOperationService asInterface(IBinder binder) {
            IInterface local = binder == null ? null : binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof IOperationService ? (IOperationService) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
