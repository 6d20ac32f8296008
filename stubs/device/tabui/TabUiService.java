// Stand-in for TabUiService, the binder interface of the POS terminal's system service that the app's
// device.service.TabUiManagerImpl binds to; it ships with the terminal and no registry serves it. Written from that
// caller in the shape of an AIDL interface, as plain Java: the called methods, and a TabUiServiceStub whose
// asInterface hands back a service object that lives in this process (one registered under
// DESCRIPTOR). This machine runs no such service, so any other binder gives null.
package device.tabui;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import java.util.List;

public interface TabUiService extends IInterface {
    boolean isAppEnabled(String packageName) throws RemoteException;

    List<String> getAppCustomSet() throws RemoteException;

    boolean isAppAllowed(String packageName) throws RemoteException;

    abstract class TabUiServiceStub extends Binder implements TabUiService {
        public static final String DESCRIPTOR = "device.tabui.TabUiService";

        public TabUiServiceStub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static TabUiService asInterface(IBinder binder) {
            IInterface local = binder == null ? null : binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof TabUiService ? (TabUiService) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
