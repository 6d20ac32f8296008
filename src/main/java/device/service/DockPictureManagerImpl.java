/*
 * Wraps a remote picture service that is looked up under "service_picture" through the SDK's
 * service lookup. The constructor binds when ensureConnected succeeds. validateParam first rebinds
 * if the binder is dead or fails a ping, then forwards the parameter and returns the service's
 * code. A failed lookup is reported through sdk.sendErrorMessage in a language chosen by
 * isChineseLocale.
 */
package device.service;

import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import cn.weipass.pos.sdk.execption.DeviceStatusException;

import device.api.DockPictureManager;
import device.picture.DockPictureService;
import device.service2.WeiposService;

public class DockPictureManagerImpl implements DockPictureManager {

	public WeiposManager sdk = (WeiposManager) WeiposManager.getInstance();
	public static final String SERVICE_NAME = "service_picture";
	public static final String TAG = "DockPictureManageImp";
	public DockPictureService pictureService;
	
	public DockPictureManagerImpl() throws DeviceStatusException {
		Log.i(TAG, "create " + TAG);
		if (sdk.ensureConnected()){
			bindService();
		}
	}

	/**
	 * Returns early when ensureConnected fails. There is no connected flag here, so every rebind
	 * repeats the lookup through bindService.
	 */
	private void rebindIfDead() {
		if (!sdk.ensureConnected()) {
			return;
		}
		if (pictureService != null) {
			IBinder binder = pictureService.asBinder();
			if (binder.isBinderAlive()) {
				if (binder.pingBinder()) {
					return;
				}
			}
		}
		pictureService = null;
		
		bindService();
		if (pictureService == null) {
			sdk.logServiceNotFound(DockPictureManagerImpl.class.getName());
		}
	}
	
	private void bindService() throws DeviceStatusException {
		WeiposService iws = sdk.getWeiposService();
		try {
			IBinder ib = iws.getService(SERVICE_NAME);
			if (ib != null) {
				pictureService = DockPictureService.DockPictureServiceStub
						.asInterface(ib);
			} else {
				if (WeiposManager.isChineseLocale(sdk.getContext())) {
					sdk.sendErrorMessage(String.format("不支持 %s能力！", "DockPictureManage"));
				}
				else {
					sdk.sendErrorMessage(String.format("Does not support the ability to %1$s !", "DockPictureManage"));
				}
			}
		} catch (RemoteException e) {
			e.printStackTrace();
			sdk.sendErrorMessage(e.getMessage());
		}
	}

	@Override
	public int validateParam(String param) {
		rebindIfDead();
		if (pictureService != null) {
			int res = -1000;
			try {
				res = pictureService.validateParam(param);
				Log.d(TAG, "sendPicture:" + res);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
			return res;
		}
		return -1000;
	}

}
