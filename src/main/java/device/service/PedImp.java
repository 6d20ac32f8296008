/*
 * Gives apps a PinPad backed by the remote PED service, which is looked up by name through the
 * shared manager. Each public operation first calls ensureConnected. That keeps pedService while
 * its binder is alive and answers a ping, and rebinds otherwise. The operation then forwards the
 * call; on RemoteException it logs and returns null or false, and some operations also post a
 * status event. Service events reach PedEventCallback on a binder thread, become messages on a
 * main-looper handler, and handleMessage passes them to the PinPadCallback. The handler exists
 * only after a successful bind, so events raised before that are dropped.
 */
package device.service;

import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.util.Log;

import cn.weipass.pos.sdk.execption.DeviceStatusException;
import cn.weipass.service.ped.PwdDlgConfig;

import device.api.PinPad;
import device.api.PinPad.PinPadCallback;
import device.service2.WeiposService;

import ped.IPedEventCallback;
import ped.IPedService;

public final class PedImp implements PinPad, Handler.Callback{

    public static final String TAG = "PED_SDK";
    /**
     * These what codes are set by notifyStatus and postData and switched on in handleMessage.
     */
    public static final int MSG_STATUS = 0;
    public static final int MSG_DATA = 1;

    /**
     * This is the lowest ro.ota.versionCode value for which showPasswordDialog proceeds; for
     * example, 53 is refused and 54 passes.
     */
    public static final int MIN_OTA_VERSION = 54;

    public IPedService pedService;
	public final static String SERVICE_NAME="service_ped";	
	public WeiposManager helper;
	public Handler handler;
    public PinPadCallback callback;
    
    /**
     * One stub instance is kept for the object's lifetime, so every registration with the service
     * hands over the same binder.
     */
    public PedEventCallback eventCallback = new PedEventCallback();
	
    /**
     * The constructor binds only when the shared manager reports the device connected; otherwise
     * pedService stays null and the first operation tries again through ensureConnected.
     */
    public PedImp() throws DeviceStatusException {
		Log.i("WeiPos","PedImp @@");
		helper = (WeiposManager) WeiposManager.getInstance();
		if(helper.ensureConnected()){//判断设备硬件状态
			connect();
		}
	}

	/**
	 * When the manager is not connected, pedService is left as it is, so every caller still
	 * null-checks it afterwards.
	 */
	private void ensureConnected() {	
		if (!helper.ensureConnected()) {
			return ;
		}		
		if(pedService != null && pedService.asBinder().isBinderAlive()
				&& pedService.asBinder().pingBinder()){
			return;
		}		
		// The stale proxy is cleared first, so a failed rebind leaves null instead of a dead
		// binder.
		pedService = null;		
		connect();	
		
		if (pedService == null) {
			helper.logServiceNotFound(PedImp.class.getName());
		} else if (callback != null) {
			try {
				pedService.setEventCallback(eventCallback);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * This only binds the service and rebuilds the handler. It does not register eventCallback;
	 * ensureConnected registers it again after a rebind while a callback is set.
	 */
	private void connect() {	
		Log.i("WeiPos","PedImp !!");
		WeiposService service = helper.getWeiposService();
		try {
			IBinder binder = service.getService(SERVICE_NAME);
			if(binder != null) {
				pedService = IPedService.Stub.asInterface(binder);
				handler = null;
				// The handler is replaced on each bind and always uses the main looper, so
				// handleMessage runs on the main thread whichever thread connected.
				handler = new Handler(Looper.getMainLooper(),this);
			}else{
				// 设备不支持！
				if (WeiposManager.isChineseLocale(helper.getContext())) {
					
					// The missing capability is reported through the manager in Chinese or
					// English, chosen by the context's locale.
					helper.sendErrorMessage(String.format("不支持 %s能力！",
							"Ped"));
				} else {
					helper.sendErrorMessage(String
							.format("Does not support the ability to %1$s !",
									"Ped"));
				}
			}
		} catch (RemoteException e) {
			e.printStackTrace();
			helper.sendErrorMessage(e.getMessage());
		}
	}		
	
	@Override
	public void showPasswordDialog(PwdDlgConfig config) throws Exception {
		Log.d(TAG, "showCustomPwdDialog:" + config);
		// This is the version gate. A missing or blank property throws at once, and a non-numeric
		// value makes parseInt throw NumberFormatException, which is rethrown unchanged.
		String ota_version = WeiposManager.getSystemProperty("ro.ota.versionCode");
		if (ota_version == null || ota_version.trim().length() <= 0){
			throw new RuntimeException("can not get ota version!");
		}
		
		try{
			int ota_version2 = Integer.parseInt(ota_version.trim());
			if(ota_version2 < MIN_OTA_VERSION){
				// device not support this function.
				throw new RuntimeException("This function is not supported!");
			}			
		}catch(Exception ex){
			throw ex;
		}
		
		// The checks below run only when a service is bound; with no binding the method returns
		// without validating or showing anything.
		ensureConnected();
        if (pedService != null) {
            try {
            	if(config == null){
            		// 配置参数异常
            		throw new RuntimeException("config is null!");
            	}
            	
            	// This writes into the caller's config object, so the caller sees b filled in
            	// after the call.
            	if(config.b == null){
            		// 未设置目标应用包名，则使用当前应用包名作为参数
            		config.b = helper.getPkgName();
            	}
            	
            	if(config.k == null) {
            		// 所有按钮ID为空
            		throw new RuntimeException("allBtnIds is null!");
            	}
            	
            	// Every id in k must be non-zero; an empty array passes this loop.
            	for (int id : config.k) {
            		if(id == 0){
						// 按钮ID异常
						throw new RuntimeException("allBtnIds is invaild!");
            		}
            	}
            	
            	if(config.i == null || config.h == null){
            		// 按钮标题无效
            		throw new RuntimeException("titleCancel is null or titleOk is null!");
            	}
            	
            	if(config.f == 0 || config.e == 0){
            		// 按钮ID异常
            		throw new RuntimeException("btnCancelId or btnOkId is invaild!");
            	}
            	
            	// RemoteException is rethrown to the caller here, while the other operations
            	// swallow it.
            	pedService.showCustomPwdDialog(config);
            } catch (RemoteException e) {
				e.printStackTrace();
				throw e;
            }
        }
	}

	@Override
	public byte[] getRandom(int len) {
		Log.d(TAG, "getRandom");
		ensureConnected();
		if (pedService != null) {
			try {
				return pedService.getRandom(len);
			} catch (RemoteException e) {
				e.printStackTrace();			
				// Besides returning null, the failure is posted as an event with type 3 and status
				// -100 to the registered callback; calcMac does the same.
				notifyStatus(3,-100);
			}
		}
		return null;
	}


	@Override
	public byte[] getBytesValue(String appname) {
		Log.d(TAG, "getBytesValue");
		ensureConnected();
		if (pedService != null) {
			try {
				return pedService.getBytesValue(appname);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}	
		return null;
	}

	@Override
	public boolean setBytesValue(String appname, byte[] data) {
		Log.d(TAG, "setBytesValue");
		ensureConnected();
		if (pedService != null) {
			try {
				return pedService.setBytesValue(appname, data);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		return false;
	}

	@Override
	public void startPinInput(String pan,int length, String algorithm,
			String appname,int acctype,long timeout) {
		Log.d(TAG, "showTPPwdDialog");	
		ensureConnected();
		if (pedService != null) {
			try {
				pedService.showTPPwdDialog( pan, length,  algorithm,
			 appname, acctype, timeout);
			} catch (RemoteException e) {
				e.printStackTrace();
				// startPinInput returns nothing, so this type-2 event is the caller's only sign
				// that the remote call failed.
				notifyStatus(2,-100);
			}
		}			
	}

	@Override
	public boolean setStringValue(String key, String value) {
		Log.d(TAG, "setStringValue");		
		ensureConnected();
		if (pedService != null) {
			try {
				return pedService.setStringValue(key, value);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		return false;
	}

	@Override
	public void destory() {
		Log.d(TAG, "destory");		
		if (pedService != null) {
			try {
				// This unregisters on the service side but keeps callback and handler. A later
				// operation finds pedService null, rebinds, and registers eventCallback again if a
				// callback is still set.
				pedService.setEventCallback(null);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		pedService = null;
	}

	@Override
	public boolean handleMessage(Message msg) {
        // Status messages carry the type in arg1 and the status in arg2, and data messages carry
        // the byte array in obj. Returning false lets Handler fall through to its own empty
        // handleMessage.
        if (this.callback != null) {
            switch (msg.what) {
                case MSG_STATUS:
                    this.callback.onPinEvent(msg.arg1, msg.arg2);
                    break;

                case MSG_DATA:
                    byte[] data = (byte[]) msg.obj;
                    this.callback.onPinData(data);
                    break;

                default:
                    break;
            }
        }
        return false;
	}

	@Override
	public byte[] calcMac(byte keyno, byte[] data, int mode) {
		Log.d(TAG, "getMac");
		ensureConnected();
		if (pedService != null) {
			try {
				return pedService.getMac(keyno,data,mode);
			} catch (RemoteException e) {
				e.printStackTrace();
				notifyStatus(3,-100);
			}
		}
		return null;
	}

	@Override
	public boolean writeKey(int keytype, int keylen, int alg, int keyno,int flag,
			byte[] key, int cvlen, byte[] cv) {
		Log.d(TAG, "writeKey start");
		ensureConnected();
		if (pedService != null) {
			try {
				Log.d(TAG, "writeKey can invoke.");
				return pedService.writeKey(keytype, keylen, alg, keyno,flag, key, cvlen, cv);
			} catch (RemoteException e) {
				e.printStackTrace();
				// writeKey reports failure as type 1 with status -2, not the -100 used by most
				// other operations.
				notifyStatus(1,-2);
			}
		}
		return false;
	}


	@Override
	public byte[] calcDES(byte flag, byte[] buffer, int len) {
		Log.d(TAG, "calcDES");
		ensureConnected();
		if (pedService != null) {
			try {
				return pedService.calcDES(flag, buffer, len);
			} catch (RemoteException e) {
				e.printStackTrace();
				// calcDES reports failure as type 4 with status -100.
				notifyStatus(4,-100);
			}
		}
		return null;
	}

	@Override
	public String getStringValue(String blockid) {
		Log.d(TAG, "getStringValue");
		ensureConnected();
		if (pedService != null) {
			try {
				return pedService.getStringValue(blockid);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		return null;	
	}

	@Override
	public boolean removeValue(String appname) {
		Log.d(TAG, "removeValues");
		ensureConnected();
		if (pedService != null) {
			try {
				return pedService.removeValue(appname);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		return false;	
	}




	@Override
	public boolean erase() {
		Log.d(TAG, "erase");
		ensureConnected();
		if (pedService != null) {
			try {
				return pedService.erase();
			} catch (RemoteException e) {
				e.printStackTrace();
				// erase reports failure as type 0 with status -1.
				notifyStatus(0,-1);
			}
		}
		return false;
	}

    @Override
    public void setEventCallback(PinPadCallback cb) {
        // The field is stored before connecting so that a rebind inside ensureConnected already
        // sees the new value. Passing null unregisters eventCallback on the service side.
        this.callback = cb;
		ensureConnected();
		if (pedService != null) {
			try {
				if (cb != null) {
					pedService.setEventCallback(eventCallback);
				} else {
					pedService.setEventCallback(null);
				}
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
    }
	@Override
	public void setSupportbypass(byte flag) {
		Log.d(TAG, "setSupportbypass");
		ensureConnected();
		if (pedService != null) {
			try {
				pedService.setSupportbypass(flag);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * This class runs on a binder thread and only queues messages, so app callbacks run on the
	 * main thread.
	 */
	public class PedEventCallback  extends IPedEventCallback.Stub{
		@Override
		public void onStatus(int type, int status) throws RemoteException {
			notifyStatus(type, status);
		}

		@Override
		public void onData(byte[] data) throws RemoteException {
			postData(data);
		}
	}

	/**
	 * Both PedEventCallback and failing operations use this method; status goes into arg1 and msg
	 * into arg2. It does nothing before the first successful bind.
	 */
	public void notifyStatus(int status,int msg){
        if (handler != null) {
            Message message = handler.obtainMessage();
            message.what = MSG_STATUS;
            message.arg1 = status;
            message.arg2 = msg;
            handler.sendMessage(message);
        }
    }

    private void postData(byte[] data) {
        if (handler != null) {
            Message message = handler.obtainMessage();
            message.what = MSG_DATA;
            // The array is passed by reference, so the callback receives the same object the
            // service delivered.
            message.obj = data;
            handler.sendMessage(message);
        }
    }
	
	@Override
	public void setPwdDialogText(int i, CharSequence charsequence) {
		Log.d(TAG, "setPwdDialogText");
		ensureConnected();
		if (pedService != null) {
			try {
				pedService.setPwdDialogText(i, charsequence);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}

}
