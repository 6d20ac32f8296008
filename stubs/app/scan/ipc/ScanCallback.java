// Stand-in for ScanCallback, a binder callback of the POS terminal's system services that the app's
// device.service.ScanManager implements; it ships with the terminal and no registry serves it. Written from that
// caller in the shape of an AIDL interface, as plain Java: the methods the caller overrides, and
// a Stub base class for them.
package app.scan.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface ScanCallback extends IInterface {
    void onResult(int type, String code) throws RemoteException;

    abstract class ScanCallbackStub extends Binder implements ScanCallback {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
