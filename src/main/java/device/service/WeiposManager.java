/*
 * Connects the app to a remote WeiposService and hands out device capability objects. init first
 * looks the binder up by name through the platform's ServiceManager using reflection. If found, it
 * attaches the binder directly. Otherwise it binds by Intent and retries with growing delays.
 * After a bind, a background thread polls for up to five minutes until the service and its
 * "service_lattice_print" sub-service answer pings, and only then attaches. state moves from IDLE
 * to BINDING to CONNECTED and returns to IDLE through resetConnection. Results reach the
 * DeviceManagerListener on the main thread as message 0 with error text or message 1 for success.
 * Capability getters return objects from ServiceRegistry, keyed by interface class.
 */
package device.service;

import android.app.Notification;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.util.Log;

import cn.weipass.pos.sdk.execption.DeviceStatusException;

import device.api.AccStatusMonitor;
import device.api.AdvancedPrinter;
import device.api.AppSetProvider;
import device.api.BizInvoker;
import device.api.CardDataReader;
import device.api.ContactlessReader;
import device.api.SonarManager;
import device.api.Destroyable;
import device.api.DeviceManager;
import device.api.DeviceManager.DeviceManagerListener;
import device.api.LedManager;
import device.api.LedIndicator;
import device.api.PinPad;
import device.api.PrinterPro;
import device.api.PushDataReceiver;
import device.api.RemoteService;
import device.api.Buzzer;
import device.api.SamCardReader;
import device.api.ScanController;
import device.api.ServiceInvoker;
import device.api.StaffAuthorizer;
import device.api.Photograph;
import device.api.TransactionRequester;
import device.service2.WeiposService;
import device.window.SuspendWindowService;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.List;

/**
 * Acts as the Handler.Callback of its own main-looper handler, so listener callbacks come through
 * handleMessage.
 */
public class WeiposManager implements DeviceManager, Handler.Callback {
	// 一体机黑盒处理
	public static Method getMethod = null;
	/**
	 * isPos3 compares this system property with model.
	 */
	public static String productNameKey = "ro.product.name";
	public static String model = "WPOS-3";

	public static final String WINDOW_SERVICE_NAME = "WangposWindowService";
	public static final String SERVICE_NOT_FOUND_FORMAT = "can not found %s Service!";
	public static final String WEIPOS_SERVICE_NAME = "WeiposService";
	public static final String BIZ_ACTION = "cn.weipass.action.bizservice";
	public static final String SERVICE_PACKAGE = "cn.weipass.service";
	/**
	 * Created on the first getInstance call; later calls return the same object.
	 */
	public static WeiposManager instance;
	public static final String NOT_SUPPORTED_FORMAT = "不支持 %s能力！";
	public static final String INIT_INCOMPLETE_MSG = "旺UI服务未完成初始化，请稍后重试！";
	public static final String CONNECT_FAIL_MSG_ZH = "连接旺UI服务失败，请重启设备后重试，如果还不行则请联系技术支持！";
	public static final String NOT_SUPPORTED_FORMAT_EN = "Does not support the ability to %1$s !";
	public static final String INIT_INCOMPLETE_MSG_EN = "Wang UI service is not complete initialization, please try again later!";
	public static final String CONNECT_FAIL_MSG_EN = "Connection Wang UI service failure, please restart the device and try again, if not, please contact technical support!";
	public static final String LOG_TAG = "Weipos_SDK";

	// 当前服务连接状态：空闲中
	public static final int STATE_IDLE = 0;
	// 当前服务连接状态：正在绑定服务
	public static final int STATE_BINDING = 1;
	// 当前服务连接状态：绑定服务成功
	public static final int STATE_CONNECTED = 2;

	public static final boolean isPosDevice() {
		return isPos2() || isPos3();
	}

	public static final boolean isPos2() {
		// Reports true only when both device nodes exist.
		File tty0 = new File("/dev/ttyS3");
		File ctrl0 = new File("/dev/isp_mcu");
		if (tty0.exists() && ctrl0.exists())
			return true;
		return false;
	}

	public static final boolean isPos3() {
		// equals is called on the constant, so a null property (reflection failed) yields false
		// instead of throwing.
		return model.equals(getSystemProperty(productNameKey));
	}

	public static final DeviceManager getInstance() {
		if (instance == null)
			instance = new WeiposManager();
		return instance;
	}

	public WeiposManager() {
		// Tied to the main looper, so messages sent from the polling thread or binder callbacks
		// reach the listener on the main thread.
		handler = new Handler(Looper.getMainLooper(), this);
	}

	public Handler handler = null;
	public WeiposService weiposService;
	/**
	 * volatile so the polling thread sees changes made on other threads. Writes are wrapped in
	 * synchronized blocks.
	 */
	public volatile int state = STATE_IDLE;

	public Context context;
	public String pkgName;
	public DeviceManagerListener initListener;
	/**
	 * Set by init to true only when no registered binder was found. It gates both bindService and
	 * the unbindService call in destroy.
	 */
	public boolean needBind = false;
	// 空闲时重新初始化服务
	public Runnable retryTask = new Runnable() {
		@Override
		public void run() {
			// Reuses the context and listener stored by the last init. It does nothing if a bind
			// or connection began while the retry was pending.
			if (getState(WeiposManager.this) == STATE_IDLE) {
				init(peekContext(WeiposManager.this), peekInitListener(WeiposManager.this));
			}
		}
	};

	/**
	 * Counts scheduled retries. Only destroy resets it.
	 */
	public int retryCount = 0;
	public static final int MAX_RETRIES = 5;

	/**
	 * Static accessors that let the anonymous inner classes reach private members and fields.
	 */
	public static void onBinderReady(WeiposManager manager, IBinder binder) {
		manager.waitForService(binder);
	}

	public static void handleConnected(WeiposManager manager, IBinder binder) {
		manager.attachService(binder);
	}

	public static Context peekContext(WeiposManager manager) {
		return manager.context;
	}

	public static DeviceManagerListener peekInitListener(WeiposManager manager) {
		return manager.initListener;
	}

	public static int getState(WeiposManager manager) {
		return manager.state;
	}

	public static void onServiceLost(WeiposManager manager) {
		manager.resetConnection();
	}

	public static WeiposService peekWeiposService(WeiposManager manager) {
		return manager.weiposService;
	}

	public static WeiposService setWeiposService(WeiposManager manager, WeiposService service) {
		manager.weiposService = service;
		return service;
	}

	private void waitForService(final IBinder binder) {
		// 死等wui服务绑定成功
		Thread startT = new Thread() {
			@Override
			public void run() {
				// The deadline is 5*60*1000 = 300000 ms from now. With a one-second sleep per
				// pass, that allows about 300 attempts.
				long timeout = System.currentTimeMillis() + 5*60*1000;
				while (System.currentTimeMillis() < timeout) {
					setWeiposService(WeiposManager.this, WeiposService.Stub.asInterface(binder));
					// The main binder answering a ping is not enough. The connection counts as
					// ready only once the service can hand out "service_lattice_print" and that
					// binder is alive and answers a ping too.
					if (peekWeiposService(WeiposManager.this) != null && peekWeiposService(
							WeiposManager.this).asBinder().pingBinder()) {
						try {
							IBinder _b  = peekWeiposService(WeiposManager.this).getService("service_lattice_print");
							if(_b!=null&&_b.isBinderAlive()&&_b.pingBinder()) {
								// attachService sets state to CONNECTED and posts the success
								// message, and break ends the polling.
								handleConnected(WeiposManager.this, binder);
								break;
							}
						} catch (RemoteException e) {
							e.printStackTrace();
						}
					}
					try {
						Thread.sleep(1000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}

				// Reached after success or after the deadline. Only a state that is still not
				// CONNECTED turns into a connection-failure message in the device's language.
				if (state != STATE_CONNECTED) {
					if (isChineseLocale(getContext())) {
						sendErrorMessage(CONNECT_FAIL_MSG_ZH);
					} else {
						sendErrorMessage(CONNECT_FAIL_MSG_EN);
					}
				}
			}
		};
		startT.start();
	}

	// 服务进程死亡时，断开服务再次bind
	public IBinder.DeathRecipient deathRecipient = new IBinder.DeathRecipient() {

		@Override
		public void binderDied() {
			// Returns to IDLE and then re-runs init with the stored context, so a new lookup or
			// bind starts at once.
			Log.e("Weipos_SDK", "binderDied!restart bind Service!");
			onServiceLost(WeiposManager.this);
			init(peekContext(WeiposManager.this), peekInitListener(WeiposManager.this));
		}
	};

	/****************************
	 * 服务连接状态监控服务
	 ****************************/
	public ServiceConnection serviceConnection = new ServiceConnection() {
		@Override
		public void onServiceDisconnected(ComponentName name) {
			Log.d("Weipos_SDK", "onServiceDisconnected:" + name);
			onServiceLost(WeiposManager.this);
		}

		@Override
		public void onServiceConnected(ComponentName name, final IBinder binder) {
			Log.d("Weipos_SDK", "onServiceConnected:" + binder);
			// The binder is handed to the polling thread rather than attached here, so this
			// callback returns at once.
			onBinderReady(WeiposManager.this, binder);
		}
	};

	private void attachService(IBinder binder) {
		synchronized (this) {
			Log.d("Weipos_SDK", "connectedWeiposService:" + state);
			// Makes repeat calls no-ops, so death is not linked twice and success is not posted
			// twice.
			if (state == STATE_CONNECTED)
				return;
			try {
				// A failure to link death is only logged, and the connection still proceeds.
				binder.linkToDeath(deathRecipient, 0);
			} catch (Exception e) {
				e.printStackTrace();
			}
			weiposService = WeiposService.Stub.asInterface(binder);
			synchronized (this) {
				// Stub.asInterface returns null for a null binder, so that case falls back to
				// IDLE.
				state = (weiposService == null) ? STATE_IDLE : STATE_CONNECTED;
			}
			// Message 1 becomes onInitSuccess on the main thread.
			handler.sendEmptyMessage(1);
		}
	}

	public static final String getSystemProperty(String key) {
		try {
			if (getMethod == null) {
				@SuppressWarnings("rawtypes")
				Class systemProperties = Class.forName("android.os.SystemProperties");
				getMethod = systemProperties.getMethod("get", String.class);
			}
			// SystemProperties.get is static, so the receiver is null. Any reflection failure is
			// logged and yields null.
			return (String) getMethod.invoke(null, key);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	private IBinder getServiceBinder(String serviceName) {
		IBinder binder = null;
		try {
			// Looks up a binder registered under a name with the platform's hidden ServiceManager.
			// It returns null when nothing is registered or reflection fails, and init uses that
			// null to choose binding instead.
			Class<?> clazz = Class.forName("android.os.ServiceManager");
			Method method = clazz.getMethod("getService", String.class);
			binder = (IBinder) method.invoke(null, serviceName);
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		}
		return binder;
	}

	private void resetConnection() {
		// Drops the proxy, sends onDestroy to the listener, forgets the listener and returns to
		// IDLE. retryCount and the registry are left untouched.
		weiposService = null;
		if (initListener != null)
			initListener.onDestroy();
		initListener = null;
		synchronized (this) {
			state = STATE_IDLE;
		}
	}

	public static boolean isChineseLocale(Context context) {
		boolean isChinese = false;
		try {
			Configuration config = context.getResources().getConfiguration();
			String language = config.locale.getLanguage();
			// The language of the configuration locale decides the message language. Any
			// exception, such as a null context, yields false, so the English text is used.
			isChinese = language.endsWith("zh");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return isChinese;
	}

	private void scheduleRetry() {
		// The delay grows with the count, which is raised first: 30000*1 = 30 s for the first
		// retry, 60 s for the second, and 150 s for the fifth. After five failures the connection
		// error is sent instead, and no further retry is scheduled until destroy resets the count.
		if (retryCount < MAX_RETRIES) {
			retryCount++;
			handler.postDelayed(retryTask, 30000 * retryCount);
		} else {
			if (isChineseLocale(getContext())) {
				sendErrorMessage(CONNECT_FAIL_MSG_ZH);
			} else {
				sendErrorMessage(CONNECT_FAIL_MSG_EN);
			}
		}
	}

	private void bindWeiposService() {

		if (!needBind) return;
		try {
			// Binding starts only from IDLE, so a repeat init while a bind is pending or connected
			// does not bind twice.
			if (state != STATE_IDLE) return;

			Intent intent = new Intent(BIZ_ACTION);
			intent.setPackage(SERVICE_PACKAGE);
			// BIND_AUTO_CREATE lets the system start the service if needed. A false result means
			// no matching service could be bound, so a delayed retry is scheduled.
			boolean willBind = context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
			Log.d("Weipos_SDK", "willBind:" + willBind);
			if (willBind) {
				synchronized (this) {
					// BINDING lasts until onServiceConnected hands the binder to the polling
					// thread.
					state = STATE_BINDING;
				}
			} else {
				scheduleRetry();
			}
		} catch (Throwable e) {
			e.printStackTrace();
			sendErrorMessage(e.getMessage());
		}
	}

	@Override
	public void showNotification(int id, Notification notification) throws DeviceStatusException {
		// A null notification is reported through the listener, not thrown.
		if (notification == null) {
			sendErrorMessage("通知不能为null！");
			return;
		}
		if (ensureConnected()) {
			try {
				weiposService.showNotification(id, notification);
			} catch (RemoteException e) {
				e.printStackTrace();
				sendErrorMessage(e.getMessage());
			}
		}
	}

	@Override
	public void setLogTag(String tag) {
		if (!ensureConnected())
			return;
		// Blank or whitespace-only tags are ignored, and the connection check runs first.
		if (tag == null || tag.trim().length() <= 0)
			return;
		try {
			weiposService.setServiceTag(tag);
		} catch (RemoteException e) {
			e.printStackTrace();
			sendErrorMessage(e.getMessage());
		}
	}

	@Override
	public ContactlessReader getContactlessReader() {
		return getCachedService(ContactlessReader.class);
	}

	@Override
	public <T> T getService2(Class<?> clazz) {
		// Routes through the RemoteService capability and returns null when the registry gives
		// none.
		RemoteService remoteService = getCachedService(RemoteService.class);
		if (remoteService != null) {
			return (T) remoteService.getRemoteService(clazz);
		}

		return null;
	}

	// 扫描及相关的服务能力
	@Override
	public ScanController getScanner() throws DeviceStatusException {
		return getCachedService(ScanController.class);
	}

	@Override
	public PrinterPro getPrinterPro() throws DeviceStatusException {
		return getCachedService(PrinterPro.class);
	}

	@Override
	public ServiceInvoker getServiceInvoker() throws DeviceStatusException {
		return getCachedService(ServiceInvoker.class);
	}

	@Override
	public Object getNamedService(String serviceName) {
		// Maps a service name string to the matching getter. The first branch whose name matches
		// wins, and a null, empty or unknown name yields null.
		Log.i(LOG_TAG, "openService :" + serviceName);
		Object service = null;
		if (serviceName == null || serviceName.length() <= 0)
			return null;
		if (serviceName.equals("service_authorize"))
			return getStaffAuthorizer();
		else if (serviceName.equals("service_biz_invoke"))
			return getBizInvoker();
		else if (serviceName.equals("service_biz_invoke"))
			return getTransactionRequester();
		else if (serviceName.equals("service_biz"))
			return getPushDataReceiver();
		else if (serviceName.equals("service_lattice_print"))
			return getAdvancedPrinter();
		else if (serviceName.equals("service_leds"))
			return getLedManager();
		else if (serviceName.equals("service_magnetic"))
			return getCardDataReader();
		else if (serviceName.equals("service_photograph"))
			return getPhotograph();
		else if (serviceName.equals("service_print"))
			return getPrinterPro();
		else if (serviceName.equals("service_psam"))
			return getSamCardReader();
		else if (serviceName.equals("service_scan"))
			return getScanner();
		else if (serviceName.equals("service_biz_provider"))
			return getServiceInvoker();
		else if (serviceName.equals("service_sonar"))
			return getSonarManager();
		else if (serviceName.equals("service_ped"))
			return getPinPad();
		else if (serviceName.equals(TabUiManagerImpl.SERVICE_NAME))
			return getAppSetProvider();
		else if (serviceName.equals("service_picc"))
			return getContactlessReader();
		else if (serviceName.equals("service_mini_camera_light"))
			return getLedIndicator();
		return service;
	}

	@Override
	public Photograph getPhotograph() throws DeviceStatusException {
		return getCachedService(Photograph.class);
	}

	@Override
	public StaffAuthorizer getStaffAuthorizer() throws DeviceStatusException {
		return getCachedService(StaffAuthorizer.class);
	}

	@Override
	public LedIndicator getLedIndicator() throws DeviceStatusException {
		return getCachedService(LedIndicator.class);
	}

	@Override
	public Buzzer getBuzzer() {
		return getCachedService(Buzzer.class);
	}

	@Override
	public AppSetProvider getAppSetProvider() {
		return getCachedService(AppSetProvider.class);
	}

	@Override
	public BizInvoker getBizInvoker() throws DeviceStatusException {
		return getCachedService(BizInvoker.class);
	}

	@Override
	public AdvancedPrinter getAdvancedPrinter() throws DeviceStatusException {
		return getCachedService(AdvancedPrinter.class);
	}

	@Override
	public void destroy() {
		Log.d("Weipos_SDK", "Weipos Destroy!");
		// Each cached object that implements Destroyable gets destory. An exception ends the loop
		// early, but the registry is cleared either way.
		Iterator<Object> it = ServiceRegistry.getInstance().iterator();
		try {
			while (it.hasNext()) {
				Object o = it.next();
				if (o instanceof Destroyable)
					((Destroyable) o).destory();
			}
		} catch (Exception e) {
			Log.d("Weipos_SDK", "Weipos Destroy! Exception : " + e.getMessage());
		}
		ServiceRegistry.getInstance().clear();
		// Reset so that a later init starts again with all five retries.
		retryCount = 0;
		// Unbinds only when the connection came from bindService and is live or still binding. A
		// ServiceManager binder was never bound.
		if (needBind) {
			try {
				if (state == STATE_CONNECTED || state == STATE_BINDING) {
					context.unbindService(serviceConnection);
					// Death was linked only in attachService, so unlinking is done only when
					// connected.
					if (state == STATE_CONNECTED)
						weiposService.asBinder().unlinkToDeath(deathRecipient, 0);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		resetConnection();
		synchronized (this) {
			state = STATE_IDLE;
		}

	}

	@Override
	public LedManager getLedManager() throws DeviceStatusException {
		return getCachedService(LedManager.class);
	}

	@Override
	public int getServiceStatus(int ID) {

		return 0;
	}

	@Override
	public SonarManager getSonarManager() throws DeviceStatusException {
		return getCachedService(SonarManager.class);
	}

	@Override
	public void init(final Context context, DeviceManagerListener initListener) {
		Log.d("Weipos_SDK", "init:" + context);
		// The listener is stored before the null check so that the null-context error can reach
		// it.
		this.initListener = initListener;
		if (context == null) {
			sendErrorMessage("Context 不能为空，请传入正确的参数！");
			return;
		}
		// Keeps the application context, which lives as long as the process, rather than the
		// caller's context.
		this.context = context.getApplicationContext();

		Log.d("Weipos_SDK", "current state:" + state);
		// When already connected, only the success message is repeated. When binding, the pending
		// callbacks will finish the work.
		if (state == STATE_CONNECTED) {
			Log.w("Weipos_SDK", "旺UI服务已经启动！");
			handler.sendEmptyMessage(1);
			return;
		} else if (state == STATE_BINDING) {
			Log.w("Weipos_SDK", "正在连接旺UI服务，请等待！");
			return;
		}

		// This is the package name getPkgName returns.
		pkgName = this.context.getPackageName();
		IBinder binder = getServiceBinder(WEIPOS_SERVICE_NAME);
		Log.d("Weipos_SDK", "find WUI service:" + binder);
		// Recorded here so that bindWeiposService and destroy know which path created the
		// connection.
		needBind = binder == null;
		if (binder != null) {
			attachService(binder);
		} else {
			bindWeiposService();
		}
	}

	public void sendErrorMessage(String errMessage) {
		// Message 0 carries the error text to onError.
		handler.sendMessage(handler.obtainMessage(0, errMessage));
	}

	@Override
	public TransactionRequester getTransactionRequester() throws DeviceStatusException {
		return getCachedService(TransactionRequester.class);
	}

	public Context getContext() {
		return context;
	}

	@Override
	public String getDeviceInfo() throws DeviceStatusException {
		// Skips ensureConnected. It returns null when there is no proxy, and a remote failure
		// becomes a DeviceStatusException.
		if (weiposService != null) {
			try {
				return weiposService.getDeviceInfo();
			} catch (RemoteException e) {
				e.printStackTrace();
				throw new DeviceStatusException(e.getMessage());
			}
		}
		return null;
	}

	public String getPkgName() {
		return pkgName;
	}

	@Override
	public List<String> getSupportServiceList() {
		if (ensureConnected()) {
			try {
				// Catches both Error and Exception, reports the message through the listener, and
				// returns null.
				return weiposService.getSupportServiceList();
			} catch (Error e) {
				e.printStackTrace();
				sendErrorMessage(e.getMessage());
			} catch (Exception e) {
				e.printStackTrace();
				sendErrorMessage(e.getMessage());
			}
		}
		return null;
	}

	public WeiposService getWeiposService() {
		return weiposService;
	}

	@Override
	public PinPad getPinPad() {
		return getCachedService(PinPad.class);
	}

	@Override
	public boolean handleMessage(Message msg) {
		// Messages are dropped when no listener is set. Returning false lets Handler also run its
		// own handleMessage.
		if (initListener != null) {
			switch (msg.what) {
				case 0:
					initListener.onError((String) msg.obj);
					break;
				case 1:
					initListener.onInitSuccess();
					break;
				default:
					break;
			}
		}
		return false;
	}

	public boolean isInit() {
		// Connected means the proxy exists and its binder is alive and answers a ping, regardless
		// of state.
		return weiposService != null && weiposService.asBinder() != null && weiposService
				.asBinder().isBinderAlive() && weiposService.asBinder().pingBinder();
	}

	@Override
	@SuppressWarnings("unchecked")
	public <T> T getCachedService(Class<?> serviceClass) {
		// The cast is unchecked, so a mismatched type surfaces as a ClassCastException at the
		// caller's assignment.
		return (T) ServiceRegistry.getInstance().getOrCreate(serviceClass);
	}

	@Override
	public CardDataReader getCardDataReader() throws DeviceStatusException {
		return getCachedService(CardDataReader.class);
	}

	public boolean ensureConnected() {
		// A live proxy returns true at once. A pending bind returns false without waiting.
		// Otherwise state is forced to IDLE and init runs synchronously. Only the ServiceManager
		// path can connect within this call. The bind path finishes later through callbacks, so
		// this call then returns false and sends the init-incomplete message.
		if (isInit())
			return true;
		if (state == STATE_BINDING) {
			Log.d(LOG_TAG, "SDK CONNECTTING");
			return false;
		}
		synchronized (this) {
			state = STATE_IDLE;
		}
		init(context, initListener);
		boolean connected = isInit();
		if (!connected) {
			Log.e(LOG_TAG, "can not found wui service!");
			if (isChineseLocale(getContext())) {
				sendErrorMessage(INIT_INCOMPLETE_MSG);
			} else {
				sendErrorMessage(INIT_INCOMPLETE_MSG_EN);
			}
		}
		return connected;
	}

	public void logServiceNotFound(String serviceName) {
		// For example, "service_scan" gives "can not found service_scan Service!".
		String errMsg = String.format(SERVICE_NOT_FOUND_FORMAT, serviceName);
		Log.e(LOG_TAG, errMsg);
	}
	@Override
	public PushDataReceiver getPushDataReceiver() throws DeviceStatusException {
		return getCachedService(PushDataReceiver.class);
	}
	@Override
	public SamCardReader getSamCardReader() throws DeviceStatusException {
		return getCachedService(SamCardReader.class);
	}

	@Override
	public void setOnInitListener(DeviceManagerListener listener) {
		this.initListener = listener;
	}

	@Override
	public AccStatusMonitor getAccStatusMonitor() {
		return getCachedService(AccStatusMonitor.class);
	}

	@Override
	public void setSuspendViewVisibility(boolean visable) {
		// The window service is looked up by name on each call with no caching. When it is absent,
		// only a warning is logged in the device's language, and the listener is not told.
		IBinder binder = getServiceBinder(WINDOW_SERVICE_NAME);
		if (binder != null) {
			try {
				SuspendWindowService service = SuspendWindowService.Stub.asInterface(binder);
				service.setSuspendViewVisibility(visable);
			} catch (RemoteException e) {
				Log.e("Weipos_SDK", e.getMessage());
			}
		} else {
			if (isChineseLocale(getContext())) {
				Log.w(LOG_TAG, String.format(NOT_SUPPORTED_FORMAT, "setSuspendViewVisibility"));
			} else {
				Log.w(LOG_TAG,
						String.format(NOT_SUPPORTED_FORMAT_EN, "setSuspendViewVisibility"));
			}
		}
	}
}
