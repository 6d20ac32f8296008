// Stand-in for DockPictureService, the binder interface of the POS terminal's system service that the app's
// device.service.DockPictureManagerImpl binds to; it ships with the terminal and no registry serves it. Written from that
// caller in the shape of an AIDL interface, as plain Java: the called methods, and a DockPictureServiceStub whose
// asInterface hands back a service object that lives in this process (one registered under
// DESCRIPTOR). This machine runs no such service, so any other binder gives null.
package device.picture;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface DockPictureService extends IInterface {
    int validateParam(String param) throws RemoteException;

    abstract class DockPictureServiceStub extends Binder implements DockPictureService {
        public static final String DESCRIPTOR = "device.picture.DockPictureService";

        public DockPictureServiceStub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static DockPictureService asInterface(IBinder binder) {
            IInterface local = binder == null ? null : binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof DockPictureService ? (DockPictureService) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
