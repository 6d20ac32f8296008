/*
 * Gives callers synchronous access to the remote business-invoke service and relays its
 * asynchronous callbacks to a listener on the main thread. bind wraps the binder, creates a
 * main-looper Handler and registers ResponseCallback under the package name. Callbacks arrive on
 * binder threads, pack their arguments into an Object array and post it with a what code.
 * handleMessage then unpacks the array and calls BizResponseListener. Every public call first runs
 * ensureConnected, which rebinds when the stub is null, dead or not answering a ping.
 */
package device.service;

import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;

import cn.weipass.service.bizInvoke.RequestInvoke;
import cn.weipass.service.bizInvoke.RequestResult;
import device.service2.WeiposService;
import service.bizinvoke.BizServiceInvokeManager;
import service.bizinvoke.EventCallback;

/**
 * 提供业务调用接口
 */
public final class BizInvoker 
		implements device.api.BizInvoker , Handler.Callback{
	public static final String SERVICE_NAME = "service_biz_invoke";
	/**
	 * The what codes tie each array layout to its reader: WHAT_RESPONSE carries key, message and
	 * data, and WHAT_EVENT carries a Boolean flag and a string.
	 */
	public static final int WHAT_RESPONSE = 0x00;
	public static final int WHAT_EVENT = 0x01;
	public BizServiceInvokeManager service;
	public ResponseCallback callback = new ResponseCallback();
	public BizResponseListener listener;
	public Handler handler = null;
	public WeiposManager device;

	public BizInvoker() {
		device = (WeiposManager) WeiposManager.getInstance();
		if (!device.ensureConnected()) {
			return;
		}
		bind();
	}

	private void ensureConnected() {
		if (!device.ensureConnected()) {
			return;
		}
		if (service == null
				|| !service.asBinder().isBinderAlive()
				|| !service.asBinder().pingBinder()) {
			service = null;
			bind();
			if (service == null) {
				device.logServiceNotFound(BizInvoker.class.getName());
				return;
			}
		}
	}

	private void bind() {
		// Binding is skipped until the shared manager reports that it is initialised, so the
		// service stays null and callers get their fallback values.
		if (device.isInit()) {
			WeiposService weiposService = device.getWeiposService();
			try {
				IBinder binder = weiposService.getService(SERVICE_NAME);
				if (binder != null) {
					service = BizServiceInvokeManager.BizServiceInvokeManagerStub
							.asInterface(binder);
					// 创建Handler,回调到主线程中执行
					handler = new Handler(Looper.getMainLooper(), this);
					service.addEventCallback(device.getPkgName(), this.callback);
				}else{
					if (WeiposManager.isChineseLocale(device.getContext())) {
						device.sendErrorMessage(String.format("不支持 %s能力！", "BizServiceInvoker"));
					}else{
						device.sendErrorMessage(String.format("Does not support the ability to %1$s !", "BizServiceInvoker"));
						
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				device.sendErrorMessage(e.getMessage());
			}
		}
	}

	@Override
	public void destory() {
		if (service != null) {
			try {
				// Registering a null callback for this package is how the service is told to stop
				// sending events, and a failure here is only printed.
				service.addEventCallback(device.getPkgName(), null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public boolean checkAccess(final String name, String action) {
		boolean result = false;
		ensureConnected();
		if (service != null) {
			try {
				result = service.checkPermission(name, action);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		return result;
	}
	
	@Override
	public RequestResult invokeRequest(RequestInvoke request) {
		ensureConnected();
		if (service != null) {
			try {
				return service.invokeRequest(request);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		// A code of -1 with null payloads stands for no service or a failed remote call.
		return new RequestResult(-1, null, null);
	}
	
	@Override
	public void setOnResponseListener(BizResponseListener listener) {
		this.listener = listener;
	}


	@Override
	public boolean handleMessage(Message msg) {
		// A message without a payload is ignored. Returning false lets the Handler's own
		// handleMessage run as well, which does nothing for a plain Handler.
		if (msg != null && msg.obj != null) {
			switch (msg.what) {
			case WHAT_RESPONSE: {
				Object[] array = (Object[]) msg.obj;
				String key = (String) array[0];
				String message = (String) array[1];
				byte[] data = (byte[]) array[2];
				if ( listener!=null ) {
					listener.onBizResponse(key, message, data);
				}
			}
				break;
			case WHAT_EVENT: {

				Object[] arr = (Object[]) msg.obj;
				// Unboxes the Boolean that onStatusChanged boxed into the array.
				boolean bln = (Boolean) arr[0];
				String s = (String) arr[1];
				if (listener!=null) {
					listener.onBizStatus(bln, s);
				}
			}
				break;
			default:
				break;
			}
		}
		return false;
	}

	@Override
	public void notifyEvent(String type, String event) {
		ensureConnected();
		if (service != null) {
			String pkgName = device.getPkgName();
			try {
				service.reportEvent(pkgName, type, event);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}
	
	public class ResponseCallback extends EventCallback.EventCallbackStub{

		@Override
		public void onEvent(String key, String message, byte[] data) throws RemoteException {
			// Runs on a binder thread, and if bind never created a handler the event is dropped.
			if ( handler != null ) {
				Message msg = handler.obtainMessage(WHAT_RESPONSE);
				Object[] arr = new Object[] { key, message, data};
				msg.obj = arr;
				handler.sendMessage(msg);
			}
		}

		@Override
		public void onStatusChanged(boolean bln, String s) throws RemoteException {
			if (handler != null) {
				Message msg = handler.obtainMessage(WHAT_EVENT);
				Object[] arr = new Object[] { bln, s};
				msg.obj = arr;
				handler.sendMessage(msg);
			}
		}
		
	}
	
}
