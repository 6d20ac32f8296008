/*
 * Exposes the remote contactless card service, looked up by name, as a ContactlessReader. Each
 * operation calls ensureConnected, which keeps piccService while its binder is alive and answers a
 * ping and rebinds otherwise. The operation then forwards the call; on RemoteException it logs and
 * returns -1, null or false. Each bind registers CardCallback with the service. Its card
 * detections are posted as what-0 messages to a main-looper handler, and handleMessage passes them
 * to the callback set through setPiccCallback.
 */
package device.service;

import android.nfc.Tag;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.util.Log;

import device.api.ContactlessReader;
import device.service2.WeiposService;

import picc.IPiccCallback;
import picc.IPiccService;

public class PiccImp implements ContactlessReader, Handler.Callback {

	public  final String TAG = "PiccManagerImp";
	
	public final static String SERVICE_NAME="service_picc";
	
	public IPiccService piccService;
	/**
	 * This listener is supplied by the app and is called in-process on the main thread, not across
	 * a binder.
	 */
	public IPiccCallback piccCallback;
	
	public Handler handler = null;
	/**
	 * Internal callback got by contactless service to notify NFC event.
	 */
	public class CardCallback extends IPiccCallback.Stub {
	
		@Override
		public void onCardDetected(Tag card) throws RemoteException {
			if(getHandler() != null){
				Message msg = getHandler().obtainMessage(0);
				msg.obj = card;
				getHandler().sendMessage(msg);	
			}			
		}
	}
	/**
	 * This single stub instance is registered with the service on every bind.
	 */
	public CardCallback serviceCallback = new CardCallback();
	
	public WeiposManager helper = null;

	/**
	 * The constructor binds only when the manager reports the device connected; otherwise the
	 * first operation binds through ensureConnected.
	 */
	public PiccImp() {
		helper = (WeiposManager) WeiposManager.getInstance();
		Log.i(TAG, "create PiccManagerImp");
		if(helper.ensureConnected()){//判断设备硬件状态
			connect();				
		}
	}

	private void ensureConnected() {	
		if (!helper.ensureConnected()) {
			return ;
		}		
		if(piccService != null && piccService.asBinder().isBinderAlive()
				&& piccService.asBinder().pingBinder()){
			return;
		}	
		
		// The dead proxy is cleared first, so a failed rebind leaves null.
		piccService = null;
		connect();

		if(piccService == null) {
			helper.logServiceNotFound(PiccImp.class.getName());
		}
	}


	private void connect() {
		Log.i(TAG, "init PiccManagerImp");
			WeiposService service = helper.getWeiposService();
			try {
				IBinder binder = service.getService(SERVICE_NAME);
				if(binder != null) {
					piccService = IPiccService.Stub.asInterface(binder);
					handler = null;
					handler = new Handler(Looper.getMainLooper(),this);
					// Because the stub is registered on each bind, a fresh binding after a rebind
					// reports cards again.
					piccService.setPiccCallback(serviceCallback);
				}else{
					// 设备不支持！
					helper.sendErrorMessage(String.format("不支持 %s能力！", SERVICE_NAME));
				}
			} catch (RemoteException e) {
				e.printStackTrace();
				helper.sendErrorMessage(e.getMessage());
			}			
	}	

	@Override
	public void powerOnPicc() {
		ensureConnected();
		if(piccService != null) {
			try {
				piccService.powerOnPicc();
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public byte[] readCardBlock(int len, int[] tagId) {
		ensureConnected();
		if(piccService != null) {
			try {
				return piccService.readCardBlock(len, tagId);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	@Override
	public int authenticateBlock(int keytype, byte[] key, int[] tagid) {
		ensureConnected();
		if(piccService != null) {
			try {
				return piccService.authenticateBlock(keytype, key, tagid);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		// -1 is returned both when no service is bound and when the remote call fails, so callers
		// cannot tell these cases apart.
		return -1;
	}

	@Override
	public void destory() {
		// With handler null, onCardDetected drops every detection; the service is not told to stop
		// calling back.
		handler = null;
		serviceCallback = null;
	}
	@Override
	public boolean handleMessage(Message msg) {
		if(piccCallback != null){
			// Exception is caught here, so an exception thrown by the app's listener is logged and
			// does not propagate out of the main-thread handler.
			try {
				piccCallback.onCardDetected((Tag)msg.obj);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return false;
	}

	@Override
	public boolean isCardExist() {
		ensureConnected();	
		if(piccService != null) {
			try {
				return piccService.isCardExist();
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		return false;
	}
	
	@Override
	public void setPiccCallback(IPiccCallback callback){
		piccCallback = callback;
	}

	@Override
	public int transmitApdu(int len, byte[] apdus) {
		ensureConnected();
		if(piccService != null) {
			try {
				return piccService.transmitApdu(len, apdus);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		return -1;
	}

	@Override
	public void powerOffPicc() {
		ensureConnected();	
		if(piccService != null) {
			try {
				piccService.powerOffPicc();
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public boolean waitForCard(long time) {
		ensureConnected();	
		if(piccService != null) {
			try {
				 return piccService.waitForCard(time);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		return false;
	}
	
	private Handler getHandler() {
		return handler;
	}
	
}
