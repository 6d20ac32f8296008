// Stand-in for IInstallCallback, a binder callback of the POS terminal's system services that the app's
// device.service.InstallManagerImpl implements; it ships with the terminal and no registry serves it. Written from that
// caller in the shape of an AIDL interface, as plain Java: the methods the caller overrides, and
// a Stub base class for them.
package install;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IInstallCallback extends IInterface {
    void notifyResult(String pkgName, int resultCode) throws RemoteException;

    abstract class InstallCallbackStub extends Binder implements IInstallCallback {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
