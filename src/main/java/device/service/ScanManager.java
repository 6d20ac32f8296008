/*
 * Drives the remote scan service: starting and stopping scans, feeding camera frames, and relaying
 * results to a ScanResultListener. Start and register calls store the given listener and hand
 * callbackImpl to the service. ScanCallbackImpl.onResult then posts the type and code to a
 * main-looper Handler, so handleMessage invokes the listener on the main thread. Each operation
 * checks the WeiposManager connection, then verifies an existing proxy and rebinds it if its
 * binder is dead. destory tears down all state, after which the manager cannot be used again.
 */
package device.service;

import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.util.Log;

import app.scan.ipc.ScanCallback;
import app.scan.ipc.ScanService;
import cn.weipass.pos.sdk.execption.DeviceStatusException;
import cn.weipass.service.scan.ScanRuleBean;
import device.api.ScanController;
import device.service2.WeiposService;

public final class ScanManager implements ScanController,Handler.Callback {

	public static final String SERVICE_NAME = "service_scan";
	public ScanService scanService;
	public ScanResultListener callback ;
	public WeiposManager weiposManager;
	public Handler handler=null;
	public ScanCallbackImpl callbackImpl=new ScanCallbackImpl();
	
	
	/**
	 * Unlike the other managers, this skips the WeiposManager check and logs nothing when the
	 * service is missing; every caller performs the connection check before calling it.
	 */
	private void ensureConnected() {
		
		boolean connect=true;
		if (scanService != null) {
			IBinder binder = scanService.asBinder();
			if(!binder.isBinderAlive()||!binder.pingBinder())
				connect=false;
		}else {
			connect=false;
		}
		if(!connect) {
			scanService=null;
			bindService();
		}
	}

	/**
	 * If WeiposManager isn't connected, no bind happens and scanService stays null.
	 */
	public ScanManager() throws DeviceStatusException {
		weiposManager = (WeiposManager) WeiposManager.getInstance();

		
		boolean result = weiposManager.ensureConnected();
		if (result)
			bindService();
	}

	
	private void bindService() {

		WeiposService core = weiposManager.getWeiposService();
		
		try {
			IBinder service = core.getService(SERVICE_NAME);
			if (service != null) {
				scanService = ScanService.ScanServiceStub.asInterface(service);
				handler=null;
				handler = new Handler(Looper.getMainLooper(), this);
			} else {
				if (WeiposManager.isChineseLocale(weiposManager.getContext()))
					weiposManager.sendErrorMessage(String.format("不支持 %s能力！", "scanner"));
				else
					weiposManager.sendErrorMessage(String.format("Does not support the ability to %1$s !", "scanner"));
			}
		} catch (RemoteException e) {
			
			e.printStackTrace();
			weiposManager.sendErrorMessage(e.getMessage());
		}
	}
	
	@Override
	public void startScan(int timeout, ScanRuleBean[] rules, ScanResultListener l) {
		// The listener is stored before any check, so it replaces the previous one even when the
		// scan never starts.
		callback=l;
		try {
			if (weiposManager.ensureConnected())
				if (scanService != null) {
					ensureConnected();
					if (scanService != null)
						scanService.scanWithRules(timeout, rules, callbackImpl);
				}
		} catch (RemoteException e) {
			
			e.printStackTrace();
		}
	}

	@Override
	public void stopScan() {
		
		try {
			if (weiposManager.ensureConnected())
				if (scanService != null) {
					ensureConnected();
					if (scanService != null)
						scanService.stopScan();
				}

		} catch (RemoteException e) {
			
			e.printStackTrace();
		}
		
	}

	@Override
	public void startScanOnce(int timeout, ScanResultListener l) {
		callback=l;
		try {
			if (weiposManager.ensureConnected())
				if (scanService != null) {
					ensureConnected();
					if (scanService != null)
						scanService.startScan(timeout, callbackImpl);
				}
		} catch (RemoteException e) {
			
			e.printStackTrace();
		}
		
	}
	
	
	@Override
	public void registerScanListener(ScanResultListener l){
		callback=l;
		try {
			if (weiposManager.ensureConnected())
				if (scanService != null) {
					ensureConnected();
					if (scanService != null)
						scanService.registerCallback(callbackImpl);
				}
		} catch (RemoteException e) {
			
			e.printStackTrace();
		}
		
	}

	@Override
	public boolean isScanning() {
		boolean result = false;
		
		try {
			if (weiposManager.ensureConnected())
				if (scanService != null) {
					ensureConnected();
					if (scanService != null)
						result = scanService.isScanning();
				}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		
		return result;
	}

	
	@Override
	public void cancelScan() {
		
		try {
			if (weiposManager.ensureConnected())
				if (scanService != null) {
					ensureConnected();
					if (scanService != null)
						scanService.close();
				}
		} catch (RemoteException e) {
			
			e.printStackTrace();
		}
		
	}

	
	@Override
	public void destory() {
		
		// Clearing handler makes later onResult calls drop their result. weiposManager is nulled
		// too, so the object must not be used after this, since every scan method dereferences it;
		// the shared ServiceRegistry instance is cleared as well.
		callbackImpl=null;
		handler=null;
		scanService=null;
		callback=null;
		weiposManager=null;
		ServiceRegistry.getInstance().clear();
	}

	@Override
	public void feedScanData(byte[] data, int w, int h) {
		try {
			if (weiposManager.ensureConnected())
				if (scanService != null) {
					ensureConnected();
					// Logs the array reference and the width, not the frame contents.
					Log.i("WeiPos", "mIScanService:"+scanService+"   data:"+data+" width:"+w);
					if (scanService != null)  //是否初始化成功
						scanService.processFrame(data, w, h);
				}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		
	}
	
	 public class ScanCallbackImpl extends ScanCallback.ScanCallbackStub{

		@Override
		public void onResult(int type, String code) throws RemoteException {
			// handler is read once into a local, so destory nulling the field between the check
			// and the send can't cause a NullPointerException.
			Handler h=handler;
			if(h!=null){
				Log.i("WeiPos", "IScanCallbackImpl onResult");
				Message msg=h.obtainMessage(0);
				
				// arg1 and obj are the two fields handleMessage unpacks on the main thread.
				msg.arg1=type;
				msg.obj=code;
				h.sendMessage(msg);
			}
		}
		 
	 }

	@Override
	public boolean handleMessage(Message msg) {

		if(callback!=null){

			// obj holds the String code set by onResult, which is what the cast relies on.
			callback.onScanResult(msg.arg1, (String)msg.obj);
		}
		return false;
	}
	@Override
	public void setOnResultListener(ScanResultListener l) {
		callback=l;
		try {
			if (weiposManager.ensureConnected())
				if (scanService != null) {
					ensureConnected();
					if (scanService != null)
						scanService.setOnResultListener(callbackImpl);
				}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		
	}

	@Override
	public void resetScanner() {
		try {
			if (weiposManager.ensureConnected())
				if (scanService != null) {
					ensureConnected();
					if (scanService != null)
						scanService.reset();
				}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}
}
