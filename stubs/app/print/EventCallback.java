// Stand-in for EventCallback, a binder callback of the POS terminal's system services that the app's
// device.service.BasePrinter2 implements; it ships with the terminal and no registry serves it. Written from that
// caller in the shape of an AIDL interface, as plain Java: the methods the caller overrides, and
// a Stub base class for them.
package app.print;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface EventCallback extends IInterface {
    void onEvent(int event, String msg) throws RemoteException;

    abstract class EventCallbackStub extends Binder implements EventCallback {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
