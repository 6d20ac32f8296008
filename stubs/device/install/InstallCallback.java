// Stand-in for InstallCallback, a binder callback of the POS terminal's system services that the app's
// device.service.WposInstallManagerImpl implements; it ships with the terminal and no registry serves it. Written from that
// caller in the shape of an AIDL interface, as plain Java: the methods the caller overrides, and
// a InstallCallbackStub base class for them.
package device.install;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface InstallCallback extends IInterface {
    void onInstalling(String packageName, String vCode, String msg) throws RemoteException;

    void onInstallResult(String packageName, int retCode, String vCode, String msg) throws RemoteException;

    int getRetCode() throws RemoteException;

    abstract class InstallCallbackStub extends Binder implements InstallCallback {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
