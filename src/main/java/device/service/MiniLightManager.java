/*
 * Forwards LED commands and status queries for a camera light to a remote binder service obtained
 * through the shared WeiposManager. Each operation first calls ensureConnected, which rebinds when
 * the binding is missing or dead, and then makes the remote call. When no service is available it
 * only logs an error under the tag Weipos_SDK, and remote exceptions are printed and swallowed.
 * Unlike MagneticReaderImpl, binding here registers no package name with the service.
 */
package device.service;

import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import cn.weipass.pos.sdk.execption.DeviceStatusException;

import device.api.LedIndicator;
import device.minilight.IMiniLight;
import device.service2.WeiposService;

public final class MiniLightManager implements LedIndicator {

	public static final String serviceName = "service_mini_camera_light";
	public IMiniLight service;
	public WeiposManager sdk;

	/**
	 * If the SDK is not connected, service stays null and the first operation tries to bind again.
	 */
	public MiniLightManager() {
		sdk = (WeiposManager) WeiposManager.getInstance();
		if (sdk.ensureConnected() == false)
			return;
		bindService();
	}

	private void bindService() throws DeviceStatusException {
		WeiposService sdkService = sdk.getWeiposService();
		try {
			IBinder ser = sdkService.getService(serviceName);
			if (ser != null) {
				// The binder is wrapped as is; nothing is registered with the service.
				service = IMiniLight.Stub.asInterface(ser);
			} else {
				// A missing binder leaves service unchanged and sends an error message, formatted
				// differently in a Chinese locale.
				if (WeiposManager.isChineseLocale(sdk.getContext())) {
					sdk.sendErrorMessage(String.format("\u4e0d\u652f\u6301 %s\u80fd\u529b\uff01", "MiniLightManager"));
				} else {
					sdk.sendErrorMessage(String.format("Does not support the ability to %1$s !", "MiniLightManager"));
				}
			}
		} catch (RemoteException e) {
			e.printStackTrace();
			sdk.sendErrorMessage(e.getMessage());
		}
	}

	private void ensureConnected() {
		if (sdk.ensureConnected() == false)
			return;
		// Clearing service before rebinding means a failed bind leaves it null, so the operation
		// drops to its logging branch.
		if (service == null || service.asBinder().isBinderAlive() == false || service.asBinder().pingBinder() == false) {
			service = null;
			bindService();
			if (service == null) {
				sdk.logServiceNotFound(MiniLightManager.class.getName());
			}
		}
	}

	@Override
	public void blinkLed() {
		ensureConnected();
		if (service != null) {
			try {
				service.blinkLed();
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		} else {
			Log.e("Weipos_SDK", "\u6444\u50cf\u5934\u706f\u5149\u670d\u52a1\u672a\u51c6\u5907\u597d\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5\uff01");
		}
	}

	/**
	 * Returns -1 both when the service is unavailable and when the remote call throws, so callers
	 * see the same value in both cases.
	 */
	@Override
	public int getRedStutas() {
		ensureConnected();
		if (service != null) {
			try {
				return service.getRedStutas();
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}else {
			Log.e("Weipos_SDK", "\u6444\u50cf\u5934\u706f\u5149\u670d\u52a1\u672a\u51c6\u5907\u597d\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5\uff01");
		}
		return -1;
	}

	@Override
	public int getWhiteStutas() {
		ensureConnected();
		if (service != null) {
			try {
				return service.getWhiteStutas();
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}else {
			Log.e("Weipos_SDK", "\u6444\u50cf\u5934\u706f\u5149\u670d\u52a1\u672a\u51c6\u5907\u597d\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5\uff01");
		}
		return -1;
	}

	@Override
	public void turnOnWhite() {
		ensureConnected();
		if (service != null) {
			try {
				service.turnOnWhite();
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}else {
			Log.e("Weipos_SDK", "\u6444\u50cf\u5934\u706f\u5149\u670d\u52a1\u672a\u51c6\u5907\u597d\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5\uff01");
		}
	}

	@Override
	public void turnOnRed() {
		ensureConnected();
		if (service != null) {
			try {
				service.turnOnRed();
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}else {
			Log.e("Weipos_SDK", "\u6444\u50cf\u5934\u706f\u5149\u670d\u52a1\u672a\u51c6\u5907\u597d\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5\uff01");
		}
	}

	@Override
	public void turnOffAll() {
		ensureConnected();
		if (service != null) {
			try {
				service.turnOffAll();
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}else {
			Log.e("Weipos_SDK", "\u6444\u50cf\u5934\u706f\u5149\u670d\u52a1\u672a\u51c6\u5907\u597d\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5\uff01");
		}
	}
	

	/**
	 * Nothing is released here; service stays bound and later calls keep using it.
	 */
	@Override
	public void destory() {

	}

	/**
	 * flag is forwarded unchanged. A failure is only logged or printed, so the caller gets no
	 * signal.
	 */
	@Override
	public void setRedStutas(int flag) {
		ensureConnected();
		if (service != null) {
			try {
				service.setRedStutas(flag);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}else {
			Log.e("Weipos_SDK", "\u6444\u50cf\u5934\u706f\u5149\u670d\u52a1\u672a\u51c6\u5907\u597d\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5\uff01");
		}
	}

	@Override
	public void setWhiteStutas(int flag) {
		ensureConnected();
		if (service != null) {
			try {
				service.setWhiteStutas(flag);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}else {
			Log.e("Weipos_SDK", "\u6444\u50cf\u5934\u706f\u5149\u670d\u52a1\u672a\u51c6\u5907\u597d\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5\uff01");
		}
	}

}
