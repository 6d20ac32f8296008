// Stand-in for BizProviderService, the binder interface of the POS terminal's system service that the app's
// device.service.BizProviderManager binds to; it ships with the terminal and no registry serves it. Written from that
// caller in the shape of an AIDL interface, as plain Java: the called methods, and a BizProviderServiceStub whose
// asInterface hands back a service object that lives in this process (one registered under
// DESCRIPTOR). This machine runs no such service, so any other binder gives null.
package device.bizprovider.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import java.util.Map;

public interface BizProviderService extends IInterface {
    void register(String pkgName, BizProviderCallback callback) throws RemoteException;

    void unregister(String pkgName) throws RemoteException;

    void invokeService(int address, String name, Map<String, String> param, String pkgName, String url) throws RemoteException;

    void cancelInvoke(String pkgName, int invokeId) throws RemoteException;

    abstract class BizProviderServiceStub extends Binder implements BizProviderService {
        public static final String DESCRIPTOR = "device.bizprovider.aidl.BizProviderService";

        public BizProviderServiceStub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static BizProviderService asInterface(IBinder binder) {
            IInterface local = binder == null ? null : binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof BizProviderService ? (BizProviderService) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
