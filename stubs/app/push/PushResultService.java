// Stand-in for PushResultService, a binder callback of the POS terminal's system services that the app's
// device.service.PushManager implements; it ships with the terminal and no registry serves it. Written from that
// caller in the shape of an AIDL interface, as plain Java: the methods the caller overrides, and
// a Stub base class for them.
package app.push;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import cn.shellinfo.wall.remote.ParamMap;

public interface PushResultService extends IInterface {
    boolean onResult(ParamMap params) throws RemoteException;

    abstract class PushResultStub extends Binder implements PushResultService {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
