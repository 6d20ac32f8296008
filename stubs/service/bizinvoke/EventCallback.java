// Stand-in for EventCallback, a binder callback of the POS terminal's system services that the app's
// device.service.BizInvoker implements; it ships with the terminal and no registry serves it. Written from that
// caller in the shape of an AIDL interface, as plain Java: the methods the caller overrides, and
// a Stub base class for them.
package service.bizinvoke;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface EventCallback extends IInterface {
    void onEvent(String key, String message, byte[] data) throws RemoteException;

    void onStatusChanged(boolean status, String message) throws RemoteException;

    abstract class EventCallbackStub extends Binder implements EventCallback {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
