// Stand-in for ScanService, the binder interface of the POS terminal's system service that the app's
// device.service.ScanManager binds to; it ships with the terminal and no registry serves it. Written from that
// caller in the shape of an AIDL interface, as plain Java: the called methods, and a Stub whose
// asInterface hands back a service object that lives in this process (one registered under
// DESCRIPTOR). This machine runs no such service, so any other binder gives null.
package app.scan.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import cn.weipass.service.scan.ScanRuleBean;

public interface ScanService extends IInterface {
    void scanWithRules(int timeout, ScanRuleBean[] rules, ScanCallback callback) throws RemoteException;

    void startScan(int timeout, ScanCallback callback) throws RemoteException;

    void stopScan() throws RemoteException;

    void registerCallback(ScanCallback callback) throws RemoteException;

    boolean isScanning() throws RemoteException;

    void close() throws RemoteException;

    void processFrame(byte[] data, int width, int height) throws RemoteException;

    void setOnResultListener(ScanCallback callback) throws RemoteException;

    void reset() throws RemoteException;

    abstract class ScanServiceStub extends Binder implements ScanService {
        public static final String DESCRIPTOR = "app.scan.ipc.ScanService";

        public ScanServiceStub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static ScanService asInterface(IBinder binder) {
            IInterface local = binder == null ? null : binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof ScanService ? (ScanService) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
