/*
 * Forwards service invocations and cancellations to the remote biz-provider service and brings the
 * results back to an InvokeCallback on the main thread. bind registers CallbackStub under the app
 * package name and builds a main-looper Handler. The stub's results and errors go through
 * sendToHandler, and so do RemoteExceptions from this object's own requests, so the listener is
 * only called on the main thread. Each call first runs ensureConnected, which rebinds when the
 * stub is null or its binder is dead or unreachable. If no listener has been set through
 * setEventCallback, handleMessage only logs incoming messages.
 */
package device.service;

import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.util.Log;

import cn.weipass.pos.sdk.execption.DeviceStatusException;
import device.api.ServiceInvoker;
import device.bizprovider.aidl.BizProviderCallback;
import device.bizprovider.aidl.BizProviderService;
import device.service2.WeiposService;

import java.util.List;
import java.util.Map;

/**
 * 提供业务调用接口
 */
public final class BizProviderManager 
		implements ServiceInvoker, Handler.Callback{
	public static final String SERVICE_NAME = "service_biz_provider";
	// 消息Handler
	public static final int WHAT_RESULT = 0;
	public static final int WHAT_ERROR = 1;
	
	public BizProviderService service;
	public CallbackStub callbackStub = new CallbackStub();
	public InvokeCallback listener;
	public Handler handler = null;
	public WeiposManager device;

	public BizProviderManager() throws DeviceStatusException {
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
				device.logServiceNotFound(BizProviderManager.class.getName());
				return;
			}
		}
	}

	private void bind() {
		WeiposService weiposService = device.getWeiposService();
		try {
			IBinder service = weiposService.getService(SERVICE_NAME);
			if (service != null) {
				this.service = BizProviderService.BizProviderServiceStub
						.asInterface(service);
				// Registration and the handler are set up only when the stub wrapped successfully,
				// and a fresh Handler replaces any left from an earlier binding.
				if ( this.service != null ) {
					this.service.register(device.getPkgName(), callbackStub);
					this.handler = null;
					this.handler = new Handler(Looper.getMainLooper(), this);
				}
			}else{
					if (WeiposManager.isChineseLocale(device.getContext())) {
						device.sendErrorMessage(String.format("不支持 %s能力！", "ServiceManager"));
					}else{
						device.sendErrorMessage(String.format("Does not support the ability to %1$s !", "ServiceManager"));
					}
					
			}
		} catch (RemoteException e) {
			e.printStackTrace();
			device.sendErrorMessage(e.getMessage());
		}
	}
	
	private void sendToHandler(int msgType,Object data, int code){
		if (handler != null) {
			Message msg = handler.obtainMessage(msgType);
			msg.what = msgType;
			msg.obj = data;
			msg.arg1 = code;
			handler.sendMessage(msg);
		}else{
			// Without a handler the message is logged and discarded.
			Log.e("ServiceManager", "缺少Handler！");
		}
	}

	@Override
	public void invokeService(int address, String name, 
			Map<String, String> param, String url) {
		// The package name identifies this caller to the service for register, unregister, invoke
		// and cancel.
		String pkgName = device.getPkgName();
		ensureConnected();
		if (service != null) {
			try {
				service.invokeService(address, name, param, pkgName, url);
			} catch (RemoteException e) {
				e.printStackTrace();
				// A failed request is reported to the listener as an error instead of being thrown
				// to the caller.
				sendToHandler(WHAT_ERROR, e.getMessage(), 0);
			}
		}
		
	}

	@Override
	public void destory() {
		// Unregistering also goes through ensureConnected, so it may rebind only in order to
		// unregister.
		ensureConnected();
		if (service != null) {
			try {
				service.unregister(device.getPkgName());
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void cancelInvoke(int invokeId) {
		ensureConnected();
		if (service != null) {
			try {
				service.cancelInvoke(device.getPkgName(), invokeId);
			} catch (RemoteException e) {
				e.printStackTrace();
				sendToHandler(WHAT_ERROR, e.getMessage(), 0);
			}
		}
	}
	
	@Override
	public boolean handleMessage(Message msg) {
		if (listener != null) {
			switch (msg.what) {
			case WHAT_RESULT:{
				@SuppressWarnings("unchecked")
				List<Map<String, Object>> result = (List<Map<String, Object>>) msg.obj;
				if ( listener!=null ) {
					listener.onResultList(result, msg.arg1);
				}
			}
				break;
			case WHAT_ERROR: {
				String message = (String) msg.obj;
				if (listener!=null) {
					listener.onError(message);
				}
			}
				break;
			default:
				break;
			}
			// Drops the reference to the payload once the listener has been called.
			msg.obj = null;
		} else {
			Log.e("ServiceManager", "缺少回调对象！");
		}
		return false;
	}

	@Override
	public void setEventCallback(InvokeCallback callback) {
		this.listener = callback;
		if (callback == null) {
			throw new RuntimeException("回调对象不能为空！");
		}
	}
	
	/**
	 * Static entry point that CallbackStub uses to reach the private sendToHandler.
	 */
	public static void dispatch(BizProviderManager manager, int msgType, Object data, int arg1){
		manager.sendToHandler(msgType, data, arg1);
	}

	public class CallbackStub extends BizProviderCallback.BizProviderCallbackStub{

		/**
		 * Called on a binder thread, and it only posts to the handler.
		 */
		@Override
		public void onResultList(List param, int code) throws RemoteException {
			dispatch(BizProviderManager.this,
					BizProviderManager.WHAT_RESULT, param, code);
		}

		@Override
		public void onError(String message) throws RemoteException {
			dispatch(BizProviderManager.this,
					BizProviderManager.WHAT_ERROR, message, 0);
			
		}
		
	}
}
