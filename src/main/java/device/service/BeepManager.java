/*
 * Wraps the remote beep service behind the Buzzer interface. The constructor binds once if the
 * shared WeiposManager is connected. Each later call first runs ensureConnected, which rebinds
 * when the stub is missing, its binder is dead or it does not answer a ping. The call then goes to
 * the service and the returned code is logged. If binding fails the stub stays null and the calls
 * do nothing.
 */
package device.service;

import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import cn.weipass.pos.sdk.execption.DeviceStatusException;
import device.api.Buzzer;
import device.beep.aidl.BeepService;
import device.service2.WeiposService;

/**
 * Binds to the beep service through the shared WeiposManager and drives it through the
 * Buzzer callbacks.
 */
public final class BeepManager implements Buzzer {

    public static final String SERVICE_NAME = "service_beep";
    public static final String NAME = "BeepManager";
    public BeepService beepService;
    public WeiposManager device;

    public BeepManager() throws DeviceStatusException {
		device = (WeiposManager) WeiposManager.getInstance();
		// If the shared connection is not up, the stub is left null and the first later call
		// retries through ensureConnected.
		if (!device.ensureConnected()) {
			return;
		}
        bind();
    }

    private void bind() throws DeviceStatusException {
        WeiposService weiposService = device.getWeiposService();
        try {
        	//服务是否存在
			IBinder service = weiposService.getService(SERVICE_NAME);
			// A null binder means the platform does not offer this service, so an error message in
			// Chinese or English, chosen by locale, is sent instead of throwing.
			if (service!=null) {
				//获取到服务，实例化servie
				beepService = BeepService.BeepServiceStub.asInterface(service);
			}else{
				if (WeiposManager.isChineseLocale(device.getContext())) {
					device.sendErrorMessage(String.format("不支持 %s能力！", NAME));
				}else{
					device.sendErrorMessage(String.format("Does not support the ability to %1$s !", NAME));
				}
			}
        } catch (RemoteException e) {
            e.printStackTrace();
            device.sendErrorMessage(e.getMessage());
        }
    }

    private void ensureConnected() {
		if (!device.ensureConnected()) {
			return;
		}
		if (beepService == null
				|| !beepService.asBinder().isBinderAlive()
				|| !beepService.asBinder().pingBinder()) {
			// Cleared first so that a failed rebind leaves null rather than the dead stub, and the
			// callers' null checks then skip the call.
			beepService = null;
			bind();
			if (beepService == null) {
				device.logServiceNotFound(BeepManager.class.getName());
				return;
			}
		}
	}

    @Override
    public void turnOff() {
    	ensureConnected();
    	if ( beepService != null ) {
			try {
				int turnOff = beepService.turnOff();
				Log.d(NAME, "turnOff:"+turnOff);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}  
    }

    @Override
    public void destory() {

    }

    @Override
    public void turnOn(int value, int timeout) {
    	ensureConnected();
		if (beepService != null) {
			try {
				int turnOn = beepService.turnOn(value, timeout);
				Log.d(NAME, "turnOn:"+turnOn);
				
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
    }
}
