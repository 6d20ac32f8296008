// Stand-in for IUpgradeCallback, a binder callback of the POS terminal's system services that the app's
// device.service.OperationManager implements; it ships with the terminal and no registry serves it. Written from that
// caller in the shape of an AIDL interface, as plain Java: the methods the caller overrides, and
// a Stub base class for them.
package device.upgrade;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import cn.shellinfo.wall.remote.ParamMap;

public interface IUpgradeCallback extends IInterface {
    void onUpgradeResult(int type, ParamMap map) throws RemoteException;

    void onUpgradeState(int type, String code) throws RemoteException;

    abstract class Stub extends Binder implements IUpgradeCallback {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
