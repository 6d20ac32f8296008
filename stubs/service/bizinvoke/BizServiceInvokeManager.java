// Stand-in for BizServiceInvokeManager, the binder interface of the POS terminal's system service that the app's
// device.service.BizInvoker and BizServiceProvider binds to; it ships with the terminal and no registry serves it. Written from that
// caller in the shape of an AIDL interface, as plain Java: the called methods, and a Stub whose
// asInterface hands back a service object that lives in this process (one registered under
// DESCRIPTOR). This machine runs no such service, so any other binder gives null.
package service.bizinvoke;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import cn.weipass.service.bizInvoke.RequestInvoke;
import cn.weipass.service.bizInvoke.RequestResult;

public interface BizServiceInvokeManager extends IInterface {
    void addEventCallback(String pkgName, EventCallback callback) throws RemoteException;

    boolean checkPermission(String name, String action) throws RemoteException;

    RequestResult invokeRequest(RequestInvoke request) throws RemoteException;

    void reportEvent(String pkgName, String type, String event) throws RemoteException;

    int sendData(String name, byte[] data) throws RemoteException;

    abstract class BizServiceInvokeManagerStub extends Binder implements BizServiceInvokeManager {
        public static final String DESCRIPTOR = "service.bizinvoke.BizServiceInvokeManager";

        public BizServiceInvokeManagerStub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static BizServiceInvokeManager asInterface(IBinder binder) {
            IInterface local = binder == null ? null : binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof BizServiceInvokeManager ? (BizServiceInvokeManager) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
