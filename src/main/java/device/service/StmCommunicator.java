/*
 * Adapts the STM32 module service to ModuleDevice through BaseService hooks. onBinderReady wraps
 * the binder and onServiceConnected registers an EventStub, while getVersion and reset call the
 * service only when isAvailable allows. Module events arrive as integers and are sent as empty
 * messages to the handler given to setCallbackHandler.
 */
package device.service;

import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import device.api.ModuleDevice;
import stm32.IEventCallback;
import stm32.IStm32Service;

/**
 * STM32 模块通讯
 */
public class StmCommunicator extends BaseService implements ModuleDevice{

	public static final String SERVICE_NAME = "service_stm32";
	public Handler handler;
	public IStm32Service service;
	
	public static Handler getHandler(StmCommunicator communicator)
	{
		return communicator.handler;
	}
	
	@Override
	public void destory() {
	}

	@Override
	public String getServiceName() {
		return SERVICE_NAME;
	}

	@Override
	public void onBinderReady(IBinder binder) {
		// Cleared first so that a null binder leaves no stale stub behind.
		service = null;
		if (binder != null) {
			service = IStm32Service.Stm32ServiceStub.asInterface(binder);
		}
	}

	@Override
	public void onServiceConnected() {
		if (service != null) {
			try {
				service.setEventCallback(new EventStub());
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public String getVersion() {
		String result = null;
		if (isAvailable()) {
			try {
				result = service.getVersion();
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		return result;
	}
	
	@Override
	public void reset() {
		if (isAvailable()) {
			try {
				// reset is carried out by the service's start call.
				service.start();
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void setCallbackHandler(Handler handler) {
		this.handler = handler;
	}
	
	@Override
	public IInterface getInterface() {
		return service;
	}

	public class EventStub extends IEventCallback.EventCallbackStub {

		@Override
		public void onEvent(int event) throws RemoteException {
			if (handler != null) {
				// The event code becomes the message's what, and the event is dropped if no
				// handler has been set.
				handler.sendEmptyMessage(event);
			}
		}
	}

}
