/*
 * Declares the central manager. init takes an Android Context and a DeviceManagerListener, and the
 * getters return typed handles to the other interfaces in this package. Generic lookups by name or
 * Class, a service status query, mode constants and destroy round it out. It does not extend
 * Destroyable; its own cleanup method is destroy. DeviceManagerListener reports init success,
 * destruction and error messages.
 */
package device.api;

import android.app.Notification;
import android.content.Context;

import cn.weipass.pos.sdk.execption.DeviceStatusException;

import java.util.List;

/**
 * Entry point that hands out device handles. Most getters throw DeviceStatusException, but
 * getNamedService, getBuzzer, getAccStatusMonitor, getPinPad, getContactlessReader and
 * the generic lookups declare none.
 */
public abstract interface DeviceManager {

	/**
	 * Modes are plain int values from 1 to 3, and no enum limits which int a caller passes.
	 */
	public static final int SERVICE_MODE_NORMAL = 1;
	public static final int SERVICE_MODE_SILENT = 2;
	public static final int SERVICE_MODE_DEBUG = 3;

	public abstract BizInvoker getBizInvoker() throws DeviceStatusException;

	public abstract LedManager getLedManager() throws DeviceStatusException;

	public abstract PrinterPro getPrinterPro() throws DeviceStatusException;

	public abstract ScanController getScanner() throws DeviceStatusException;

	/**
	 * Returns Object, so the caller must cast the result to the interface it expects for that
	 * name.
	 */
	public abstract Object getNamedService(String serviceName);

	public abstract LedIndicator getLedIndicator() throws DeviceStatusException;

	public abstract TransactionRequester getTransactionRequester()
			throws DeviceStatusException;

	public abstract Buzzer getBuzzer();

	public abstract PushDataReceiver getPushDataReceiver()
			throws DeviceStatusException;

	public abstract AccStatusMonitor getAccStatusMonitor();

	public abstract String getDeviceInfo() throws DeviceStatusException;

	public abstract SamCardReader getSamCardReader()
			throws DeviceStatusException;

	public abstract SonarManager getSonarManager()
			throws DeviceStatusException;

	public abstract CardDataReader getCardDataReader()
			throws DeviceStatusException;

	public abstract ServiceInvoker getServiceInvoker()
			throws DeviceStatusException;

	public abstract StaffAuthorizer getStaffAuthorizer()
			throws DeviceStatusException;

	public abstract Photograph getPhotograph() throws DeviceStatusException;

	public abstract PinPad getPinPad();

	/**
	 * Both init and setOnInitListener accept a DeviceManagerListener, so the listener can be given
	 * at init or set separately.
	 */
	public abstract void init(Context context,
			DeviceManagerListener listener);

	public abstract void setOnInitListener(
			DeviceManagerListener listener);

	public abstract void setSuspendViewVisibility(boolean visible);

	public abstract void showNotification(int id, Notification notify) throws DeviceStatusException;

	public abstract void setLogTag(String tag);

	/**
	 * This is separate from Destroyable's cleanup method, since DeviceManager does not extend that
	 * interface.
	 */
	public abstract void destroy();

	public abstract int getServiceStatus(int paramInt);

	public abstract ContactlessReader getContactlessReader();

	public abstract AdvancedPrinter getAdvancedPrinter()
			throws DeviceStatusException;

	/**
	 * In both generic lookups T is inferred from the assignment target and is not tied to the
	 * Class<?> argument. The compiler therefore cannot catch a mismatch between the class passed
	 * and the type assigned.
	 */
	public abstract <T> T getService2(Class<?> clazz);

	public abstract <T> T getCachedService(Class<?> serviceClass);

	public abstract List<String> getSupportServiceList();

	public abstract AppSetProvider getAppSetProvider();

	/**
	 * Lifecycle callbacks: success after init, destruction, and errors given as a message string.
	 */
	public abstract static interface DeviceManagerListener {
		public abstract void onInitSuccess();

		public abstract void onDestroy();

		public abstract void onError(String message);
	}
}
