// Stand-in for IDualScreenService, the binder interface of the dual-screen terminal's system service
// that the app's app.screen.ServiceProxy binds to; it ships with the terminal and no registry serves
// it. Written from that caller in the shape of an AIDL interface, as plain Java: the called methods,
// and a Stub whose asInterface hands back a service object that lives in this process (one registered
// under DESCRIPTOR). This machine runs no such service, so any other binder gives null.
package app.dualscreen;

import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

public interface IDualScreenService extends IInterface {
    int setSubScreenKeepScreenOn(boolean isOn) throws RemoteException;

    int setPackageList(List<String> list) throws RemoteException;

    int addPackage(String packageName) throws RemoteException;

    int removePackage(String packageName) throws RemoteException;

    int isPackageAllowed(String packageName) throws RemoteException;

    int setSubScreenTouchable(boolean value) throws RemoteException;

    int sendCommand(String cmdCode, byte[] data) throws RemoteException;

    int sendCommandWithArgs(String cmdCode, String args, byte[] data) throws RemoteException;

    int setSubScreenFocus(boolean value) throws RemoteException;

    int registerListener(String cmdCode, IDataListener listener) throws RemoteException;

    int setSubScreenBrightness(int value) throws RemoteException;

    int getCurrentMode() throws RemoteException;

    int getSubScreenBrightness() throws RemoteException;

    int getSubScreenButtonEnable() throws RemoteException;

    int getSubScreenFocus() throws RemoteException;

    int getSubScreenKeepScreenOn() throws RemoteException;

    int getSubScreenTouchable() throws RemoteException;

    int setSubScreenButtonEnable(boolean isEnable) throws RemoteException;

    int setOwnerToken(IBinder owner) throws RemoteException;

    int startOnSubScreen(Intent intent) throws RemoteException;

    abstract class Stub extends Binder implements IDualScreenService {
        public static final String DESCRIPTOR = "app.dualscreen.IDualScreenService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IDualScreenService asInterface(IBinder binder) {
            IInterface local = binder == null ? null : binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof IDualScreenService ? (IDualScreenService) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
