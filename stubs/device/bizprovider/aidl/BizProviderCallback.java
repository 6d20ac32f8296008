// Stand-in for BizProviderCallback, a binder callback of the POS terminal's system services that the app's
// device.service.BizProviderManager implements; it ships with the terminal and no registry serves it. Written from that
// caller in the shape of an AIDL interface, as plain Java: the methods the caller overrides, and
// a BizProviderCallbackStub base class for them.
package device.bizprovider.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import java.util.List;

public interface BizProviderCallback extends IInterface {
    void onResultList(List param, int code) throws RemoteException;

    void onError(String message) throws RemoteException;

    abstract class BizProviderCallbackStub extends Binder implements BizProviderCallback {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
