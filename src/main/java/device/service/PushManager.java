/*
 * Screen lock and screen state client for the remote push service. Binder lookup goes through
 * WeiposManager, and each public call runs checkConnection, which rebinds a dead binder and
 * registers the shared PushCallback again if one existed. Screen on and off events arrive on
 * PushCallback and fan out to a listener list guarded by this object's monitor. Dispatch iterates
 * a snapshot, so listeners may register or unregister meanwhile. Each lock policy check gets its
 * own PushResultCallback, which asks the caller's ScreenLockCheck.
 */
package device.service;

import android.os.IBinder;
import android.os.RemoteException;

import app.push.PushCallbackStubBase;
import app.push.PushResultService;
import app.push.PushService;
import cn.shellinfo.wall.remote.ParamMap;
import cn.weipass.pos.sdk.execption.DeviceStatusException;
import device.api.ScreenLockController;
import device.service2.WeiposService;

import java.util.ArrayList;

public final class PushManager implements ScreenLockController {

    public static final String SERVICE_NAME = "service_push";

    public PushService pushService = null;

    /**
     * Guarded by synchronized (this); callbacks read it only through snapshotListeners.
     */
    public ArrayList <ScreenStateListener> listeners = new ArrayList <ScreenStateListener> ();

    /**
     * Registered with the service at most once per binder; null means no registration yet or that
     * re-registration failed.
     */
    public PushCallback pushCallback = null;

    public  WeiposManager deviceManager;

    public PushManager() throws DeviceStatusException {
        deviceManager = (WeiposManager)WeiposManager.getInstance();
        if (deviceManager.ensureConnected()){
            this.bindService();
        }
    }

    @Override
    public boolean verifyLockCode(String lockCode) {
        checkConnection();
        if (pushService != null){
            try {
                // A remote failure is reported and false is returned, the same result as when
                // unbound.
                return pushService.verifyCode(lockCode);
            } catch (RemoteException e) {
                e.printStackTrace();
                deviceManager.sendErrorMessage(e.getMessage());
            }
        }
        return false;
    }

    @Override
    public void destory() {
        if (pushService != null) {
            try {
                // The package name goes to verifyCode before the callback is unregistered.
                pushService.verifyCode(deviceManager.getPkgName());
                if (pushCallback != null){
                    pushService.unregisterCallback(pushCallback);
                    pushCallback = null;
                }
            } catch (RemoteException e) {
                e.printStackTrace();
                deviceManager.sendErrorMessage(e.getMessage());
            }finally {
                // Listeners are dropped even when the remote calls fail; the list is replaced
                // under the lock.
                synchronized (this) {
                    listeners.clear();
                    listeners = new ArrayList <ScreenStateListener> ();
                }
            }
        }
        pushService = null;
    }

    @Override
    public void applyLockPolicy(String policy, ScreenLockCheck callback) {
        // Without a callback nothing is sent, since the service's result would have nowhere to go.
        if (callback == null){
            return;
        }
        checkConnection();
        if (pushService != null){
            try {
                // A new result callback per call ties each policy request to its own
                // ScreenLockCheck.
                PushResultCallback cb = new PushResultCallback();
                cb.listener = callback;
                pushService.applyPolicy(policy, cb);
            } catch (RemoteException e) {
                e.printStackTrace();
                deviceManager.sendErrorMessage(e.getMessage());
            }
        }
    }

    @Override
    public void registerScreenListener(ScreenStateListener l) {
        if (l == null) {
            return;
        }
        checkConnection();
        if (pushService != null) {
            try {
                // The service callback is registered lazily for the first listener and shared by
                // later ones; the field is set only after registerCallback succeeds, so a failed
                // registration is retried next time.
                if (pushCallback == null) {
                    PushCallback cb = new PushCallback();
                    pushService.registerCallback(cb);
                    pushCallback = cb;
                }
                synchronized (this) {
                    // The listener is added only when the service is bound; while unbound it is
                    // ignored.
                    listeners.add(l);
                }
            } catch (RemoteException e) {
                e.printStackTrace();
                deviceManager.sendErrorMessage(e.getMessage());
            }
        }
    }

    @Override
    public boolean unregisterScreenListener(ScreenStateListener l) {
        checkConnection();
        if (pushService != null){
            try {
                synchronized (this) {
                    // Removes the first equal entry; false is returned when it is absent or when
                    // the service is unbound, even if the listener is in the list.
                    return listeners.remove(l);
                }
            } catch (Exception e) {
                e.printStackTrace();
                deviceManager.sendErrorMessage(e.getMessage());
            }
        }
        return false;
    }

    private void checkConnection(){
        if (!deviceManager.ensureConnected()){
            return;
        }
        if (pushService != null && pushService.asBinder().isBinderAlive()
                && pushService.asBinder().pingBinder()) {
            return;
        }
        pushService = null;
        this.bindService();
        if (pushService == null){
            deviceManager.logServiceNotFound(PushManager.class.getName());
        } else if (pushCallback != null) {
            try {
                pushService.registerCallback(pushCallback);
            } catch (RemoteException e) {
                e.printStackTrace();
                deviceManager.sendErrorMessage(e.getMessage());
                pushCallback = null;
            }
        }
    }

    /**
     * Copying under the lock lets callbacks iterate without holding it, so a listener can register
     * or unregister during dispatch without a concurrent modification.
     */
    private synchronized ArrayList <ScreenStateListener> snapshotListeners() {
        return new ArrayList <ScreenStateListener> (listeners);
    }

    private void bindService(){
        WeiposService s = deviceManager.getWeiposService();
        try {
            IBinder b = s.getService(SERVICE_NAME);
            if (b != null) {
                pushService = PushService.PushServiceStub.asInterface(b);
            } else {
                if (WeiposManager.isChineseLocale(deviceManager.getContext())) {
                    deviceManager.sendErrorMessage(String.format("不支持 %s能力！", "PushManager"));
                } else {
                    deviceManager.sendErrorMessage(String.format("Does not support the ability to %1$s !", "PushManager"));
                }
            }
        } catch (RemoteException e) {
            e.printStackTrace();
            deviceManager.sendErrorMessage(e.getMessage());
        }
    }

    /**
     * Called on Binder threads, so listeners run on those threads rather than the main thread.
     */
    public class PushCallback extends PushCallbackStubBase.PushCallbackStub{
        @Override
        public void onScreenOn() throws RemoteException {
            for (ScreenStateListener l : snapshotListeners()){
                if (l != null){
                    l.onScreenOn();
                }
            }
        }

        @Override
        public void onScreenOff() throws RemoteException {
            for (ScreenStateListener l : snapshotListeners()){
                if (l != null){
                    l.onScreenOff();
                }
            }
        }
    }

    public class PushResultCallback extends PushResultService.PushResultStub{
        public ScreenLockCheck listener;

        @Override
        public boolean onResult(ParamMap params) throws RemoteException {
            if (listener != null){
                // The caller's decision goes back to the service; with no listener the answer is
                // false.
                return listener.shouldLock(params);
            }
            return false;
        }
    }
}
