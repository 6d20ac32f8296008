// Stand-in for IPhotographCallback, a binder callback of the POS terminal's system services that the app's
// device.service.PhotographImp implements; it ships with the terminal and no registry serves it. Written from that
// caller in the shape of an AIDL interface, as plain Java: the methods the caller overrides, and
// a Stub base class for them.
package photograph;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IPhotographCallback extends IInterface {
    void onResult(int resultCode, String filePath) throws RemoteException;

    abstract class Stub extends Binder implements IPhotographCallback {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
