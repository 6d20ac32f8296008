// Stand-in for IMiniLight, the binder interface of the POS terminal's system service that the app's
// device.service.MiniLightManager binds to; it ships with the terminal and no registry serves it. Written from that
// caller in the shape of an AIDL interface, as plain Java: the called methods, and a Stub whose
// asInterface hands back a service object that lives in this process (one registered under
// DESCRIPTOR). This machine runs no such service, so any other binder gives null.
package device.minilight;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IMiniLight extends IInterface {
    void blinkLed() throws RemoteException;

    int getRedStutas() throws RemoteException;

    int getWhiteStutas() throws RemoteException;

    void turnOnWhite() throws RemoteException;

    void turnOnRed() throws RemoteException;

    void turnOffAll() throws RemoteException;

    void setRedStutas(int flag) throws RemoteException;

    void setWhiteStutas(int flag) throws RemoteException;

    abstract class Stub extends Binder implements IMiniLight {
        public static final String DESCRIPTOR = "device.minilight.IMiniLight";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IMiniLight asInterface(IBinder binder) {
            IInterface local = binder == null ? null : binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof IMiniLight ? (IMiniLight) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
