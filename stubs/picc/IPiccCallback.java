// Stand-in for IPiccCallback, a binder callback of the POS terminal's system services that the app's
// device.service.PiccImp implements; it ships with the terminal and no registry serves it. Written from that
// caller in the shape of an AIDL interface, as plain Java: the methods the caller overrides, and
// a Stub base class for them.
package picc;

import android.nfc.Tag;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IPiccCallback extends IInterface {
    void onCardDetected(Tag card) throws RemoteException;

    abstract class Stub extends Binder implements IPiccCallback {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
