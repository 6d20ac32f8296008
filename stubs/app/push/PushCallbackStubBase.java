// Stand-in for PushCallbackStubBase, a binder callback of the POS terminal's system services that the app's
// device.service.PushManager implements; it ships with the terminal and no registry serves it. Written from that
// caller in the shape of an AIDL interface, as plain Java: the methods the caller overrides, and
// a Stub base class for them.
package app.push;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface PushCallbackStubBase extends IInterface {
    void onScreenOn() throws RemoteException;

    void onScreenOff() throws RemoteException;

    abstract class PushCallbackStub extends Binder implements PushCallbackStubBase {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
