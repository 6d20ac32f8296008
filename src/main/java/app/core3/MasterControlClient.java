package app.core3;

import android.app.Activity;
import android.content.Context;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.os.ServiceManager;
import android.os.SystemProperties;
import android.text.TextUtils;

import com.landicorp.android.eptapi.exception.ReloginException;
import com.landicorp.android.eptapi.exception.RequestException;
import com.landicorp.android.eptapi.exception.ServiceOccupiedException;
import com.landicorp.android.eptapi.exception.UnsupportMultiProcess;

import app.callback.BaseCallback;
import app.dependence.UpdateInfo2;
import app.util4.Logger;

import java.util.List;

/**
 * Provide the operation interface to control the machine, such as sending update information
 * or notifying masterServer of the completion of a task. Before using the interface, call
 * {@link #login(Context, String, String[])}.
 *   <p>
 *  This interface mainly provides three classes of method:
 *  <ol>
 *  <li>The method of {@link #request(int, Parcel)}: this class of method is the basic way to
 *   send control commands and control requests to masterServer.</li>
 *   <li>The method of {@link #setTaskID(int)} and {@link #sendTaskIdForActivity(String, Activity)}: 
 *   used to notify masterServer that an operation has completed.</li>
 *   <li>The method of {@link #sendTaskId(String, int)}: 
 *   sends the task id of a given client to masterServer.</li>
 *  </ol>
 *  Listeners are kept per client, call {@link #addListener(BaseCallback)}, 
 *  {@link #removeListener(BaseCallback)} or  {@link #removeListenersByEvent(int)} to operate
 *   callback.
 */
public class MasterControlClient {
	
    /**
     * The CODE_ values are the codes callers pass to request(). In request(), bit 31 (0x80000000)
     * sends a code to the extend service, and bit 30 (0x40000000) then marks it asynchronous.
     */
    public final static int CODE_16711680 = 0xff0000;
    
    public final static int CODE_16711681 = 0xff0001;
    
    public final static int CODE_16711682 = 0xff0002;
    
    public final static int CODE_16711683 = 0xff0003;
    
    public final static int CODE_1073741824 = 0x40000000;
    
    /**
     * This code has bits 31 and 30 set. request() sends it to the extend service as code 2,
     * asynchronous.
     */
    public final static int CODE_NEG1073741822 = 0xC0000002;
    
    public final static int CODE_NEG1073741821 = 0xC0000003;
    
    /**
     * This code has only bit 31 set. request() sends it to the extend service as code 1,
     * synchronous.
     */
    public final static int CODE_NEG2147483647 = 0x80000001;
    
    public final static int CODE_NEG2147483648 = 0x80000000;
    
    public final static int CODE_512 = 0x200;
    
    public final static int CODE_513 = 0x201;
    
    public final static int CODE_514 = 0x202;
    
    public final static int CODE_515 = 0x203;
    
    public final static int CODE_516 = 0x204;
    
    public final static int CODE_517 = 0x205;
    
    public final static int CODE_518 = 0x206;
    
    public final static int CODE_519 = 0x207;
    
    public final static int CODE_520 = 0x208;
    
    public final static int CODE_521 = 0x209;
    
    public final static int CODE_522 = 0x20a;
    
    public final static int CODE_523 = 0x20b;
    
    public final static int CODE_524 = 0x20c;
    
    public final static int CODE_525 = 0x20d;

  	public final static int CODE_526 = 0x20e;
  	
  	public final static int CODE_527 = 0x20f;
  	
  	public final static int CODE_528 = 0x210;
  	
  	public final static int CODE_529 = 0x211;
  	
  	public final static int CODE_530 = 0x212;
    
    public final static int CODE_768 = 0x300;
    
    public final static int CODE_769 = 0x301;
    
    public final static int CODE_770 = 0x302;
    
    public final static int CODE_771 = 0x303;
    
    public final static int CODE_772 = 0x304;
    
    public final static int CODE_773 = 0x305;
    
    public final static int CODE_774 = 0x306;
    
    public final static int CODE_775 = 0x307;
    
    public final static int CODE_776 = 0x308;
    
    public final static int CODE_777 = 0x309;
    
    public final static int CODE_778 = 0x30a;
    
    public final static int CODE_779 = 0x30b;
    
    public final static int CODE_784 = 0x310;
    
    public final static int CODE_785 = 0x311;
    
    public final static int CODE_786 = 0x312;
    
    public final static int CODE_787 = 0x313;
    
    public final static int CODE_788 = 0x314;
    
    public final static int CODE_789 = 0x315;

    public final static int CODE_790 = 0x316;

    public final static int CODE_791 = 0x317;
    
    public final static int CODE_792 = 0x318;

    public final static int CODE_793 = 0x319;

    public final static int CODE_794 = 0x31a;
    
    public final static int CODE_800 = 0x320;
    
    public final static int CODE_801 = 0x321;
    
    public final static int CODE_802 = 0x322;
    
    public final static int CODE_803 = 0x323;
    
    public final static int CODE_804 = 0x324;
    
    public final static int CODE_805 = 0x325;
    
    public final static int CODE_806 = 0x326;
    
    public final static int CODE_807 = 0x327;
    
    public final static int CODE_808 = 0x328;
    
    public final static int CODE_809 = 0x329;
    
    public final static int CODE_810 = 0x32a;
    
    public final static int CODE_816 = 0x330;
       
    public final static int CODE_817 = 0x331;
   
    public final static int CODE_818 = 0x332;
    
    public final static int CODE_819 = 0x333;
    
    public final static int CODE_820 = 0x334;
    
    public final static int CODE_821 = 0x335;
    
    public final static int CODE_822 = 0x336;
    
    public final static int CODE_823 = 0x337;
    
    public final static int CODE_832 = 0x340;
    
    public final static int CODE_833 = 0x341;
    
    public final static int CODE_834 = 0x342;
    public final static int CODE_836 = 0x344;
    public final static int CODE_837 = 0x345;
    
    public final static int CODE_848 = 0x350;
    
    public final static int CODE_849 = 0x351;
    
    public final static int CODE_850 = 0x352;
    public final static int CODE_851 = 0x353;
    public final static int CODE_852 = 0x354;
    public final static int CODE_853 = 0x355;
    public final static int CODE_854 = 0x356;
    public final static int CODE_855 = 0x357;
    public final static int CODE_856 = 0x358;
    public final static int CODE_857 = 0x359;
    public final static int CODE_858 = 0x35a;
    public final static int CODE_859 = 0x35b;
    public final static int CODE_860 = 0x35c;
    public final static int CODE_861 = 0x35d;
    public final static int CODE_862 = 0x35e;
    public final static int CODE_863 = 0x35f;
    
   public final static int CODE_864 = 0x360;
   public final static int CODE_865 = 0x361;
    
    public static final int CODE_1024 = 0x400;
    public static final int CODE_1025 = 0x401;
    
    public static final int CODE_1280 = 0x500;
     
    public static final int CODE_1281 = 0x501;
    
    public static final int CODE_1282 = 0x502;
    
    public static final int CODE_1536 = 0x600;
    public static final int CODE_1537 = 0x601;
    public static final int CODE_1538 = 0x602;
    public static final int CODE_1539 = 0x603;
    
    public static final int CODE_1792 = 0x700;
    public static final int CODE_1793 = 0x701;
    public static final int CODE_1794 = 0x702;
    public static final int CODE_1795 = 0x703;
    public static final int CODE_1796 = 0x704;
    public static final int CODE_1797 = 0x705;
    public static final int CODE_1798 = 0x706;
    public static final int CODE_1799 = 0x707;
    public static final int CODE_1800 = 0x708;
    public static final int CODE_1801 = 0x709;
    public static final int CODE_1802 = 0x70a;
    public static final int CODE_1803 = 0x70b;
    public static final int CODE_1804 = 0x70c;
    public static final int CODE_1805 = 0x70d;
    
    public final static int CODE_0 = 0;
    
    public final static int CODE_1 = 1;
    
    public final static int CODE_2B = 2;
    
    /**
     * 0x100 and 0x101 equal the codes that EventBinder.onTransact handles itself instead of
     * dispatching them as events.
     */
    public final static int CODE_256 = 0x100;
    
    public final static int CODE_257 = 0x101;
    
    public final static int CODE_258 = 0x102;
    
    public final static int CODE_259 = 0x103;
    
    public final static int CODE_3076 = 0xC04;
    public static final int CODE_2 = 2;
    public static final int CODE_3 = 3;
    public static final int CODE_4 = 4;
    public static final int CODE_5 = 5;
    public static final int CODE_6 = 6;
    public static final int CODE_7 = 7;
    public static final int CODE_8 = 8;
    
    /**
     * sendUpdateInfos sends with transaction code 10003. EventBinder treats an incoming 10004 as
     * the update result.
     */
    public final static int CODE_10003 = 10003;
    
    public final static int CODE_10004 = 10004;
    
    public static final String TAG = "e";
    public Context appContext;
    public IBinder masterBinder = null;
    /**
     * Created eagerly, and getInstance always returns this one object.
     */
    public static MasterControlClient INSTANCE = new MasterControlClient();
    /**
     * Static and shared across the process. Every login attempt overwrites it before the server
     * answers, so a refused login still replaces it. It is null until the first login.
     */
    public static String clientPackageName; 
    /**
     * Unless this is NORMAL, sendTaskId, request and runOnIpc return without contacting the
     * service. login, logout and sendUpdateInfos never check it.
     */
    public RunMode runMode = RunMode.NORMAL;
	/**
	 * Registered only by getMasterBinder. When the master service process dies, every session is
	 * logged out and all callback registrations are dropped, so clients must log in again.
	 */
	public IBinder.DeathRecipient deathRecipient = new IBinder.DeathRecipient() {
		@Override
		public void binderDied() {
            MasterControlClient.this.clearMasterBinder();
            AppSessionManager.getInstance().logoutAll();
            CallbackRegistry.clearAll();
		}
	};
    
    public static MasterControlClient getInstance() {
    	return INSTANCE;
    }
    
    /**
     * sendUpdateInfos sets UPDATING. EventBinder's update-result handling sets NORMAL or
     * UNSATISFIED.
     */
    public enum RunMode {
    	NORMAL,
    	UPDATING,
    	UNSATISFIED;
    }
    
    public synchronized  void setUpdating() {
    	this.runMode = RunMode.UPDATING;
    }
    
    /**
     * Not being logged in throws, but a RunMode other than NORMAL only logs and returns.
     * Transaction 5 carries the client name, then the task id.
     */
    public void sendTaskId(String clientName, int taskId) throws RequestException {
    	if(AppSessionManager.getInstance().isSessionLoggedIn(clientName) == false) {
    		throw new RequestException("client:" + clientName + " unlogin!");
    	}
    	if(runMode != RunMode.NORMAL) {
    		Logger.e(TAG, "system software version does not meet the normal operation of the program required environment");
    		return ;
    	}
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			IBinder binder = getMasterBinder();
			data.writeString(clientName);
			data.writeInt(taskId);
			binder.transact(5, data, reply, 0);
		} catch (SecurityException e) {
			throw new RequestException("no permission !");
		} catch (RemoteException e) {
			Logger.e("ERROR", "master controller service down !");
			// Forgets the cached binder so the next getMasterBinder looks the service up again and
			// re-registers the death recipient.
			this.clearMasterBinder();
			throw new RequestException();
		} finally {
			data.recycle();
			reply.recycle();
		}
		
    }
    
    /**
     * Notify masterServer that an operation of the program has completed, using the package name and
     * task id of the given Activity.
     * @throws RequestException the request is fail.
     * 
     */
    public void sendTaskIdForActivity(String clientName, Activity taskInstance) throws  RequestException{
        // Sends under the Activity's own package name and task id.
        this.sendTaskId(taskInstance.getPackageName(), taskInstance.getTaskId());
    }
    
    /**
     * Register a callback for the logged-in client.<p/>
	 * <b>Note</b>  to register for a given client, use {@link #addListener(String, BaseCallback)}.
	 */
    public void addListener(BaseCallback callback) {
    	// The overloads without a client name act for the most recently logged-in client
    	// (clientPackageName).
    	this.addListener(clientPackageName, callback);
    }
    
    public void addListener(String clientName, BaseCallback callback) {
    	AppSessionManager.getInstance().dispatchToBinder(clientName, callback);
    }
    
    /**
     * Kill the all listeners registered by the appoint event. Use {@link #addListener(BaseCallback)} to 
     * re-register new listeners.
     *
     * 
     * @param eventId
     */
    public void removeListenersByEvent(int eventId) {
    	this.removeListenersByEvent(clientPackageName, eventId);
    }
    
    public void removeListenersByEvent(String clientName, int eventId) {
    	AppSessionManager.getInstance().dispatchIpcPid(clientName, eventId);
    }
    
    /**
     * Send the update infos to masterControl and switch to updating mode.
     * @param updateInfos
     */
    public void sendUpdateInfos(String clientName, List<UpdateInfo2> updateInfos) throws RequestException {
    	if(AppSessionManager.getInstance().isSessionLoggedIn(clientName) == false) {
    		throw new RequestException("client:" + clientName + " unlogin!");
    	}
    	
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeString(clientName);
			int len = updateInfos.size();
			data.writeInt(len);
			for (UpdateInfo2 info : updateInfos) {
				data.writeString(info.getUpdateModule());
				data.writeString(info.getSystemVersion());
				data.writeString(info.getUpdateVersion());
			}
			
			Logger.debug(TAG, "send update infos to masterControl, transactCode:" + CODE_10003 + ", len :" + len + "|" + clientName);
			// Looks the service up fresh, so this call neither uses nor refreshes the cached
			// binder.
			bindMasterService().transact(CODE_10003, data, reply, 0);
			// Reached only after transact returns. Afterwards, request, sendTaskId and runOnIpc
			// stay idle until EventBinder receives the 10004 result.
			setUpdating();
			
		} catch (SecurityException e) {
			throw new RequestException("no permission !");
		} catch (RemoteException e) {
			Logger.e("ERROR", "master controller service down !");
			this.clearMasterBinder();
			throw new RequestException();
		} finally {
			data.recycle();
			reply.recycle();
		}
    }
    
    /**
     * The service name comes from the system property "ro.epay.sdk.type", defaulting to
     * "masterCtlService". Any failure, including a null binder, becomes a RequestException without
     * the cause.
     */
    private IBinder bindMasterService() throws RequestException {
    	try {
    		String name = SystemProperties.get("ro.epay.sdk.type", "masterCtlService");
        	IBinder binder = ServiceManager.getService(name);
        	if(binder == null) {
        		throw new RequestException();
        	}
        	return binder;
    	} catch(Exception e) {
    		throw new RequestException();
    	}
    }

    
    /**
     * Same name as the master service plus "_extend". This binder is never cached and gets no
     * death recipient.
     */
    private IBinder bindExtendService() throws RequestException {
    	try {
        	IBinder binder = ServiceManager.getService(SystemProperties.get(
        			"ro.epay.sdk.type", "masterCtlService") + "_extend");
        	if(binder == null) {
        		throw new RequestException();
        	}
        	return binder;
    	} catch (Exception e) {
    		throw new RequestException();
    	}
    }
    public synchronized void clearMasterBinder() {
    	this.masterBinder = null;
    }
    
    /**
     * Synchronized with clearMasterBinder, so a lookup and a reset cannot interleave. The death
     * recipient is linked once per cached binder.
     */
    public synchronized IBinder getMasterBinder() throws RemoteException, RequestException {
    	if(masterBinder == null) {
    		masterBinder = bindMasterService();
    		masterBinder.linkToDeath(deathRecipient, 0);
    	}
    	return masterBinder;
    }
    
    /**
     * Remove the binding method of the listeners, synchronized with
     * {@link #addListener(BaseCallback)}
     *
     *  
     * @param callback
     */
    public void removeListener(BaseCallback callback) {
    	this.removeListener(this.clientPackageName, callback);
    }
    
    public void removeListener(String clientName, BaseCallback callback) {
    	AppSessionManager.getInstance().dispatchCallback(clientName, callback);
    }
    
     /**
     * Log in to masterServer with the package name of the application; call this method before
     * using the device control functions.
     * 
     * @param context Context instance come from applicationContent.
     * @return if login is successed return true
     * @throws RequestException the request is fail.
     * @throws ServiceOccupiedException the service is occupied.
     * @throws ReloginException masterServer refused a relogin.
     * @throws UnsupportMultiProcess not support invoking automatically in multi-process 
     */
    public synchronized boolean login(Context context) throws ServiceOccupiedException, ReloginException, UnsupportMultiProcess, RequestException {
    	if(context == null) {
    		return false;
    	} else {
    		return this.login(context, context.getApplicationContext().getPackageName());
    	}
    }
    
     /**
     * Log in to masterServer with the package name of the application; call this method before
     * using the device control functions.
     * 
     * @param context Context instance come from applicationContent.
     * @param modules the appoint modules you want to load
     * @return if login is successed return true
     * @throws RequestException the request is fail.
     * @throws ServiceOccupiedException the service is occupied.
     * @throws ReloginException masterServer refused a relogin.
     * @throws UnsupportMultiProcess not support invoking automatically in multi-process 
     */
    public synchronized boolean login(Context context, String[] modules) throws ServiceOccupiedException, ReloginException, UnsupportMultiProcess, RequestException {
    	if(context == null) {
    		return false;
    	} else {
    		return this.login(context, context.getApplicationContext().getPackageName(), modules);
    	}
    }
    
    /**
     * An empty or null name, or a null context, returns false without contacting the service. An
     * already logged-in client returns true and nothing is sent.
     */
    public synchronized boolean login(Context context, String clientName) throws ServiceOccupiedException, ReloginException, UnsupportMultiProcess, RequestException {
    	if(context == null || TextUtils.isEmpty(clientName)) 
			return false;
		
		if(AppSessionManager.getInstance().isSessionLoggedIn(clientName) == true) {
			Logger.warn(TAG, "---------- login | client[" + clientName + "] is already login! ----------");
			return true;
		}
		
		// Assigned before the server replies, so a refused or failed login still changes both
		// fields.
		this.appContext = context;
		this.clientPackageName = clientName;
		
    	// The session exists before the server accepts. Its binder is sent so the server can call
    	// back into this process.
    	AppSession session = AppSessionManager.getInstance().createSession(clientName);
    	Parcel data = Parcel.obtain();
    	data.writeStrongBinder(session.getAppBinder());
    	data.writeString(clientName);
    	
        Parcel reply = Parcel.obtain();
		try {
			// Transaction 2. The reply starts with a status int: 1 means relogin refused, 2 means
			// multi-process unsupported, 3 means service occupied.
			bindMasterService().transact(2, data, reply, 0);
			int code = reply.readInt();
			if(code == 1) {
				throw new ReloginException();
			} else if(code == 2) {
				throw new UnsupportMultiProcess();
			} else if(code == 3) {
				throw new ServiceOccupiedException();
			} else {
				// For any other status, a second int follows, and 1 means the server supports IPC
				// invocation.
				session.setSupportIpcInvoke(reply.readInt() == 1 ?true:false);
			}
			
		} catch (RemoteException e) {
			throw new RequestException();
		} finally {
			data.recycle();
			reply.recycle();
		}
		
		// Reached only when no exception was thrown, so a refused login never marks the session
		// logged in.
		session.setLogin(true);
		return true;
    }
    
    /**
     * Log in to masterServer; call this method before using the device control functions.
     * 
     * @param context Context instance come from applicationContent.
     * @param clientName loggin client package name.
     * @param modules the appoint modules you want to load
     * @return if login is successed return true
     * @throws RequestException the request is fail.
     * @throws ServiceOccupiedException the service is occupied.
     * @throws ReloginException masterServer refused a relogin.
     * @throws UnsupportMultiProcess not support invoking automatically in multi-process 
     */
    public synchronized boolean login(Context context, String clientName, String[] modules) throws ServiceOccupiedException, ReloginException, UnsupportMultiProcess, RequestException {
    	if(context == null || TextUtils.isEmpty(clientName)) {
			return false;
		}
		
		if(AppSessionManager.getInstance().isSessionLoggedIn(clientName) == true) {
			Logger.warn(TAG, "---------- login | client[" + clientName + "] is already login! ----------");
			return true;
		}
		
		this.appContext = context;
		this.clientPackageName = clientName;
		
    	AppSession session = AppSessionManager.getInstance().createSession(clientName);
    	Parcel data = Parcel.obtain();
    	data.writeStrongBinder(session.getAppBinder());
    	data.writeString(clientName);
    	// A null modules array sends nothing after the name. An empty array sends a count of 0.
    	if(modules !=null ){
    		 data.writeInt(modules.length);
    		 for(int i = 0; i < modules.length; i ++)
    			 data.writeString(modules[i]);
    	}
        Parcel reply = Parcel.obtain();
		try {
			this.bindMasterService().transact(2, data, reply, 0);
			int code = reply.readInt();
			if(code == 1) {
				throw new ReloginException();
			} else if(code == 2) {
				throw new UnsupportMultiProcess();
			} else if(code == 3) {
				throw new ServiceOccupiedException();
			} else {
				session.setSupportIpcInvoke(reply.readInt() == 1?true:false);
			}
			
		} catch (RemoteException e) {
			throw new RequestException();
		} finally {
			data.recycle();
			reply.recycle();
		}
		session.setLogin(true);
		return true;
    }
    
    /** 
     * Quit out from the call to Remote service
     * @return if execute logout from the call to Remote service return true
     */
    public synchronized boolean logout() {
    	// Logs out the client of the most recent login.
    	return this.logout(clientPackageName);
    }
    
     /**
     * Quit out from the call to Remote service
     * @param clientName loggin client package name.
     * @return if execute logout from the call to Remote service return true
     */
    public synchronized boolean logout(String clientName) {
    	
    	// A client that is not logged in counts as a successful logout.
    	if(AppSessionManager.getInstance().isSessionLoggedIn(clientName) == false) {
    		Logger.warn(TAG, "---------- logout | client[" + clientName + "] is logout! ----------");
    		return true;
    	}
    	
    	Parcel data = Parcel.obtain();
    	data.writeString(clientName);

    	Parcel reply = Parcel.obtain();
		try {
			// Transaction 3. The session is removed only after transact returns. On any failure,
			// it stays logged in and false is returned.
			this.bindMasterService().transact(3, data, reply, 0);
			AppSessionManager.getInstance().removeSession(clientName);
			return true;
		} catch (RemoteException e) {
			e.printStackTrace();
			return false;
		} catch(RequestException e) {
			e.printStackTrace();
			return false;
		} finally {
			data.recycle();
			reply.recycle();
		}
    }
    
    public synchronized void setRunMode(RunMode runMode) {
    	this.runMode = runMode;
    }
    
    /**
     * Sends under the most recent login's client name.
     */
    public void setTaskID(int taskId) throws RequestException {
    	this.sendTaskId(clientPackageName, taskId);
    }
    
    /**
     * Execute the operation of the binder request to masterServer.
     * 
     * @param code
     * @throws RequestException the request is fail.
     */
    public void request(int code) throws RequestException {
		// Every request overload ends in the five-argument request(String, int, Parcel, Parcel,
		// BaseCallback).
		this.request(code, null, null, null);
	}
    
    /**
     * Execute the operation of the binder request to masterServer.
     * 
     * @param code
     * @param data input message
     * @param reply Returns the message parcel (sometimes no reply)
     * @param callback asynchronous callback interface (sometimes this parameter is not).
     * @throws RequestException the request is fail.
     */
	public void request(int code, Parcel data, Parcel reply, BaseCallback callback) throws RequestException {
		this.request(clientPackageName, code, data, reply, callback);
	}
	
	/**
	 * Execute the operation of the binder request to masterServer.
	 * 
	 * @param code
	 * @param data input message
	 * @throws RequestException the request is fail.
	 */
    public void request(int code, Parcel data) throws RequestException {
		this.request(code, data, null, null);
	}
    
    /**
     * Execute the operation of the binder request to masterServer.
     * 
     * @param code
     * @param data input message
     * @param reply Returns the message parcel (sometimes no reply)
     * @throws RequestException the request is fail.
     */
    public void request(int code, Parcel data, Parcel reply) throws RequestException {
		this.request(code, data, reply, null);
	}
	
    /**
     * Execute the operation of the binder request to masterServer.
     * @param code
     * @param data input message
     * @param callback asynchronous callback interface (sometimes this parameter is not).
     * @throws RequestException the request is fail.
     */
    public void request(int code, Parcel data, BaseCallback callback) throws RequestException {
    	this.request(code, data, null, callback);
    }
    
    /**
     * Execute the operation of the binder request to masterServer.
     * @param code
     * @param callback asynchronous callback interface (sometimes this parameter is not).
     * @throws RequestException the request is fail.
     */
    public void request(int code, BaseCallback callback) throws RequestException {
		this.request(code, null, null, callback);
	}
    
    /**
     * Execute the operation of the binder request to masterServer.
     * @param clientName caller package name.
     * @param code
     * @throws RequestException the request is fail.
     */
    public void request(String clientName, int code) throws RequestException {
		this.request(clientName, code, null, null, null);
	}
    
    /**
     * Execute the operation of the binder request to masterServer.
     * @param clientName caller package name.
     * @param code
     * @param data input message
     * @param reply Returns the message parcel (sometimes no reply)
     * @throws RequestException the request is fail.
     */
    public void request(String clientName, int code, Parcel data, Parcel reply) throws RequestException {
		this.request(clientName, code, data, reply, null);
	}
	
    /**
     * Execute the operation of the binder request to masterServer.
     * @param clientName caller package name.
     * @param code
     * @param data input message
     * @throws RequestException the request is fail.
     */
    public void request(String clientName, int code, Parcel data) throws RequestException {
		this.request(clientName, code, data, null, null);
	}
	
    /**
     * Execute the operation of the binder request to masterServer.
     * @param clientName caller package name.
     * @param code
     * @param data input message
     * @param callback asynchronous callback interface (sometimes this parameter is not).
     * @throws RequestException the request is fail.
     */
    public void request(String clientName, int code, Parcel data, BaseCallback callback) throws RequestException {
		this.request(clientName, code, data, null, callback);
	}
	
    /**
     * Execute the operation of the binder request to masterServer.
     * @param clientName caller package name.
     * @param code
     * @param callback asynchronous callback interface (sometimes this parameter is not).
     * @throws RequestException the request is fail.
     */
    public void request(String clientName, int code, BaseCallback callback) throws RequestException {
		this.request(clientName, code, null, null, callback);
	}
	
	/**
     * Execute the operation of the binder request to masterServer.
     * @param clientName caller package name.
     * @param code
     * @param data input message
     * @param reply Returns the message parcel (sometimes no reply)
     * @param callback asynchronous callback interface (sometimes this parameter is not).
     * @throws RequestException the request is fail.
     */
	public void request(String clientName, int code, Parcel data, Parcel reply, BaseCallback callback) throws RequestException {
		// This returns silently, whereas sendTaskId and runOnIpc throw for a client that is not
		// logged in.
		if(AppSessionManager.getInstance().isSessionLoggedIn(clientName) == false) {
			Logger.warn(TAG, "---------- request | client[" + clientName + "] no login! ----------");
			return;
		}
		
		if(runMode != RunMode.NORMAL) {
    		Logger.e(TAG, "system software version does not meet the normal operation of the program required environment");
    		return ;
    	}
		
		
		// the top bit routes the request to the extend service; there bit 30 marks it asynchronous
		boolean useExtendService = (code & 0x80000000) != 0;
		boolean asyn = false;
		
		if(useExtendService) {
			asyn = (code & 0x40000000) != 0;
			// Keeps the low 30 bits. For example, 0xC0000002 becomes 2 with asyn true, and
			// 0x80000001 becomes 1 with asyn false. Codes without bit 31 are sent unmasked, so bit
			// 30 alone is sent as is.
			code = (code & 0x3fffffff);
		}
		
    	AppSession session = AppSessionManager.getInstance().getSession(clientName);
    	// IPC invocation needs both the server's support reported at login and the session's own
    	// switch.
    	boolean supportIpcInvoke = session.isSupportIpcInvoke() && session.isIPCInvokeEnabled();
    	
		Parcel data2 = Parcel.obtain();
		try {
			IBinder binder = null;
			if(useExtendService) {
				binder = this.bindExtendService(); 
			} else {
				binder = this.getMasterBinder();
			}
			
			// Header ahead of the caller's payload: client name, then the (masked) code. The
			// payload itself must not repeat these.
			data2.writeString(clientName);
			data2.writeInt(code);
			// asyn can be true only on the extend path. So the app binder goes only to the extend
			// service, and only when IPC invocation is off.
			if(!supportIpcInvoke && asyn) {
				data2.writeStrongBinder(session.getAppBinder());
			}
			
			if(data != null) {
				// Copies the caller's whole parcel from offset 0, whatever its current read
				// position.
				data2.appendFrom(data, 0, data.dataSize());
			}
			
			// Transaction 4. reply may be null, and then no callback is invoked.
			binder.transact(4, data2, reply, 0);
			
			if(callback != null && reply != null) {
				// The callback gets a copy rewound to 0, so it reads the reply from the start
				// without consuming the caller's parcel.
				Parcel reply2 = Parcel.obtain();
				reply2.appendFrom(reply, 0, reply.dataSize());
				reply2.setDataPosition(0);
				callback.onEvent(reply2);
			}
			
		} catch (SecurityException e) {
			throw new RequestException("no permission!");
		}  catch (RemoteException e) {
			Logger.e(TAG, "master controller service down !");
			// Only the master binder is cached, so only that one needs clearing.
			if(!useExtendService) {
				this.clearMasterBinder();
			}
			throw new RequestException();
		} finally {
			if(data2 != null) {
				data2.recycle();
			}
		}
	}
	
	public void runOnIpc(Runnable task) throws RequestException{
		this.runOnIpc(this.clientPackageName, task);
	}
	
	public void setTaskID(Activity app) throws RequestException{
		this.sendTaskId(app.getPackageName(), app.getTaskId());
	}
	
	/**
	 * Login and IPC support are checked first and throw. A RunMode other than NORMAL then returns
	 * silently. Transaction 8 carries the name and a callback binder wrapping the task.
	 */
	public void runOnIpc(String clientName, Runnable task) throws RequestException{
		if(AppSessionManager.getInstance().isSessionLoggedIn(clientName) == false) {
    		throw new RequestException("client:" + clientName + " unlogin!");
    	}
		
		AppSession session = AppSessionManager.getInstance().getSession(clientName);
    	if(!session.isSupportIpcInvoke()) {
    		throw new RequestException("unsupport running on IPC");
    	}
    	
    	if(runMode != RunMode.NORMAL) {
    		Logger.e(TAG, "system software version does not meet the normal operation of the program required environment");
    		return ;
    	}
    	
		
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			PidCallbackBinder callbackBinder = new PidCallbackBinder(session, task);
			IBinder binder = this.getMasterBinder();
			data.writeString(clientName);
			data.writeStrongBinder(callbackBinder);
			binder.transact(8, data, reply, 0);
		} catch (SecurityException e) {
			throw new RequestException("no permission !");
		} catch (RemoteException e) {
			Logger.e(TAG, "master controller service down !");
			this.clearMasterBinder();
			throw new RequestException();
		} finally {
			data.recycle();
			reply.recycle();
		}
	}
	
	public String getClientPackageName() {
		return clientPackageName;
	}
	
	public Context getMasterControlContext() {
		return appContext;
	}
	

	/**
	 * Always false here.
	 */
	public boolean isThirdPartyDevice() {
		return false;
	}
	
}
