// Stand-in for WposInstallService, the binder interface of the POS terminal's system service that the app's
// device.service.WposInstallManagerImpl binds to; it ships with the terminal and no registry serves it. Written from that
// caller in the shape of an AIDL interface, as plain Java: the called methods, and a WposInstallServiceStub whose
// asInterface hands back a service object that lives in this process (one registered under
// DESCRIPTOR). This machine runs no such service, so any other binder gives null.
package device.install;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface WposInstallService extends IInterface {
    void install(String featureName, String feature, String vCode, InstallCallback callback) throws RemoteException;

    String getFeature() throws RemoteException;

    void setFeature(String feature) throws RemoteException;

    abstract class WposInstallServiceStub extends Binder implements WposInstallService {
        public static final String DESCRIPTOR = "device.install.WposInstallService";

        public WposInstallServiceStub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static WposInstallService asInterface(IBinder binder) {
            IInterface local = binder == null ? null : binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof WposInstallService ? (WposInstallService) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
