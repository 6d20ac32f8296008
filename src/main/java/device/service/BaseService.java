package device.service;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import android.util.Log;

import cn.weipass.pos.sdk.execption.DeviceStatusException;
import device.service2.WeiposService;

/**
 * Base class for the AIDL clients. It binds at construction when the core is connected; otherwise
 * binding waits until the first isAvailable call.
 */
public abstract class BaseService {
	public static final String INVOKE_ERROR_FORMAT = "can not invoke service:%s";

	public WeiposManager weiposManager;

	public BaseService() {

		weiposManager = (WeiposManager) WeiposManager.getInstance();
		if (weiposManager.ensureConnected()) {
			// This calls the abstract onBinderReady and onServiceConnected from inside the
			// constructor, so they run before the subclass's own fields are initialized.
			bindService();
		}
	}


	/**
	 * Bind the service from the system core.
	 */
	private void bindService() throws DeviceStatusException {
		WeiposService core = weiposManager.getWeiposService();

		try {
			IBinder service = core.getService(getServiceName());
			if (service != null) {
				onBinderReady(service);
				onServiceConnected();
			} else {

				// A null binder means the core has no such service. The interface stays null and
				// only an error message is sent.
				if (WeiposManager.isChineseLocale(weiposManager.getContext()))
					weiposManager.sendErrorMessage(String.format("不支持 %s能力！", getClass().getName()));
				else
					weiposManager.sendErrorMessage(String.format("Does not support the ability to %1$s !", getClass().getName()));
			}
		} catch (RemoteException e) {
			e.printStackTrace();
			weiposManager.sendErrorMessage(e.getMessage());
		}
	}

	private boolean ensureBound() {
		if (getInterface() != null) {
			IBinder binder = getInterface().asBinder();
			// The existing proxy is reused only if its binder is still alive and answers a ping.
			if (binder.isBinderAlive() && binder.pingBinder())
				return true;
		}

		// The dead proxy is dropped before binding again, so if the new bind fails, getInterface
		// returns null rather than the dead proxy.
		onBinderReady(null);
		bindService();
		if (getInterface() != null)
			return true;
		else
			weiposManager.logServiceNotFound(getClass().getName());
		return false;
	}

	/**
	 * Returns the IInterface instance got from AIDL.
	 * 
	 * @return The IInterface instance.
	 */
	abstract public IInterface getInterface();

	/**
	 * Returns the service name.
	 * 
	 * @return The service name.
	 */
	abstract public String getServiceName();

	/**
	 * Triggered when service is got but before {@link #onServiceConnected()}.
	 * 
	 * @param binder
	 *            The binder got from system core.
	 */
	abstract public void onBinderReady(IBinder binder);

	/**
	 * Triggered on service connected.
	 */
	abstract public void onServiceConnected();

	public boolean isAvailable() {
		// This short-circuits: binding is only attempted when the core connection holds.
		boolean result = weiposManager.ensureConnected() && ensureBound();
		if (!result)
			Log.w(getClass().getSimpleName(),
					String.format(INVOKE_ERROR_FORMAT, getServiceName()));
		return result;
	}

	public WeiposManager getWeiposManager() {
		return weiposManager;
	}

}
