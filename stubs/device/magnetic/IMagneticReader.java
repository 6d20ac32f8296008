// Stand-in for IMagneticReader, the binder interface of the POS terminal's system service that the app's
// device.service.MagneticReaderImpl binds to; it ships with the terminal and no registry serves it. Written from that
// caller in the shape of an AIDL interface, as plain Java: the called methods, and a Stub whose
// asInterface hands back a service object that lives in this process (one registered under
// DESCRIPTOR). This machine runs no such service, so any other binder gives null.
package device.magnetic;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IMagneticReader extends IInterface {
    void register(String pkgName) throws RemoteException;

    void unregister(String pkgName) throws RemoteException;

    byte[] getRawTrackData() throws RemoteException;

    byte[] getRawCardData() throws RemoteException;

    byte[] getTrackData(byte ins) throws RemoteException;

    abstract class Stub extends Binder implements IMagneticReader {
        public static final String DESCRIPTOR = "device.magnetic.IMagneticReader";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IMagneticReader asInterface(IBinder binder) {
            IInterface local = binder == null ? null : binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof IMagneticReader ? (IMagneticReader) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
