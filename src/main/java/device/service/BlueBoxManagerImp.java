/*
 * Exposes the remote BlueBox service as a PosDevice. Each method checks the binding through
 * ensureConnected, calls the matching remote method and logs the result, falling back to -3 or an
 * empty string. Binding happens once in the constructor when the shared manager connects. It
 * happens again whenever the stub is null, its binder is dead or a ping fails.
 */
package device.service;

import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import cn.weipass.pos.sdk.execption.DeviceStatusException;
import device.api.PosDevice;
import device.bluebox.aidl.BlueBoxService;
import device.service2.WeiposService;

/**
 * BlueBox 服务调用类
 */
public class BlueBoxManagerImp implements PosDevice {

    public final static String TAG = "BlueBoxManagerImp";
    public static final String SERVICE_NAME = "service_bluebox";
    public BlueBoxService service;

    /**
     * Initialised in the field declaration, which runs before the constructor body, so device is
     * already set when the constructor checks the connection.
     */
    public WeiposManager device = (WeiposManager) WeiposManager.getInstance();

    public BlueBoxManagerImp() throws DeviceStatusException {
        Log.i(TAG, "create BlueBoxManagerImp");
		if (!device.ensureConnected()) {
			return;
		}
        bind();
    }

    private void ensureConnected() {
		if (!device.ensureConnected()) {
			return;
		}
		// The stub is reused only if all three checks pass, and pingBinder makes a call to the
		// remote process, so a stub whose process no longer answers is also rebound.
		if (service == null
				|| !service.asBinder().isBinderAlive()
				|| !service.asBinder().pingBinder()) {
			service = null;
			bind();
			if (service == null) {
				device.logServiceNotFound(BlueBoxManagerImp.class.getName());
				return;
			}
		}
	}
    
    private void bind() throws DeviceStatusException {
		WeiposService weiposService = device.getWeiposService();
		try {
			//服务是否存在
			IBinder service = weiposService.getService(SERVICE_NAME);
			if (service!=null) {
				//获取到服务，实例化servie
				this.service = BlueBoxService.BlueBoxServiceStub.asInterface(service);						
			}else{
				if (WeiposManager.isChineseLocale(device.getContext())) {
					device.sendErrorMessage(String.format("不支持 %s能力！", "BlueBoxManager"));
				}else{
					device.sendErrorMessage(String.format("Does not support the ability to %1$s !", "BlueBoxManager"));
				}
				
			}
		} catch (RemoteException e) {
			e.printStackTrace();
			device.sendErrorMessage(e.getMessage());
		}
	}

    /**
     * 发送字符串
     * @param value 需要发送的字符串
     * @return 服务返回值；服务不可用或调用异常时为-3
     */
    @Override
    public int validateInput(String value) {

        int sendValue = -3;
        ensureConnected();
        if (service != null) {
            try {
                // Q is the remote call behind validateInput, and its return value is passed back
                // unchanged.
                sendValue = service.Q(value);
                Log.d(TAG, "sendValue:" + sendValue);
            } catch (RemoteException e) {
                sendValue = -3;
                e.printStackTrace();
            }

        }
        return sendValue;
    }

    /**
     * 获取序列号
     * @return 序列号；服务不可用或调用异常时为空字符串
     */
    @Override
    public String getSn() {
        String sn = "";
        ensureConnected();
        if (service != null) {
            try {
                sn = service.getSn();
                Log.d(TAG, "getSn:" + sn);
            } catch (RemoteException e) {
                sn = "";
                e.printStackTrace();
            }

        }
        return sn;
    }

    /**
     *  打开设备
     * @return 服务返回值；服务不可用或调用异常时为-3
     */
    @Override
    public int open() {
    	int sendValue = -3;
        ensureConnected();
        if (service != null) {
            try {
                sendValue = service.open();
                Log.d(TAG, "open:" + sendValue);
            } catch (RemoteException e) {
                sendValue = -3;
                e.printStackTrace();
            }

        }
        return sendValue;
    }

    /**
     * 设置初始化监听
     * @param listener 监听对象
     */
    @Override
    public void setOnInitListener(final InitListenerAdapter listener) {
    	// Unlike the other methods this one has no fallback value: a missing service or a
    	// RemoteException leaves the listener unregistered, with only a stack trace printed.
    	ensureConnected();
        if (service != null) {
            try {
                service.setOnInitListener(listener);
                Log.d(TAG, "IInitConnectCallback:");
            } catch (RemoteException e) {
                e.printStackTrace();
            }

        }
    }


}
