/*
 * Queries a remote network-address service for the ACC status and relays its events to a single
 * AccListener. The service calls the AddressCallbackImpl stub on a binder thread, and the stub
 * posts message 0 or 1 to a Handler on the main looper. handleMessage then calls the listener, so
 * listener code runs on the main thread. The handler exists only after bindService finds the
 * binder, so events arriving before that are dropped. Each public method returns early when the
 * SDK is not connected.
 */
package device.service;

import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.util.Log;

import device.api.AccStatusMonitor;
import device.netaddress.CallbackBase;
import device.netaddress.INetworkAddress;
import device.service2.WeiposService;

public class NetworkAddressManager implements AccStatusMonitor, Handler.Callback {
	public String tag = "NetworkAddressManagerImp";
	public INetworkAddress service;
	public AccListener callback;
	/**
	 * This one stub instance is passed to every register and unregister call.
	 */
	public AddressCallbackImpl callbackStub = new AddressCallbackImpl();
	public static String serviceName = "service_networkAddress";
	public Handler handler = null;
	public WeiposManager sdk = (WeiposManager) WeiposManager.getInstance();

	public static Handler getHandler(NetworkAddressManager obj) {
		return obj.handler;
	}

	public NetworkAddressManager() {
		Log.i(tag, "create NetworkAddressManagerImp");
		if (sdk.ensureConnected() == false)
			return;
		bindService();

	}

	private void bindService() {
		Log.i(tag, "init NetworkAddressManagerImp");
		WeiposService instance = sdk.getWeiposService();
		try {
			IBinder ser = instance.getService(serviceName);
			if (ser != null) {
				service = INetworkAddress.Stub.asInterface(ser);
				handler = null;
				// Each successful rebind replaces the handler with a new one on the main looper.
				handler = new Handler(Looper.getMainLooper(), this);
			} else {
				sdk.sendErrorMessage(String.format("\u4e0d\u652f\u6301 %s\u80fd\u529b\uff01", serviceName));
			}
		} catch (RemoteException e) {
			e.printStackTrace();
			sdk.sendErrorMessage(e.getMessage());
		}
	}

	private void reconnectIfDead() {
		if (service == null || service.asBinder().isBinderAlive() == false || service.asBinder().pingBinder() == false) {
			service = null;
			bindService();
		}
	}

	@Override
	public void registerAccListener(AccListener listener) {
		if (sdk.ensureConnected() == false)
			return;
		// A missing or dead binding is rebound first; nothing is registered if that fails.
		reconnectIfDead();
		if (!(service == null)) {
			try {
				// Only one listener is held, and registering again replaces it. It is stored only
				// when a service is bound.
				this.callback = listener;
				service.registerCallback(callbackStub);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	@Override
	public void unregisterAccListener(AccListener listener) {
		if (sdk.ensureConnected() == false)
			return;
		if (!(service == null)) {
			reconnectIfDead();
			try {
				// The listener argument is ignored; whichever listener is held gets cleared.
				this.callback = null;
				service.unregisterCallback(callbackStub);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	@Override
	public boolean getAccStatus() {
		if (sdk.ensureConnected() == false)
			return false;
		reconnectIfDead();
		if (!(service == null)) {
			try {
				// false is also returned when the SDK is disconnected, no service is bound or the
				// call throws.
				return service.getAccStatus();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return false;
	}

	@Override
	public void destory() {
		// With callback cleared, messages handled afterwards no longer reach any listener. service
		// itself stays bound.
		callback = null;
		if (service != null) {
			try {
				service.unregisterCallback(callbackStub);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public class AddressCallbackImpl extends CallbackBase.Stub {

		@Override
		public void onFailure() throws RemoteException {
			if (NetworkAddressManager.getHandler(NetworkAddressManager.this) != null) {
				NetworkAddressManager.getHandler(NetworkAddressManager.this).sendEmptyMessage(1);
			}
		}

		@Override
		public void onSuccess() throws RemoteException {

			if (NetworkAddressManager.getHandler(NetworkAddressManager.this) != null) {
				NetworkAddressManager.getHandler(NetworkAddressManager.this).sendEmptyMessage(0);
			}

		}
	}

	@Override
	public boolean handleMessage(Message msg) {
		// 0 对应 onSuccess 回调
		// 1 对应 onAccOff 回调
		switch (msg.what) {
		case 0:
			if (callback != null) {
				callback.onSuccess();
			}
			break;
		case 1:
			if (callback != null) {
				callback.onAccOff();
			}
			break;
		}
		// Returning false lets Handler also run its own handleMessage for the same message.
		return false;
	}
}
