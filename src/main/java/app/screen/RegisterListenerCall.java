/*
 * One remote call that registers a listener under a name, created by ServiceProxy.registerListener
 * and run through the inherited execute(), which checks the binder first.
 */
package app.screen;

import android.os.RemoteException;

public class RegisterListenerCall extends ServiceProxy.RemoteCall {
    public final ServiceProxy proxy;
    public final String name;
    public final SubScreenService.DataCallback callback;

    public RegisterListenerCall(ServiceProxy proxy, String name, SubScreenService.DataCallback callback) {
        // RemoteCall is an inner class of ServiceProxy, so the enclosing proxy instance must be
        // supplied explicitly here before the fields are set.
        proxy.super();
        this.proxy = proxy;
        this.name = name;
        this.callback = callback;
    }

    @Override
    public int invokeRemote() throws RemoteException {
        // Each execution wraps the callback in a new ListenerStub, so registering twice sends two
        // distinct stubs.
        return proxy.getService().registerListener(name, new ListenerStub(this, callback));
    }
}
