/*
 * Declares a destroyable remote service. fetchParams and sendParams exchange a ParamMap and reply
 * through a ResultHolder, and getRemoteService looks up a typed service by Class. The nested
 * interfaces are handler sets grouped by area: settings, system, terminal, device, SIM, OTA
 * updates, device state, merchant, service, parameters and apps. Most handlers take a ParamMap
 * input plus a ResultHolder. ResultHolder's single setResult is the shared reply path, so a
 * handler answers by building a ParamMap and passing it there instead of returning a value.
 */
package device.api;

import android.nfc.tech.IsoDep;

import cn.shellinfo.wall.remote.ParamMap;

public abstract interface RemoteService extends Destroyable {
	/**
	 * fetchParams and sendParams share one signature and both return void. Their outcome comes
	 * back only through the ResultHolder's setResult.
	 */
	public abstract void fetchParams(ParamMap params,
			ResultHolder callback);

	public abstract void sendParams(ParamMap params,
			ResultHolder callback);

	/**
	 * Unlike DeviceManager's lookups, this takes Class<T>, so the compiler ties the return type to
	 * the argument.
	 */
	public abstract <T> T getRemoteService(Class<T> serviceClass);

	/**
	 * OK and BUSY are 0 and 1, while the remaining codes run from 1000 to 1004. Any code of 1000
	 * or more therefore belongs to the error group, for example RESULT_CODE_TIMEOUT at 1002.
	 */
	public static final int RESULT_CODE_OK = 0;
	public static final int RESULT_CODE_BUSY = 1;
	public static final int RESULT_CODE_ERROR = 1000;
	public static final int RESULT_CODE_RETRY = 1001;
	public static final int RESULT_CODE_TIMEOUT = 1002;
	public static final int RESULT_CODE_DENIED = 1003;
	public static final int RESULT_CODE_UNKNOWN = 1004;

	public static final String ERROR_KEY = "error";

	/**
	 * Settings handlers. Every one takes a ResultHolder, and all but onQueryState also take a
	 * ParamMap.
	 */
	public static abstract interface SettingsCallbacks {
		public abstract void onSetApn(ParamMap params,
				ResultHolder callback);

		public abstract void onQueryState(ResultHolder callback);

		public abstract void onSetDisplay(ParamMap params,
				ResultHolder callback);

		public abstract void onSetBluetooth(ParamMap params,
				ResultHolder callback);

		public abstract void onSetSound(ParamMap params,
				ResultHolder callback);

		public abstract void onSetWifi(ParamMap params,
				ResultHolder callback);

		public abstract void onSetLanguage(ParamMap params,
				ResultHolder callback);

		public abstract void onSetTime(ParamMap params,
				ResultHolder callback);

		public abstract void onSetPower(ParamMap params,
				ResultHolder callback);

		public abstract void onSetNetwork(ParamMap params,
				ResultHolder callback);
	}

	/**
	 * System lifecycle handlers; onSystemStart is the only one without a ParamMap input.
	 */
	public static abstract interface SystemCallbacks {
		public abstract void onSystemStart(ResultHolder callback);

		public abstract void onSystemCheck(ParamMap params,
				ResultHolder callback);

		public abstract void onSystemUpdate(ParamMap params,
				ResultHolder callback);

		public abstract void onSystemRestart(ParamMap params,
				ResultHolder callback);
	}

	/**
	 * Terminal handlers. onUnlock and onShutdown take only a ResultHolder; the other four also
	 * take a ParamMap.
	 */
	public static abstract interface TerminalCallbacks {
		public abstract void onBoot(ParamMap params,
				ResultHolder callback);

		public abstract void onLock(ParamMap params,
				ResultHolder callback);

		public abstract void onSync(ParamMap params,
				ResultHolder callback);

		public abstract void onUnlock(ResultHolder callback);

		public abstract void onReset(ParamMap params,
				ResultHolder callback);

		public abstract void onShutdown(ResultHolder callback);
	}

	/**
	 * Device handlers, each taking a ParamMap and a ResultHolder. onDeviceReset has a different
	 * name from TerminalCallbacks.onReset, which has the same parameters. A class that implements
	 * both interfaces therefore keeps two separate reset methods instead of one shared one.
	 */
	public static abstract interface DeviceCallbacks {
		public abstract void onOpen(ParamMap params,
				ResultHolder callback);

		public abstract void onClose(ParamMap params,
				ResultHolder callback);

		public abstract void onConfigure(ParamMap params,
				ResultHolder callback);

		public abstract void onDeviceReset(ParamMap params,
				ResultHolder callback);

		public abstract void onRead(ParamMap params,
				ResultHolder callback);

		public abstract void onWrite(ParamMap params,
				ResultHolder callback);
	}

	/**
	 * SIM information. Unlike the handler sets, it has direct getters that return Strings, and its
	 * two setters take a ParamMap with no ResultHolder. Only onSimReady replies through a
	 * callback.
	 */
	public static abstract interface SimInfoProvider {
		public abstract void onSimReady(ResultHolder callback);

		public abstract String getSimMobile();

		public abstract void setMobileInfo(ParamMap params);

		public abstract String getSimSerialNumber();

		public abstract String getCustomApn();

		public abstract void setCustomApn(ParamMap params);
	}

	/**
	 * Update control. The step methods take no arguments and return nothing, so progress and
	 * outcome are not returned from those calls. What the interface offers instead is
	 * UpdateListener and the boolean availability and readiness checks.
	 */
	public static abstract interface OtaUpdater {
		public abstract void setUpdateListener(
				OtaUpdater.UpdateListener listener);

		public abstract void startUpdate();

		public abstract void downloadUpdate();

		public abstract void prepareUpdate();

		public abstract void verifyUpdate();

		public abstract void rebootAfterUpdate();

		public abstract void cancelUpdate();

		public abstract boolean isUpdateAvailable();

		public abstract ParamMap getSystemVersion();

		public abstract boolean isOTAPackageReady();

		public abstract boolean isSysAppPackageReady();

		public abstract boolean isWUIPackageReady();

		/**
		 * State codes step by 10, from idle (0) to reboot (80), and the steps keep the listed
		 * order: for example, DOWNLOADING is 20 and DOWNLOADED is 30.
		 */
		public static final int OTA_STATE_IDLE = 0;
		public static final int OTA_STATE_CHECKING = 10;
		public static final int OTA_STATE_DOWNLOADING = 20;
		public static final int OTA_STATE_DOWNLOADED = 30;
		public static final int OTA_STATE_INSTALLING = 40;
		public static final int OTA_STATE_DONE = 50;
		public static final int OTA_STATE_FAILED = 60;
		public static final int OTA_STATE_CANCELLED = 70;
		public static final int OTA_STATE_REBOOT = 80;
		/**
		 * Type codes (0 to 5) and source codes (6 to 9) continue one sequence, so no type equals a
		 * source. OTA_TYPE_FULL still shares 0 with OTA_STATE_IDLE.
		 */
		public static final int OTA_TYPE_FULL = 0;
		public static final int OTA_TYPE_PARTIAL = 1;
		public static final int OTA_TYPE_SYS = 2;
		public static final int OTA_TYPE_APP = 3;
		public static final int OTA_TYPE_WUI = 4;
		public static final int OTA_TYPE_UNKNOWN = 5;
		public static final int OTA_SOURCE_LOCAL = 6;
		public static final int OTA_SOURCE_REMOTE = 7;
		public static final int OTA_SOURCE_USB = 8;
		public static final int OTA_SOURCE_SD = 9;

		/**
		 * Both callbacks start with an untyped int, and the types do not fix which constant group
		 * it comes from.
		 */
		public static abstract interface UpdateListener {
			public abstract void onUpdateResult(int paramInt,
					ParamMap params);

			public abstract void onUpdateState(int paramInt,
					String paramString);
		}
	}

	/**
	 * Device-state control. It mixes boolean queries for init, activation, ADB and speech with
	 * void actions that reply through RemoteService.ResultHolder. It also has setters for two
	 * listeners, one for activation and one for ADB changes.
	 */
	public static abstract interface DeviceStateController {
		public abstract boolean isDeviceInit();

		/**
		 * activateDevice, initDevice, readNfcCard and applyDeviceConfig all return void, so their
		 * results arrive only through the ResultHolder. isDeviceInit and isDeviceInitializing are
		 * separate queries.
		 */
		public abstract void activateDevice(RemoteService.ResultHolder callback);

		public abstract boolean isActivatedDevice();

		public abstract void setAdbState(boolean state);

		public abstract boolean isOpenAdb();

		public abstract void setSpeechState(boolean state);

		public abstract boolean getSpeechState();

		public abstract boolean isDeviceInitializing();

		public abstract void setActivationListener(
				RemoteService.DeviceStateController.ActivationListener listener);

		public abstract void setAdbListener(
				RemoteService.DeviceStateController.AdbListener listener);

		public abstract void initDevice(ParamMap params,
				RemoteService.ResultHolder callback);

		/**
		 * Takes an android.nfc.tech.IsoDep, which a caller obtains from a discovered NFC tag,
		 * together with a String argument.
		 */
		public abstract void readNfcCard(String paramString,
				IsoDep paramIsoDep, RemoteService.ResultHolder callback);

		public abstract String getDeviceInfo();

		public abstract void applyDeviceConfig(ParamMap params,
				RemoteService.ResultHolder callback);

		/**
		 * Activation reports either an int code with a message or a bare success call.
		 */
		public static abstract interface ActivationListener {
			public abstract void onActivationResult(int paramInt,
					String paramString);

			public abstract void onSuccess();
		}

		public static abstract interface AdbListener {
			public abstract void onAdbChanged(ParamMap params);
		}
	}

	/**
	 * Merchant handlers plus two direct queries: whether a merchant is bound, and the merchant's
	 * info as a ParamMap.
	 */
	public static abstract interface MerchantCallbacks {
		public abstract void onMerchantBind(ParamMap params,
				RemoteService.ResultHolder callback);

		public abstract void onMerchantQuery(ParamMap params,
				RemoteService.ResultHolder callback);

		public abstract void onMerchantUnbind(ParamMap params,
				RemoteService.ResultHolder callback);

		public abstract void onMerchantSync(ParamMap params,
				RemoteService.ResultHolder callback);

		public abstract void onMerchantUpdate(ParamMap params,
				RemoteService.ResultHolder callback);

		public abstract void onMerchantRefresh(ParamMap params,
				RemoteService.ResultHolder callback);

		public abstract boolean isBindMerchant();

		public abstract ParamMap getMerchantInfo();
	}

	/**
	 * Service handlers. Start, pause, resume and restart take only a ResultHolder; stop, bind,
	 * unbind, query and status also take a ParamMap.
	 */
	public static abstract interface ServiceCallbacks {
		public abstract void onServiceStart(RemoteService.ResultHolder callback);

		public abstract void onServiceStop(ParamMap params,
				RemoteService.ResultHolder callback);

		public abstract void onServicePause(RemoteService.ResultHolder callback);

		public abstract void onServiceResume(RemoteService.ResultHolder callback);

		public abstract void onServiceBind(ParamMap params,
				RemoteService.ResultHolder callback);

		public abstract void onServiceUnbind(ParamMap params,
				RemoteService.ResultHolder callback);

		public abstract void onServiceRestart(RemoteService.ResultHolder callback);

		public abstract void onServiceQuery(ParamMap params,
				RemoteService.ResultHolder callback);

		public abstract void onServiceStatus(ParamMap params,
				RemoteService.ResultHolder callback);
	}

	/**
	 * Parameter handlers; onParamReset is the only one without a ParamMap input.
	 */
	public static abstract interface ParamCallbacks {
		public abstract void onParamInit(ParamMap params,
				RemoteService.ResultHolder callback);

		public abstract void onParamUpdate(ParamMap params,
				RemoteService.ResultHolder callback);

		public abstract void onParamQuery(ParamMap params,
				RemoteService.ResultHolder callback);

		public abstract void onParamSync(ParamMap params,
				RemoteService.ResultHolder callback);

		public abstract void onParamReset(RemoteService.ResultHolder callback);
	}

	/**
	 * App handlers. onAppReset, onAppClear and onAppRestore take only a ResultHolder; the other
	 * seventeen also take a ParamMap.
	 */
	public static abstract interface AppCallbacks {
		public abstract void onAppInstall(ParamMap params,
				RemoteService.ResultHolder callback);

		public abstract void onAppUninstall(ParamMap params,
				RemoteService.ResultHolder callback);

		public abstract void onAppStart(ParamMap params,
				RemoteService.ResultHolder callback);

		public abstract void onAppStop(ParamMap params,
				RemoteService.ResultHolder callback);

		public abstract void onAppUpdate(ParamMap params,
				RemoteService.ResultHolder callback);

		public abstract void onAppEnable(ParamMap params,
				RemoteService.ResultHolder callback);

		public abstract void onAppDisable(ParamMap params,
				RemoteService.ResultHolder callback);

		public abstract void onAppList(ParamMap params,
				RemoteService.ResultHolder callback);

		public abstract void onAppInfo(ParamMap params,
				RemoteService.ResultHolder callback);

		public abstract void onAppReset(RemoteService.ResultHolder callback);

		public abstract void onAppCheck(ParamMap params,
				RemoteService.ResultHolder callback);

		public abstract void onAppClear(RemoteService.ResultHolder callback);

		public abstract void onAppLock(ParamMap params,
				RemoteService.ResultHolder callback);

		public abstract void onAppUnlock(ParamMap params,
				RemoteService.ResultHolder callback);

		public abstract void onAppSign(ParamMap params,
				RemoteService.ResultHolder callback);

		public abstract void onAppVerify(ParamMap params,
				RemoteService.ResultHolder callback);

		public abstract void onAppBackup(ParamMap params,
				RemoteService.ResultHolder callback);

		public abstract void onAppRestore(RemoteService.ResultHolder callback);

		public abstract void onAppExport(ParamMap params,
				RemoteService.ResultHolder callback);

		public abstract void onAppImport(ParamMap params,
				RemoteService.ResultHolder callback);
	}

	/**
	 * Shared reply path for fetchParams, sendParams and every handler above that receives one.
	 * With a single abstract method, it can be written as a lambda.
	 */
	public static abstract interface ResultHolder {
		public abstract void setResult(ParamMap params);
	}
}
