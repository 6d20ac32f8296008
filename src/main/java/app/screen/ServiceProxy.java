/*
 * Implements SubScreenService by forwarding each method to the remote dual-screen interface held
 * in a shared singleton. ServiceConnector sets and clears that interface through onBinderConnected
 * and onBinderDisconnected. Every method wraps its call in a RemoteCall, whose execute() checks
 * the binder first and turns failures into ResultCodes values. A successful remote result is
 * returned unchanged.
 */
package app.screen;

import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import java.util.List;

import app.dualscreen.IDualScreenService;

public class ServiceProxy implements SubScreenService {
    public static final String tag = "e";
    public static final ServiceProxy instance = new ServiceProxy();
    /**
     * Null until a binder connects, and set back to null on disconnect; every call reads it at
     * execution time.
     */
    public IDualScreenService service;

    public static ServiceProxy getInstance() {
        return instance;
    }

    public IDualScreenService getService() {
        return service;
    }


    @Override
    public int setSubScreenKeepScreenOn(final boolean isOn) {
        // Parameters are final so the anonymous RemoteCall can capture them. For example,
        // setSubScreenKeepScreenOn(true) while unbound returns errorServiceDown (65281) without
        // any remote call.
        return new RemoteCall() {
            @Override
            public int invokeRemote() throws RemoteException {
                return getService().setSubScreenKeepScreenOn(isOn);
            }
        }.execute();
    }

    @Override
    public int setPackageList(final List<String> list) {
        return new RemoteCall() {
            @Override
            public int invokeRemote() throws RemoteException {
                return getService().setPackageList(list);
            }
        }.execute();
    }

    @Override
    public int addPackage(final String packageName) {
        return new RemoteCall() {
            @Override
            public int invokeRemote() throws RemoteException {
                return getService().addPackage(packageName);
            }
        }.execute();
    }

    @Override
    public int setSubScreenTouchable(final boolean value) {
        return new RemoteCall() {
            @Override
            public int invokeRemote() throws RemoteException {
                return getService().setSubScreenTouchable(value);
            }
        }.execute();
    }

    @Override
    public int sendCommand(final String cmdCode, final byte[] data) {

        // The command code and byte array go to the remote side as given; any validation happens
        // on the other end.
        return new RemoteCall() {
            @Override
            public int invokeRemote() throws RemoteException {
                return getService().sendCommand(cmdCode, data);
            }
        }.execute();
    }

    @Override
    public int sendCommandWithArgs(final String cmdCode, final String args, final byte[] data) {
        return new RemoteCall() {
            @Override
            public int invokeRemote() throws RemoteException {
                return getService().sendCommandWithArgs(cmdCode, args, data);
            }
        }.execute();
    }

    @Override
    public int setSubScreenFocus(final boolean value) {

        return new RemoteCall() {
            @Override
            public int invokeRemote() throws RemoteException {
                return getService().setSubScreenFocus(value);
            }
        }.execute();
    }

    @Override
    public int registerListener(String cmdCode, DataCallback callback) {
        // Uses a named RemoteCall subclass so the listener stub is created only once the binder
        // check has passed.
        return new RegisterListenerCall(this, cmdCode, callback).execute();
    }

    @Override
    public int setSubScreenBrightness(final int value) {
        return new RemoteCall() {
            @Override
            public int invokeRemote() throws RemoteException {
                return getService().setSubScreenBrightness(value);
            }
        }.execute();
    }

    public void onBinderConnected(IBinder binder) {
        // Wraps the raw binder in the generated interface; calling this again replaces the
        // previous interface.
        service = IDualScreenService.Stub.asInterface(binder);
    }

    @Override
    public int isPackageAllowed(final String packageName) {
        return new RemoteCall() {
            @Override
            public int invokeRemote() throws RemoteException {
                return getService().isPackageAllowed(packageName);
            }
        }.execute();
    }

    public void onBinderDisconnected() {
        // After this, every method returns errorServiceDown until a binder connects again.
        service = null;
    }

    @Override
    public int getCurrentMode() {

        return new RemoteCall() {
            @Override
            public int invokeRemote() throws RemoteException {
                return getService().getCurrentMode();
            }
        }.execute();
    }

    @Override
    public int getSubScreenBrightness() {
        return new RemoteCall() {
            @Override
            public int invokeRemote() throws RemoteException {
                return getService().getSubScreenBrightness();
            }
        }.execute();
    }

    @Override
    public int getSubScreenButtonEnable() {
        return new RemoteCall() {
            @Override
            public int invokeRemote() throws RemoteException {
                return getService().getSubScreenButtonEnable();
            }
        }.execute();
    }

    @Override
    public int getSubScreenFocus() {
        return new RemoteCall() {
            @Override
            public int invokeRemote() throws RemoteException {
                return getService().getSubScreenFocus();
            }
        }.execute();
    }

    @Override
    public int getSubScreenKeepScreenOn() {
        return new RemoteCall() {
            @Override
            public int invokeRemote() throws RemoteException {
                return getService().getSubScreenKeepScreenOn();
            }
        }.execute();
    }

    @Override
    public int getSubScreenTouchable() {
        return new RemoteCall() {
            @Override
            public int invokeRemote() throws RemoteException {
                return getService().getSubScreenTouchable();
            }
        }.execute();
    }

    @Override
    public int removePackage(final String packageName) {
        return new RemoteCall() {
            @Override
            public int invokeRemote() throws RemoteException {
                return getService().removePackage(packageName);
            }
        }.execute();
    }

    @Override
    public int setSubScreenButtonEnable(final boolean isEnable) {
        return new RemoteCall() {
            @Override
            public int invokeRemote() throws RemoteException {
                return getService().setSubScreenButtonEnable(isEnable);
            }
        }.execute();
    }

    @Override
    public int setOwnerToken(final IBinder owner) {
        // The owner binder is passed unchanged to the remote service.
        return new RemoteCall() {

            @Override
            public int invokeRemote() throws RemoteException {
                return getService().setOwnerToken(owner);
            }
        }.execute();
    }

    @Override
    public int startOnSubScreen(final Intent intent) {
        // The intent is sent to the remote service, which decides how to launch it on the
        // sub-screen.
        return new RemoteCall() {
            @Override
            public int invokeRemote() throws RemoteException {
                return getService().startOnSubScreen(intent);
            }
        }.execute();
    }

    /**
     * An inner class, so each call reads the enclosing proxy's current service.
     */
    public abstract class RemoteCall {
        /**
         * Runs the remote call if the service binder is alive.
         *
         * @return the remote result, {@link ResultCodes#errorRemote} if the call threw a
         * RemoteException, or {@link ResultCodes#errorServiceDown} if the service is not available
         */
        public final int execute() {
            // The binder can still die between this check and the call; the RemoteException raised
            // then is caught below. Unchecked exceptions from invokeRemote are not caught.
            if (null == getService() || !getService().asBinder().isBinderAlive()) {
                Log.e(tag, "/// InvokeWrapper | dsmService is down!!!");
                return ResultCodes.errorServiceDown;
            }
            try {
                return invokeRemote();
            } catch (RemoteException e) {
                e.printStackTrace();
                return ResultCodes.errorRemote;
            }
        }

        /**
         * Performs the actual remote call; it runs only after the liveness check passes.
         */
        public abstract int invokeRemote() throws RemoteException;


    }
}
