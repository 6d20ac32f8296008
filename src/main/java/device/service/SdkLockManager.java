/*
 * Wraps the remote SDK lock service to set a timeout and start its timer. It binds through
 * WeiposManager at construction when connected. Each call first runs ensureConnected, which
 * rebinds when the proxy is missing or its binder is dead, and the call is skipped silently if the
 * service is still unavailable. Failures are printed and never returned.
 */
package device.service;

import android.os.IBinder;
import android.os.RemoteException;

import cn.weipass.pos.sdk.execption.DeviceStatusException;
import device.sdklock.ISdkLockService;
import device.api.SdkLock;
import device.service2.WeiposService;

public final class SdkLockManager implements SdkLock {

	public static final String SERVICE_NAME = "service_sdk_lock";
	public WeiposManager weiposManager;
	public ISdkLockService lockService = null;

	/**
	 * Returns early while WeiposManager is disconnected, leaving lockService as it was; a failed
	 * rebind is logged through logServiceNotFound.
	 */
	private void ensureConnected() {

		if (!weiposManager.ensureConnected())
			return;

		boolean connect = true;
		if (lockService != null) {
			IBinder binder = lockService.asBinder();
			if (!binder.isBinderAlive() || !binder.pingBinder())
				connect = false;
		} else {
			connect = false;
		}
		if (!connect) {
			lockService = null;
			bindService();

			if (lockService == null)
				weiposManager.logServiceNotFound(SdkLockManager.class.getName());
		}
	}

	public SdkLockManager() throws DeviceStatusException {
		weiposManager = (WeiposManager) WeiposManager.getInstance();
		if (weiposManager.ensureConnected())
			bindService();

	}

	/**
	 * Only the proxy is set here, with no Handler or callback registered; a missing service is
	 * reported in Chinese or English depending on the locale.
	 */
	private void bindService() {

		WeiposService core = weiposManager.getWeiposService();
		try {
			IBinder service = core.getService(SERVICE_NAME);
			if (service != null) {
				lockService = ISdkLockService.SdkLockServiceStub.asInterface(service);
			} else {
				if (WeiposManager.isChineseLocale(weiposManager.getContext()))
					weiposManager.sendErrorMessage(String.format("不支持 %s能力！",
							"SdkLockManager"));
				else
					weiposManager.sendErrorMessage(String.format(
							"Does not support the ability to %1$s !", "SdkLockManager"));
			}
		} catch (RemoteException e) {
			e.printStackTrace();
			weiposManager.sendErrorMessage(e.getMessage());
		}
	}

	/**
	 * Set lock timer delay time.
	 * 
	 * @param delay
	 *            : Delay time, unit: ms.
	 */
	@Override
	public void setTimeoutMillis(long delay) {
		ensureConnected();

		if(lockService==null)
			return;
		
		try {
			// delay is passed through unchecked, so zero or negative values reach the service as
			// given.
			lockService.setTimeoutMillis(delay);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void startTimer() {
		ensureConnected();
		if(lockService==null)
			return;
		try {
			lockService.startTimer();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * The manager holds no Handler or callback of its own, so nothing is released here.
	 */
	@Override
	public void destory() {
		
	}
}
