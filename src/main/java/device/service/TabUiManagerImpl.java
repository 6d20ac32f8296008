/*
 * Forwards app-policy queries (enabled, allowed, custom set) to a remote tab UI service looked up
 * under "service_tab_ui". Each query checks ensureConnected, rebinds if the binder is gone or
 * fails a ping, and returns false or null when the service is missing or the call throws.
 */
package device.service;

import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import device.api.AppSetProvider;
import device.service2.WeiposService;
import device.tabui.TabUiService;

import java.util.List;

public class TabUiManagerImpl implements AppSetProvider {
	
	public WeiposManager sdk = (WeiposManager) WeiposManager.getInstance();
	/**
	 * Also used as the capability name in the lookup-failure message.
	 */
	public static String SERVICE_NAME = "service_tab_ui";
	public TabUiService tabUiService;
	public String logTag = "TabUIManagerImp";

	public TabUiManagerImpl() {
		Log.i(logTag, "create TabUIManagerImp");
		if (sdk.ensureConnected()){
			bindService();
		}
	}

	/**
	 * Does not check ensureConnected itself; each query checks it before calling.
	 */
	private void rebindIfDead() {
		if (tabUiService != null) {
			IBinder binder = tabUiService.asBinder();
			if (binder.isBinderAlive()) {
				if (binder.pingBinder()) {
					return;
				}
			}
		}
		tabUiService = null;
		
		bindService();
	}
	
	private void bindService() {
		Log.i(logTag, "init UIManagerImp");
		WeiposService iws = sdk.getWeiposService();
		try {
			IBinder ib = iws.getService(SERVICE_NAME);
			if (ib != null) {
				tabUiService = TabUiService.TabUiServiceStub.asInterface(ib);
			} else {
				// Only the Chinese "capability not supported" text is sent here, with no locale
				// branch.
				sdk.sendErrorMessage(String.format("不支持 %s能力！", SERVICE_NAME));
			}
		} catch (RemoteException e) {
			e.printStackTrace();
			sdk.sendErrorMessage(e.getMessage());
		}
	}

	@Override
	public void destory() {
		
	}

	@Override
	public boolean isAppEnabled(final String packageName) {
		boolean res = false;
		if (sdk.ensureConnected()) {
			rebindIfDead();
			try {
				// The null check comes first, so a missing service yields false without a remote
				// call.
				res = tabUiService != null && tabUiService.isAppEnabled(packageName);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		return res;
	}

	@Override
	public List<String> getAppCustomSet() {
		List<String> res = null;
		if (sdk.ensureConnected()) {
			rebindIfDead();
			try {
				if (tabUiService != null)
					res = tabUiService.getAppCustomSet();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return res;
	}

	@Override
	public boolean isAppAllowed(String packageName) {
		boolean res = false;
		if (sdk.ensureConnected()) {
			rebindIfDead();
			try {
				res = tabUiService != null && tabUiService.isAppAllowed(packageName);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		return res;
	}

}
