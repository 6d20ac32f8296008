// Stand-in for IInstallService, the binder interface of the POS terminal's system service that the app's
// device.service.InstallManagerImpl binds to; it ships with the terminal and no registry serves it. Written from that
// caller in the shape of an AIDL interface, as plain Java: the called methods, and a Stub whose
// asInterface hands back a service object that lives in this process (one registered under
// DESCRIPTOR). This machine runs no such service, so any other binder gives null.
package install;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import java.util.List;

public interface IInstallService extends IInterface {
    void installApk(String apkFilePath) throws RemoteException;

    void installApkList(List<String> apkFilePaths) throws RemoteException;

    boolean isPackageInstalled(String packageName) throws RemoteException;

    void uninstallPackage(String packageName) throws RemoteException;

    void uninstallPackages(List<String> packageNames) throws RemoteException;

    void setInstallCallback(IInstallCallback callback) throws RemoteException;

    abstract class InstallServiceStub extends Binder implements IInstallService {
        public static final String DESCRIPTOR = "install.IInstallService";

        public InstallServiceStub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IInstallService asInterface(IBinder binder) {
            IInterface local = binder == null ? null : binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof IInstallService ? (IInstallService) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
