// Stand-in for IPedEventCallback, a binder callback of the POS terminal's system services that the app's
// device.service.PedImp implements; it ships with the terminal and no registry serves it. Written from that
// caller in the shape of an AIDL interface, as plain Java: the methods the caller overrides, and
// a Stub base class for them.
package ped;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IPedEventCallback extends IInterface {
    void onStatus(int type, int status) throws RemoteException;

    void onData(byte[] data) throws RemoteException;

    abstract class Stub extends Binder implements IPedEventCallback {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
