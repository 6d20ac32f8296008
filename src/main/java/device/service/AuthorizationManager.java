/*
 * Client for the remote authorization service, looked up by name through the shared WeiposManager.
 * Each public call first runs ensureConnected, which rebinds when the stored proxy is missing or
 * its binder no longer answers. The call is then forwarded to the remote interface, and false or
 * null is returned when the service is absent or a RemoteException occurs. Results come back
 * asynchronously: the service calls AuthorizeCallbackImpl.onResult on a binder thread, that method
 * posts a message to a main-looper Handler, and handleMessage passes the id to the callback set
 * through setAuthorizeCallback.
 */
package device.service;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.util.Log;

import cn.weipass.pos.sdk.execption.DeviceStatusException;

import authorize.IAuthorizeCallback;
import authorize.IAuthorizeService;
import device.api.StaffAuthorizer;
import device.service2.WeiposService;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class AuthorizationManager implements StaffAuthorizer,Handler.Callback  {


	public WeiposManager weiposManager;
	public IAuthorizeService authorizeService;
	public static final String SERVICE_NAME = "service_authorize";
	public AuthorizeCallback callback;
	public Handler handler=null;
	public String intentAction="weipos.intent.action.authorize_dialog";
	public String savePath="/sdcard/author/";
	public AuthorizeCallbackImpl callbackImpl=new AuthorizeCallbackImpl();
	public static final String TAG = "AuthorizationManagerImp";
	
	/**
	 * Does nothing while WeiposManager reports no connection. Otherwise a null proxy, a dead
	 * binder or a failed ping counts as disconnected, and the proxy is cleared and bound again.
	 * Callers must still null-check authorizeService afterwards, because rebinding can fail.
	 */
	private void ensureConnected() {
		
		if(!weiposManager.ensureConnected())
			return ;
		
		boolean connect=true;
		if (authorizeService != null) {
			IBinder binder = authorizeService.asBinder();
			if(!binder.isBinderAlive()||!binder.pingBinder())
				connect=false;
		}else {
			connect=false;
		}
		if(!connect) {
			authorizeService=null;
			bindService();
			if(authorizeService==null)
				weiposManager.logServiceNotFound(AuthorizationManager.class.getName());
		}
	}
	
	
	/**
	 * Binding is attempted only when WeiposManager is already connected; otherwise
	 * authorizeService stays null until a later ensureConnected succeeds.
	 */
	public AuthorizationManager() throws DeviceStatusException {
		weiposManager = (WeiposManager) WeiposManager.getInstance();
		Log.i(TAG, "create AuthorizationManagerImp");
		if(weiposManager.ensureConnected())
		bindService();

	}

	/**
	 * On success this replaces handler with a fresh main-looper Handler and registers callbackImpl
	 * with the service, so each rebind registers the same callback object again. When the service
	 * is missing, nothing is assigned and the error is sent in Chinese or English depending on the
	 * locale; a RemoteException is reported through sendErrorMessage as well.
	 */
	private void bindService() {
		Log.i(TAG, "init AuthorizationManagerImp");
		WeiposService core = weiposManager.getWeiposService();
		
		try {
			IBinder service = core.getService(SERVICE_NAME);
			if (service != null) {
				authorizeService = IAuthorizeService.AuthorizeServiceStub.asInterface(service);
				handler = null;
				handler = new Handler(Looper.getMainLooper(), this);
				authorizeService.setAuthorizeCallback(callbackImpl);
			} else {
				if (WeiposManager.isChineseLocale(weiposManager.getContext()))
					weiposManager.sendErrorMessage(String.format("不支持 %s能力！",  "AuthorizationManager"));
				else
					weiposManager.sendErrorMessage(String.format("Does not support the ability to %1$s !", "AuthorizationManager"));
			}
		} catch (RemoteException e) {
			
			e.printStackTrace();
			weiposManager.sendErrorMessage(e.getMessage());
		}
	}

	@Override
	public boolean verifyStaff(String staffId) {
		boolean result = false;
		
		try {
			ensureConnected();
			if (authorizeService != null) {
				// Result is the remote isFeatureEnabled answer, and stays false when the service
				// is unbound or the call throws.
				result = authorizeService.isFeatureEnabled(staffId);
			}
		} catch (RemoteException e) {
		
			e.printStackTrace();
		}

		return result;
	}

	@Override
	public boolean checkCredential(String staffId, String credential) {
		boolean result = false;
		try {
			ensureConnected();
			if (authorizeService != null) {
				result = authorizeService.verifyCredentials(staffId, credential);
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return result;
	}

	@Override
	public void setAuthorizeCallback(AuthorizeCallback cal){
		callback=cal;
	}
	
	@Override
	public boolean bindStaffCard(String staffId,String cardId) {
		boolean result = false;
		
		try {
			ensureConnected();
			if (authorizeService != null) {
				// Forwards staffId and cardId to the remote revokeAuthorization call and returns
				// its result.
				result = authorizeService.revokeAuthorization(staffId,cardId);
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return result;
	}


	@Override
	public void submitStaffPhoto(String staffId, Bitmap photo,int flag,List<String> cardIds) {
		ensureConnected();
		if(authorizeService!=null){
			// The photo is keyed by staffId in a raw map passed to reportStatus. The same bitmap
			// is saved locally first, and an I/O error during that save is caught, so the report
			// still goes out.
			Map pMap = new HashMap();
			pMap.put(staffId, photo);
			saveBitmap(staffId, photo);
			try {
				authorizeService.reportStatus(staffId,pMap, flag, cardIds);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		
			
		}
	}
	
	@Override
	public void destory() {
		// With handler cleared, onResult drops any further results; callback itself is left set.
		handler = null;
		callbackImpl=null;
	}

	@Override
	public void authorizeStaff(String user, String pwd, String extraData) {
		ensureConnected();
		if (authorizeService != null) {
			try {
				authorizeService.authorize(user,pwd,extraData);
			} catch (RemoteException e) {
			
				e.printStackTrace();
			}
		}

	}

	@Override
	public JSONObject getEnterStaffInfo() {
		ensureConnected();
		if (authorizeService != null) {
			try {
				// Null comes back when the service is unbound, on a RemoteException, or when the
				// returned string isn't valid JSON.
				String str = authorizeService.getEnterStaffInfo();
				JSONObject obj = null;
				try {
					obj = new JSONObject(str);
				} catch (JSONException e) {
					e.printStackTrace();
				}

				return obj;
			} catch (RemoteException e) {
				
				e.printStackTrace();
				return null;
			}
		}
		return null;
	}

	public class AuthorizeCallbackImpl extends IAuthorizeCallback.AuthorizeCallbackStub {

		@Override
		public void onResult(int msgId) throws RemoteException {

			if(handler!=null){
				// Posting with what 0 and the id in arg1 moves delivery off the binder thread onto
				// the main thread, where handleMessage reads arg1.
				Message msg=handler.obtainMessage(0);
				msg.arg1=msgId;
				handler.sendMessage(msg);
			}
		}
		
	}
	
	/**
	 * Creates savePath with a single mkdir if it is absent, then writes bitName.png as a PNG at
	 * quality 100; for example, staffId "42" goes to /sdcard/author/42.png. Returns without
	 * writing if the stream can't be opened, and other I/O errors are printed and ignored.
	 */
	public void saveBitmap(String bitName, Bitmap btmp) {
		Log.i(TAG, "bitName: "+bitName+"   mBitmap:"+btmp);
		File file = new File(savePath);
		if (!file.exists())
		file.mkdir();
		file = new File(savePath + bitName + ".png");
		try {
			file.createNewFile();
		} catch (IOException e) {
			
			e.printStackTrace();
		}
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(file);
		} catch (FileNotFoundException e) {

			e.printStackTrace();
		}
		// the file could not be opened, nothing to write to
		if (fos == null)
			return;
		btmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
		try {
			fos.flush();
		} catch (IOException e) {

			e.printStackTrace();
		}
		try {
			fos.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean handleMessage(Message msg) {
		
		// Without a registered callback the result is discarded; returning false lets the
		// Handler's own handleMessage run too, which a plain Handler leaves empty.
		if(callback!=null){
			callback.onAuthorizeResult(msg.arg1);
		
		}
		
		return false;
	}


	@Override
	public boolean isAuthorized() {
		boolean result = false;
		
		try {
			ensureConnected();
			if (authorizeService != null) {
				result = authorizeService.isAuthorized();
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		
		return result;
	}

}
