/*
 * Sends and receives sonar data through the remote service_sonar service. bind wraps the binder
 * and creates a main-looper Handler. After setOnReceiveListener registers SonarCallback, each
 * chunk the service delivers on a binder thread is posted as message 0 and handed to
 * DataListener.onDataReceived on the main thread. Control calls first run ensureConnected, which
 * rebinds when needed and re-registers the callback with the new service if a listener is set.
 * destory nulls every field, including device.
 */
package device.service;

import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;

import app.sonar.aidl.SonarService;
import cn.weipass.pos.sdk.execption.DeviceStatusException;
import device.api.SonarManager;
import device.service2.WeiposService;

/**
 * 声纳信号数据收发
 */
public final class PhotographManager implements
		SonarManager, Handler.Callback {

	public static final String SERVICE_NAME = "service_sonar";

	public SonarService sonarService;

	public DataListener listener;

	// 消息通知handle
	public Handler handler = null;

	// 数据收集
	public SonarCallback callback = new SonarCallback();

	public WeiposManager device;

	public PhotographManager() throws DeviceStatusException {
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
		if (sonarService == null
				|| !sonarService.asBinder().isBinderAlive()
				|| !sonarService.asBinder().pingBinder()) {
			sonarService = null;
			bind();
			if (sonarService == null) {
				device.logServiceNotFound(PhotographManager.class.getName());
				return;
			}
			// A new binding does not have the callback set on the old one, so it is registered
			// again whenever a listener exists, and a failure here is only printed.
			if (listener != null) {
				try {
					sonarService.setSonarCallback(callback);
				} catch (RemoteException e) {
					e.printStackTrace();
				}
			}
		}
	}

	private void bind() {
		WeiposService weiposService = device.getWeiposService();
		try {
			// 服务是否存在
			IBinder service = weiposService.getService(SERVICE_NAME);
			if (service != null) {
				// 获取到服务，实例化servie
				sonarService = SonarService.SonarServiceStub.asInterface(service);
				// Each bind replaces the handler, but messages still queued on the old one reach
				// this same handleMessage because both handlers use this object as their callback.
				handler = null;
				// 创建Handler,回调到主线程中执行
				handler = new Handler(Looper.getMainLooper(), this);
			} else {
				if (WeiposManager.isChineseLocale(device.getContext())) {
					device.sendErrorMessage(String.format("不支持 %s能力！", "Photograph"));
				} else {
					device.sendErrorMessage(String.format("Does not support the ability to %1$s !", "Photograph"));

				}
			}
		} catch (RemoteException e) {
			e.printStackTrace();
			device.sendErrorMessage(e.getMessage());
		}
	}


	@Override
	public void destory() {
		handler = null;
		callback = null;
		sonarService = null;
		listener = null;
		device = null;
	}

	@Override
	public boolean handleMessage(Message msg) {
		if (listener != null) {
			// The payload is the byte array from SonarCallback.onData, passed on with only a cast.
			listener.onDataReceived((byte[]) msg.obj);

		}
		return false;
	}

	@Override
	public void setMode(int size) {
		ensureConnected();
		if (sonarService != null) {
			try {
				sonarService.setMode(size);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}

	}

	@Override
	public void pause() {
		ensureConnected();
		if (sonarService != null) {
			try {
				sonarService.pause();
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}

	}

	@Override
	public void release() {
		ensureConnected();
		if (sonarService != null) {
			try {
				sonarService.release();
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}

	}

	@Override
	public void setOnReceiveListener(DataListener listener) {
		// The listener is stored before ensureConnected, so a rebind during this call re-registers
		// the callback as well.
		this.listener = listener;
		ensureConnected();
		if (sonarService != null) {
			try {
				sonarService.setSonarCallback(callback);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void writeChunk(byte[] data) {
		ensureConnected();
		if (sonarService != null) {
			try {
				sonarService.sendData(data);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void startStream() {
		ensureConnected();
		if (sonarService != null) {
			try {
				sonarService.start();
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}
	
	public class SonarCallback extends app.sonar.aidl.SonarCallback.SonarCallbackStub {

		@Override
		public void onData(byte[] data) throws RemoteException {
			// Runs on a binder thread, and the chunk is dropped if no handler exists yet or
			// destory has cleared it.
			if (handler != null) {
				Message msg = handler.obtainMessage(0);
				msg.obj = data;
				handler.sendMessage(msg);
			}
		}
	}
}
