/*
 * Client for a remote operation service reached through a binder. Each request is an integer
 * operation code plus a ParamMap. It is sent either asynchronously, with the reply delivered to a
 * ResultHolder through ParamCallbackAdapter, or synchronously, returning the reply map directly.
 * Grouped inner classes implement the callback interfaces by forwarding each method to one code,
 * and getRemoteService creates one instance per interface by reflection and caches it.
 * remoteService comes from onBinderReady, and each remote call is skipped when isAvailable()
 * reports false. The NFC card check chains three async requests through CardAuthenticator and
 * CardAuthResultCallback.
 */
package device.service;

import android.nfc.tech.IsoDep;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.util.Log;

import cn.shellinfo.wall.remote.ParamMap;

import device.aidl.IActivationCallback;
import device.aidl.IOperationService;
import device.aidl.IResultCallback;
import device.aidl.IStateCallback;
import device.api.RemoteService;
import device.api.SecurityModule;
import device.upgrade.IUpgradeCallback;

import java.util.Hashtable;

/**
 * Outside code reaches the inner operation groups by passing an interface class to
 * getRemoteService. sendParams and fetchParams are the only requests sent straight from the outer
 * class.
 */
public class OperationManager extends BaseService implements RemoteService {

    /**
     * Operation codes passed as the first argument of callSync or callAsync. Every constant here
     * has a distinct value, but declaration order does not follow value order: OP_SEND_PARAMS is
     * 45 and OP_DEVICE_OPEN is 47, yet both are declared among the 60s, and the codes 1 to 44 come
     * after 251. Only the integer crosses the binder, so a new code must pick an unused number, or
     * two operations would reach the remote side as the same request.
     */
    public static final int OP_DEVICE_READ = 50;
    public static final int OP_DEVICE_RESET = 51;
    public static final int OP_DEVICE_WRITE = 52;
    public static final int OP_IS_BIND_MERCHANT = 53;
    public static final int OP_CARD_REQUEST_RANDOM = 54;
    public static final int OP_CARD_SEND_DATA = 55;
    public static final int OP_GET_SIM_MOBILE = 56;
    public static final int OP_GET_SIM_SERIAL_NUMBER = 57;
    public static final int OP_SET_CUSTOM_APN = 58;
    public static final int OP_GET_CUSTOM_APN = 59;
    public static final int OP_SET_MOBILE_INFO = 60;
    public static final int OP_IS_DEVICE_INITIALIZING = 61;
    public static final int OP_CANCEL_UPDATE = 62;
    public static final int OP_START_UPDATE = 63;
    public static final int OP_PREPARE_UPDATE = 64;
    public static final int OP_SEND_PARAMS = 45;
    public static final int OP_APP_IMPORT = 46;
    public static final int OP_DEVICE_CONFIGURE = 48;
    public static final int OP_REBOOT_AFTER_UPDATE = 65;
    public static final int OP_DOWNLOAD_UPDATE = 66;
    public static final int OP_IS_UPDATE_AVAILABLE = 67;
    public static final int OP_VERIFY_UPDATE = 68;
    public static final int OP_GET_MERCHANT_INFO = 69;
    public static final int OP_IS_OTA_PACKAGE_READY = 70;
    public static final int OP_DEVICE_OPEN = 47;
    public static final int OP_DEVICE_CLOSE = 49;
    public static final int OP_IS_WUI_PACKAGE_READY = 71;
    public static final int OP_IS_SYS_APP_PACKAGE_READY = 72;
    public static final int OP_SET_ADB_STATE = 73;
    public static final int OP_IS_OPEN_ADB = 74;
    public static final int OP_SERVICE_RESTART = 75;
    public static final int OP_TERMINAL_SHUTDOWN = 100;
    public static final int OP_TERMINAL_UNLOCK = 101;
    public static final int OP_TERMINAL_SYNC = 102;
    public static final int OP_TERMINAL_RESET = 103;
    public static final int OP_TERMINAL_LOCK = 104;
    public static final int OP_TERMINAL_BOOT = 106;
    public static final int OP_SET_NETWORK = 110;
    public static final int OP_SET_APN = 111;
    public static final int OP_SET_SOUND = 112;
    public static final int OP_SET_DISPLAY = 113;
    public static final int OP_SET_WIFI = 114;
    public static final int OP_SET_POWER = 115;
    public static final int OP_SET_TIME = 116;
    public static final int OP_SET_BLUETOOTH = 117;
    public static final int OP_SET_LANGUAGE = 118;
    public static final int OP_INIT_DEVICE = 119;
    public static final int OP_SET_SPEECH_STATE = 120;
    public static final int OP_GET_SPEECH_STATE = 121;
    public static final int OP_SYSTEM_UPDATE = 201;
    public static final int OP_SYSTEM_START = 202;
    public static final int OP_SYSTEM_RESTART = 203;
    public static final int OP_SYSTEM_CHECK = 204;
    public static final int OP_QUERY_STATE = 251;
    /**
     * Returned by getServiceName().
     */
    public static final String SERVICE_NAME = "service_operation";
    /**
     * Key under which a synchronous reply carries its value. The boolean queries below treat a
     * missing key as a false answer, and the string getters pass this key to getString.
     */
    public static final String KEY_RET = "ret";
    public static final int OP_SERVICE_STATUS = 1;
    public static final int OP_SERVICE_QUERY = 2;
    public static final int OP_SERVICE_STOP = 3;
    public static final int OP_SERVICE_RESUME = 4;
    public static final int OP_SERVICE_START = 5;
    public static final int OP_SERVICE_BIND = 6;
    public static final int OP_SERVICE_UNBIND = 7;
    public static final int OP_MERCHANT_REFRESH = 8;
    public static final int OP_SERVICE_PAUSE = 9;
    public static final int OP_MERCHANT_SYNC = 10;
    public static final int OP_MERCHANT_BIND = 11;
    public static final int OP_PARAM_INIT = 12;
    public static final int OP_APP_UNINSTALL = 13;
    public static final int OP_APP_LIST = 14;
    public static final int OP_APP_BACKUP = 15;
    public static final int OP_APP_CHECK = 16;
    public static final int OP_APP_INFO = 17;
    public static final int OP_APP_UPDATE = 18;
    public static final int OP_APP_EXPORT = 19;
    public static final int OP_APP_ENABLE = 20;
    public static final int OP_MERCHANT_UPDATE = 21;
    public static final int OP_ACTIVATE_DEVICE = 22;
    public static final int OP_PARAM_UPDATE = 23;
    public static final int OP_PARAM_QUERY = 24;
    public static final int OP_PARAM_RESET = 25;
    public static final int OP_PARAM_SYNC = 26;
    public static final int OP_MERCHANT_UNBIND = 27;
    public static final int OP_GET_SYSTEM_VERSION = 28;
    public static final int OP_FETCH_PARAMS = 29;
    public static final int OP_SIM_READY = 30;
    public static final int OP_CARD_CONFIRM = 31;
    public static final int OP_MERCHANT_QUERY = 32;
    public static final int OP_APPLY_DEVICE_CONFIG = 33;
    public static final int OP_APP_DISABLE = 34;
    public static final int OP_APP_RESET = 35;
    public static final int OP_APP_LOCK = 36;
    public static final int OP_APP_VERIFY = 37;
    public static final int OP_APP_STOP = 38;
    public static final int OP_APP_CLEAR = 39;
    public static final int OP_APP_SIGN = 40;
    public static final int OP_APP_RESTORE = 41;
    public static final int OP_APP_UNLOCK = 42;
    public static final int OP_APP_START = 43;
    public static final int OP_APP_INSTALL = 44;
    /**
     * Binder proxy set by onBinderReady and cleared by destory. It is null until a binder arrives,
     * after a null binder, and after destory.
     */
    public IOperationService remoteService;
    /**
     * One operation instance per interface class, filled lazily by getRemoteService. It is null
     * until initOperationCache runs and again after destory.
     */
    public Hashtable<Class<?>, Object> operationCache = null;
    /**
     * Maps each callback interface to the inner class that implements it, and getRemoteService
     * uses it to choose which class to construct. A lookup by an unlisted class returns null,
     * which getRemoteService turns into a null result.
     */
    public Hashtable<Class<?>, Class<?>> operationClassMap = null;

    /**
     * Static accessor used by the inner classes. It returns the current proxy, which may be null,
     * so each caller checks isAvailable() before using it.
     */
    public static IOperationService getService(OperationManager operationManager) {
        return operationManager.remoteService;
    }

    /**
     * Static wrapper over invokeSync. The result is null when the service is unavailable or the
     * remote call throws, and every caller below tests for null before reading the map.
     */
    public static ParamMap invokeForMap(OperationManager operationManager, int operation, ParamMap map) {
        return operationManager.invokeSync(operation, map);
    }

    /**
     * Builds the cache and the interface-to-class map together, and only when both are null.
     * Repeated calls from onServiceConnected and getRemoteService therefore keep the instances
     * already cached. After destory nulls both fields, the next call builds a new map and an empty
     * cache.
     */
    private void initOperationCache() {
        if (operationCache == null && operationClassMap == null) {
            operationCache = new Hashtable<>();
            Hashtable<Class<?>, Class<?>> classMap = new Hashtable<>();
            operationClassMap = classMap;
            classMap.put(SettingsCallbacks.class, PackageOperations.class);
            operationClassMap.put(ServiceCallbacks.class, BasicOperations.class);
            operationClassMap.put(DeviceStateController.class, CardOperations.class);
            operationClassMap.put(MerchantCallbacks.class, MerchantOperations.class);
            operationClassMap.put(AppCallbacks.class, CommonOperations.class);
            operationClassMap.put(ParamCallbacks.class, TerminalOperations.class);
            operationClassMap.put(OtaUpdater.class, UpgradeOperations.class);
            operationClassMap.put(SimInfoProvider.class, SimInfoOperations.class);
            operationClassMap.put(DeviceCallbacks.class, SecureOperations.class);
            operationClassMap.put(TerminalCallbacks.class, SpeechOperations.class);
            operationClassMap.put(SystemCallbacks.class, MerchantSyncOperations.class);
            operationClassMap.put(SettingsCallbacks.class, PackageOperations.class);
        }
    }

    /**
     * Static wrapper over sendAsync for the inner classes. A null map or a null callback is passed
     * through unchanged.
     */
    public static void sendAsyncTo(OperationManager operationManager, int operation, ParamMap map, ResultHolder callback) {
        operationManager.sendAsync(operation, map, callback);
    }

    /**
     * Blocks on callSync and returns the reply map. If isAvailable() is false, or callSync throws
     * a RemoteException, the exception is only printed and null is returned. Callers therefore
     * cannot tell an unavailable service from a failed call.
     */
    private ParamMap invokeSync(int operation, ParamMap map) {
        if (isAvailable()) {
            try {
                return this.remoteService.callSync(operation, map);
            } catch (RemoteException e2) {
                e2.printStackTrace();
            }
        }
        return null;
    }

    /**
     * The callback is wrapped in ParamCallbackAdapter so the remote side can answer across the
     * binder. If the service is unavailable or callAsync throws, nothing is sent and this code
     * never calls the callback, so a caller waiting on it gets no answer and no error.
     */
    private void sendAsync(int operation, ParamMap map, ResultHolder callback) {
        if (isAvailable()) {
            try {
                this.remoteService.callAsync(operation, map, new ParamCallbackAdapter(callback));
            } catch (RemoteException e2) {
                e2.printStackTrace();
            }
        }
    }

    /**
     * Service lifecycle commands, each sent under one code. onServiceStart, onServicePause,
     * onServiceResume and onServiceRestart send a null map, and the rest forward the caller's map
     * as given.
     */
    public class BasicOperations implements ServiceCallbacks {

        @Override
        public void onServiceStart(ResultHolder callback) {
            sendAsyncTo(OperationManager.this, OperationManager.OP_SERVICE_START, null, callback);
        }

        @Override
        public void onServiceStop(ParamMap map, ResultHolder callback) {
            sendAsyncTo(OperationManager.this, OperationManager.OP_SERVICE_STOP, map, callback);
        }

        @Override
        public void onServicePause(ResultHolder callback) {
            sendAsyncTo(OperationManager.this, OperationManager.OP_SERVICE_PAUSE, null, callback);
        }

        @Override
        public void onServiceResume(ResultHolder callback) {
            sendAsyncTo(OperationManager.this, OperationManager.OP_SERVICE_RESUME, null, callback);
        }

        @Override
        public void onServiceBind(ParamMap map, ResultHolder callback) {
            sendAsyncTo(OperationManager.this, OperationManager.OP_SERVICE_BIND, map, callback);
        }

        @Override
        public void onServiceUnbind(ParamMap map, ResultHolder callback) {
            sendAsyncTo(OperationManager.this, OperationManager.OP_SERVICE_UNBIND, map, callback);
        }

        @Override
        public void onServiceRestart(ResultHolder callback) {
            sendAsyncTo(OperationManager.this, OperationManager.OP_SERVICE_RESTART, null, callback);
        }

        @Override
        public void onServiceQuery(ParamMap map, ResultHolder callback) {
            sendAsyncTo(OperationManager.this, OperationManager.OP_SERVICE_QUERY, map, callback);
        }

        @Override
        public void onServiceStatus(ParamMap map, ResultHolder callback) {
            sendAsyncTo(OperationManager.this, OperationManager.OP_SERVICE_STATUS, map, callback);
        }
    }

    /**
     * App management commands, each mapped to one OP_APP code. onAppReset, onAppClear and
     * onAppRestore send a null map, and every other method forwards the caller's map.
     */
    public class CommonOperations implements AppCallbacks {


        @Override
        public void onAppInstall(ParamMap map, ResultHolder callback) {
            sendAsyncTo(OperationManager.this, OperationManager.OP_APP_INSTALL, map, callback);
        }

        @Override
        public void onAppUninstall(ParamMap map, ResultHolder callback) {
            sendAsyncTo(OperationManager.this, OperationManager.OP_APP_UNINSTALL, map, callback);
        }

        @Override
        public void onAppStart(ParamMap map, ResultHolder callback) {
            sendAsyncTo(OperationManager.this, OperationManager.OP_APP_START, map, callback);
        }

        @Override
        public void onAppStop(ParamMap map, ResultHolder callback) {
            sendAsyncTo(OperationManager.this, OperationManager.OP_APP_STOP, map, callback);
        }

        @Override
        public void onAppUpdate(ParamMap map, ResultHolder callback) {
            sendAsyncTo(OperationManager.this, OperationManager.OP_APP_UPDATE, map, callback);
        }

        @Override
        public void onAppEnable(ParamMap map, ResultHolder callback) {
            sendAsyncTo(OperationManager.this, OperationManager.OP_APP_ENABLE, map, callback);
        }

        @Override
        public void onAppDisable(ParamMap map, ResultHolder callback) {
            sendAsyncTo(OperationManager.this, OperationManager.OP_APP_DISABLE, map, callback);
        }

        @Override
        public void onAppList(ParamMap map, ResultHolder callback) {
            sendAsyncTo(OperationManager.this, OperationManager.OP_APP_LIST, map, callback);
        }

        @Override
        public void onAppInfo(ParamMap map, ResultHolder callback) {
            sendAsyncTo(OperationManager.this, OperationManager.OP_APP_INFO, map, callback);
        }

        @Override
        public void onAppReset(ResultHolder callback) {
            sendAsyncTo(OperationManager.this, OperationManager.OP_APP_RESET, null, callback);
        }

        @Override
        public void onAppCheck(ParamMap map, ResultHolder callback) {
            sendAsyncTo(OperationManager.this, OperationManager.OP_APP_CHECK, map, callback);
        }

        @Override
        public void onAppClear(ResultHolder callback) {
            sendAsyncTo(OperationManager.this, OperationManager.OP_APP_CLEAR, null, callback);
        }

        @Override
        public void onAppLock(ParamMap map, ResultHolder callback) {
            sendAsyncTo(OperationManager.this, OperationManager.OP_APP_LOCK, map, callback);
        }

        @Override
        public void onAppUnlock(ParamMap map, ResultHolder callback) {
            sendAsyncTo(OperationManager.this, OperationManager.OP_APP_UNLOCK, map, callback);
        }

        @Override
        public void onAppSign(ParamMap map, ResultHolder callback) {
            sendAsyncTo(OperationManager.this, OperationManager.OP_APP_SIGN, map, callback);
        }

        @Override
        public void onAppVerify(ParamMap map, ResultHolder callback) {
            sendAsyncTo(OperationManager.this, OperationManager.OP_APP_VERIFY, map, callback);
        }

        @Override
        public void onAppBackup(ParamMap map, ResultHolder callback) {
            sendAsyncTo(OperationManager.this, OperationManager.OP_APP_BACKUP, map, callback);
        }

        @Override
        public void onAppRestore(ResultHolder callback) {
            sendAsyncTo(OperationManager.this, OperationManager.OP_APP_RESTORE, null, callback);
        }

        @Override
        public void onAppExport(ParamMap map, ResultHolder callback) {
            sendAsyncTo(OperationManager.this, OperationManager.OP_APP_EXPORT, map, callback);
        }

        @Override
        public void onAppImport(ParamMap map, ResultHolder callback) {
            sendAsyncTo(OperationManager.this, OperationManager.OP_APP_IMPORT, map, callback);
        }
    }

    /**
     * Device state, activation, ADB, speech and NFC card requests. Unlike the other groups, it
     * mixes async sends, blocking queries through invokeForMap and direct proxy calls. It also
     * hosts the package-private helpers that CardAuthenticator and CardAuthResultCallback call
     * back into.
     */
    public class CardOperations implements DeviceStateController {


        @Override
        public void activateDevice(ResultHolder callback) {
            sendAsyncTo(OperationManager.this, OperationManager.OP_ACTIVATE_DEVICE, null, callback);
        }

        @Override
        public void initDevice(ParamMap map, ResultHolder callback) {
            sendAsyncTo(OperationManager.this, OperationManager.OP_INIT_DEVICE, map, callback);
        }

        /**
         * Wraps the listener in a new CardCallbackAdapter on each call and registers it with the
         * service. When the service is unavailable, or the call throws, the listener is not
         * registered and the caller is not told.
         */
        @Override
        public void setActivationListener(ActivationListener callback) {
            if (OperationManager.this.isAvailable()) {
                try {
                    OperationManager.getService(OperationManager.this).setActivationCallback(new CardCallbackAdapter(callback));
                } catch (RemoteException e2) {
                    e2.printStackTrace();
                }
            }
        }

        /**
         * Registers the ADB listener through setStateCallback, wrapped in a DeviceCallbackAdapter.
         * As with the activation listener, registration is skipped without notice when the service
         * is unavailable or the call throws.
         */
        @Override
        public void setAdbListener(AdbListener callback) {
            if (OperationManager.this.isAvailable()) {
                try {
                    OperationManager.getService(OperationManager.this).setStateCallback(new DeviceCallbackAdapter(callback));
                } catch (RemoteException e2) {
                    e2.printStackTrace();
                }
            }
        }

        /**
         * Package-private entry that CardAuthenticator and CardAuthResultCallback use to end the
         * card check with an error result instead of sending the next request.
         */
        void failWithMessage(String message, ResultHolder callback) {
            reportError(message, callback);
        }

        // Gives the card callbacks access to the owning manager.
        OperationManager getOperationManager() {
            return OperationManager.this;
        }

        /**
         * Starts the card check. OP_CARD_REQUEST_RANDOM goes out first, and the CardAuthenticator
         * that receives the random value runs it through the card. That authenticator sends the
         * card's answer under OP_CARD_SEND_DATA, and CardAuthResultCallback then sends
         * OP_CARD_CONFIRM; the final reply lands in callback. isoDep is checked before cardId, so
         * when both are null the exception names isoDep. Both checks throw on the caller's thread
         * before anything is sent.
         */
        @Override
        public void readNfcCard(String cardId, IsoDep isoDep, ResultHolder callback) {
            if (isoDep == null) {
                throw new NullPointerException("isoDep can not Null!");
            } else if (cardId != null) {
                requestRandomNumber(new CardAuthenticator(this, callback, isoDep, cardId));
            } else {
                throw new NullPointerException("cardId can not Null!");
            }
        }

        /**
         * Called by CardAuthenticator once the card has produced its answer. The map it passes
         * carries cardId and the encoded answer under ran.
         */
        void sendCardData(ParamMap map, ResultHolder callback) {
            sendCardRequest(map, callback);
        }

        /**
         * Forwards the caller's map under OP_APPLY_DEVICE_CONFIG with the caller's callback.
         */
        @Override
        public void applyDeviceConfig(ParamMap map, ResultHolder callback) {
            sendAsyncTo(OperationManager.this, OperationManager.OP_APPLY_DEVICE_CONFIG, map, callback);
        }

        /**
         * The actual send behind sendCardData, using OP_CARD_SEND_DATA.
         */
        private void sendCardRequest(ParamMap map, ResultHolder callback) {
            sendAsyncTo(OperationManager.this, OperationManager.OP_CARD_SEND_DATA, map, callback);
        }

        /**
         * Direct proxy call that returns the service's string. It returns null when the service is
         * unavailable or the call throws.
         */
        @Override
        public String getDeviceInfo() {
            if (OperationManager.this.isAvailable()) {
                try {
                    return OperationManager.getService(OperationManager.this).getDeviceInfo();
                } catch (RemoteException e2) {
                    e2.printStackTrace();
                }
            }
            return null;
        }

        /**
         * Blocking query. A null reply, or a reply without ret, yields false. A ret that is not a
         * Boolean makes the cast throw ClassCastException back to the caller.
         */
        @Override
        public boolean getSpeechState() {
            ParamMap invokeForMap = OperationManager.invokeForMap(OperationManager.this, OperationManager.OP_GET_SPEECH_STATE, null);
            if (invokeForMap == null || !invokeForMap.containsKey(OperationManager.KEY_RET)) {
                return false;
            }
            return ((Boolean) invokeForMap.get(OperationManager.KEY_RET)).booleanValue();
        }

        /**
         * Answers locally, without the operation service. It returns true only when the cached
         * SecurityModule exists and reports a non-null serial number. A missing module is logged
         * and counted as not activated.
         */
        @Override
        public boolean isActivatedDevice() {
            SecurityModule securityModule = (SecurityModule) WeiposManager.getInstance().getCachedService(SecurityModule.class);
            if (securityModule == null) {
                Log.e("OperationManager", "EsamManager is null!");
                return false;
            } else if (securityModule.getSN() != null) {
                return true;
            } else {
                return false;
            }
        }

        /**
         * Direct proxy call. It returns false when the service is unavailable or the call throws,
         * the same result as a real false.
         */
        @Override
        public boolean isDeviceInit() {
            if (OperationManager.this.isAvailable()) {
                try {
                    return OperationManager.getService(OperationManager.this).isDeviceInit();
                } catch (RemoteException e2) {
                    e2.printStackTrace();
                }
            }
            return false;
        }

        /**
         * Same ret-to-boolean rule as getSpeechState: no reply or no ret means false.
         */
        @Override
        public boolean isDeviceInitializing() {
            ParamMap invokeForMap = OperationManager.invokeForMap(OperationManager.this, OperationManager.OP_IS_DEVICE_INITIALIZING, null);
            if (invokeForMap == null || !invokeForMap.containsKey(OperationManager.KEY_RET)) {
                return false;
            }
            return ((Boolean) invokeForMap.get(OperationManager.KEY_RET)).booleanValue();
        }

        /**
         * Same ret-to-boolean rule: no reply or no ret means false.
         */
        @Override
        public boolean isOpenAdb() {
            ParamMap invokeForMap = OperationManager.invokeForMap(OperationManager.this, OperationManager.OP_IS_OPEN_ADB, null);
            if (invokeForMap == null || !invokeForMap.containsKey(OperationManager.KEY_RET)) {
                return false;
            }
            return ((Boolean) invokeForMap.get(OperationManager.KEY_RET)).booleanValue();
        }

        /**
         * Sends no map. The reply, expected to hold ran or error, goes to the CardAuthenticator
         * passed in from readNfcCard.
         */
        private void requestRandomNumber(ResultHolder callback) {
            sendAsyncTo(OperationManager.this, OperationManager.OP_CARD_REQUEST_RANDOM, null, callback);
        }

        /**
         * Delivers the error synchronously on the caller's thread, as a map holding the message
         * under error. That is the key both card steps test. A null callback drops the error
         * silently.
         */
        private void reportError(String message, ResultHolder callback) {
            if (callback != null) {
                callback.setResult(new ParamMap(new Object[]{"error", message}));
            }
        }

        /**
         * Encodes the flag as 1 or 0 under isOpen and sends it with no callback.
         * ParamCallbackAdapter then discards any reply, and the caller learns nothing about
         * success.
         */
        @Override
        public void setAdbState(boolean state) {
            ParamMap map = new ParamMap(new Object[]{"isOpen", state ? 1 : 0});
            sendAsyncTo(OperationManager.this, OperationManager.OP_SET_ADB_STATE, map, null);
        }

        /**
         * Same 1/0 encoding under isOpen as setAdbState, also sent without a callback.
         */
        @Override
        public void setSpeechState(boolean state) {
            ParamMap params = new ParamMap(new Object[]{"isOpen", state ? 1 : 0});
            sendAsyncTo(OperationManager.this, OperationManager.OP_SET_SPEECH_STATE, params, null);
        }

        /**
         * Binder stub the service calls on activation events. Failure passes its code and message
         * to onActivationResult, and success calls onSuccess. Both run on the thread the call
         * arrives on; unlike UpgradeHandlerCallback, there is no hop to the main thread.
         */
        public class CardCallbackAdapter extends IActivationCallback.Stub {
            public ActivationListener callback;

            public CardCallbackAdapter(ActivationListener callback2) {
                this.callback = callback2;
            }

            @Override
            public void onFailure(int code, String message) throws RemoteException {
                ActivationListener listener = this.callback;
                if (listener != null) {
                    listener.onActivationResult(code, message);
                }
            }

            @Override
            public void onSuccess() throws RemoteException {
                ActivationListener listener = this.callback;
                if (listener != null) {
                    listener.onSuccess();
                }
            }
        }

        /**
         * Binder stub that forwards each state-change map to onAdbChanged on the arriving thread.
         * A null listener ignores events.
         */
        public class DeviceCallbackAdapter extends IStateCallback.Stub {
            public AdbListener callback;

            public DeviceCallbackAdapter(AdbListener callback2) {
                this.callback = callback2;
            }

            @Override
            public void onStateChanged(ParamMap params) throws RemoteException {
                AdbListener adbListener = this.callback;
                if (adbListener != null) {
                    adbListener.onAdbChanged(params);
                }
            }
        }
    }



    /**
     * Merchant commands. Six methods forward the caller's map asynchronously, and the two getters
     * block through invokeForMap.
     */
    public class MerchantOperations implements MerchantCallbacks {

        @Override
        public void onMerchantBind(ParamMap map, ResultHolder callback) {
            sendAsyncTo(OperationManager.this, OperationManager.OP_MERCHANT_BIND, map, callback);
        }

        @Override
        public void onMerchantUnbind(ParamMap map, ResultHolder callback) {
            sendAsyncTo(OperationManager.this, OperationManager.OP_MERCHANT_UNBIND, map, callback);
        }

        @Override
        public void onMerchantQuery(ParamMap map, ResultHolder callback) {
            sendAsyncTo(OperationManager.this, OperationManager.OP_MERCHANT_QUERY, map, callback);
        }

        @Override
        public void onMerchantSync(ParamMap map, ResultHolder callback) {
            sendAsyncTo(OperationManager.this, OperationManager.OP_MERCHANT_SYNC, map, callback);
        }

        @Override
        public void onMerchantUpdate(ParamMap map, ResultHolder callback) {
            sendAsyncTo(OperationManager.this, OperationManager.OP_MERCHANT_UPDATE, map, callback);
        }

        @Override
        public void onMerchantRefresh(ParamMap map, ResultHolder callback) {
            sendAsyncTo(OperationManager.this, OperationManager.OP_MERCHANT_REFRESH, map, callback);
        }

        /**
         * Returns the raw reply map. It is null when the service is unavailable or the call fails.
         */
        @Override
        public ParamMap getMerchantInfo() {
            return OperationManager.invokeForMap(OperationManager.this, OperationManager.OP_GET_MERCHANT_INFO, null);
        }

        /**
         * Same ret-to-boolean rule: a missing reply or missing ret means not bound.
         */
        @Override
        public boolean isBindMerchant() {
            ParamMap invokeForMap = OperationManager.invokeForMap(OperationManager.this, OperationManager.OP_IS_BIND_MERCHANT, null);
            if (invokeForMap == null || !invokeForMap.containsKey(OperationManager.KEY_RET)) {
                return false;
            }
            return ((Boolean) invokeForMap.get(OperationManager.KEY_RET)).booleanValue();
        }
    }

    /**
     * Parameter commands. onParamReset sends a null map, and the others forward the caller's map.
     */
    public class TerminalOperations implements ParamCallbacks {

        @Override
        public void onParamInit(ParamMap map, ResultHolder callback) {
            sendAsyncTo(OperationManager.this, OperationManager.OP_PARAM_INIT, map, callback);
        }

        @Override
        public void onParamUpdate(ParamMap map, ResultHolder callback) {
            sendAsyncTo(OperationManager.this, OperationManager.OP_PARAM_UPDATE, map, callback);
        }

        @Override
        public void onParamQuery(ParamMap map, ResultHolder callback) {
            sendAsyncTo(OperationManager.this, OperationManager.OP_PARAM_QUERY, map, callback);
        }

        @Override
        public void onParamSync(ParamMap map, ResultHolder callback) {
            sendAsyncTo(OperationManager.this, OperationManager.OP_PARAM_SYNC, map, callback);
        }

        @Override
        public void onParamReset(ResultHolder callback) {
            sendAsyncTo(OperationManager.this, OperationManager.OP_PARAM_RESET, null, callback);
        }
    }

    /**
     * Returns the raw proxy, which is null before a binder arrives and after destory.
     */
    @Override
    public IInterface getInterface() {
        return this.remoteService;
    }

    /**
     * Clears the proxy first, so a null binder leaves no stale service behind. Otherwise
     * asInterface wraps the binder, and it returns the local object directly when the binder lives
     * in this process.
     */
    @Override
    public void onBinderReady(IBinder binder) {
        this.remoteService = null;
        if (binder != null) {
            this.remoteService = IOperationService.Stub.asInterface(binder);
        }
    }

    /**
     * Builds the cache when the connection is made. getRemoteService builds it too, so lookups do
     * not depend on this running first.
     */
    @Override
    public void onServiceConnected() {
        initOperationCache();
    }

    @Override
    public String getServiceName() {
        return SERVICE_NAME;
    }

    /**
     * Uses sendAsync directly rather than an inner class. This and fetchParams are the only
     * requests sent from the outer class's own interface methods.
     */
    @Override
    public void sendParams(ParamMap map, ResultHolder callback) {
        sendAsync(OP_SEND_PARAMS, map, callback);
    }

    /**
     * Same direct path as sendParams, under OP_FETCH_PARAMS.
     */
    @Override
    public void fetchParams(ParamMap map, ResultHolder callback) {
        sendAsync(OP_FETCH_PARAMS, map, callback);
    }

    /**
     * Drops the cached implementations, the class map and the service.
     */
    @Override
    public void destory() {
        // After destory, getRemoteService builds a new map and creates fresh instances.
        // remoteService stays null until onBinderReady runs again.
        this.operationCache.clear();
        this.operationCache = null;
        this.operationClassMap = null;
        this.remoteService = null;
    }

    /**
     * Returns the cached instance for the interface, or builds one by reflection. The
     * implementations are inner classes, so their constructor takes the enclosing OperationManager
     * as its only parameter; hence getDeclaredConstructor(OperationManager.class) and
     * newInstance(this). Example: the first call with MerchantCallbacks.class finds no cache
     * entry, maps to MerchantOperations, constructs it with this, and caches it. Later calls
     * return that same object.
     */
    @Override
    public <T> T getRemoteService(Class<T> cls) {
        initOperationCache();
        Object obj = this.operationCache.get(cls);
        if (obj != null) {
            return (T) obj;
        }
        // For an unmapped class, get returns null and calling getDeclaredConstructor on it throws
        // NullPointerException. That, and any reflection failure, is caught, printed and turned
        // into a null return, since obj is null on this path.
        try {
            T instance = (T) this.operationClassMap.get(cls).getDeclaredConstructor(OperationManager.class).newInstance(this);
            this.operationCache.put(cls, instance);
            return instance;
        } catch (Exception e2) {
            e2.printStackTrace();
            return (T) obj;
        }
    }

    /**
     * Bridges the AIDL result callback to a ResultHolder. With a null holder, as setAdbState and
     * setMobileInfo pass, every result is ignored.
     */
    public final class ParamCallbackAdapter extends IResultCallback.Stub {
        public RemoteService.ResultHolder callback;

        public ParamCallbackAdapter(RemoteService.ResultHolder resultHolder) {
            this.callback = resultHolder;
        }

        /**
         * Runs on the thread the binder call arrives on and hands the map to the holder unchanged.
         */
        @Override
        public void onResult(ParamMap params) throws RemoteException {
            RemoteService.ResultHolder resultHolder = this.callback;
            if (resultHolder != null) {
                resultHolder.setResult(params);
            }
        }
    }

    /**
     * Device open, close, configure, read, write and reset commands. Each one forwards the
     * caller's map and callback under its own code.
     */
    public class SecureOperations implements DeviceCallbacks {


        @Override
        public void onOpen(ParamMap map, ResultHolder callback) {
            sendAsyncTo(OperationManager.this, OperationManager.OP_DEVICE_OPEN, map, callback);
        }

        @Override
        public void onClose(ParamMap map, ResultHolder callback) {
            sendAsyncTo(OperationManager.this, OperationManager.OP_DEVICE_CLOSE, map, callback);
        }

        @Override
        public void onConfigure(ParamMap map, ResultHolder callback) {
            sendAsyncTo(OperationManager.this, OperationManager.OP_DEVICE_CONFIGURE, map, callback);
        }

        @Override
        public void onRead(ParamMap map, ResultHolder callback) {
            sendAsyncTo(OperationManager.this, OperationManager.OP_DEVICE_READ, map, callback);
        }

        @Override
        public void onWrite(ParamMap map, ResultHolder callback) {
            sendAsyncTo(OperationManager.this, OperationManager.OP_DEVICE_WRITE, map, callback);
        }

        @Override
        public void onDeviceReset(ParamMap map, ResultHolder callback) {
            sendAsyncTo(OperationManager.this, OperationManager.OP_DEVICE_RESET, map, callback);
        }
    }

    /**
     * SIM and APN calls. The setters send without a callback, so their outcome is not reported.
     * The getters block and return the ret string.
     */
    public class SimInfoOperations implements SimInfoProvider {

        @Override
        public void setMobileInfo(ParamMap map) {
            sendAsyncTo(OperationManager.this, OperationManager.OP_SET_MOBILE_INFO, map, null);
        }

        /**
         * Null when the service is unavailable or the call fails. Otherwise it returns what
         * getString gives for ret.
         */
        @Override
        public String getSimMobile() {
            ParamMap invokeForMap = OperationManager.invokeForMap(OperationManager.this, OperationManager.OP_GET_SIM_MOBILE, null);
            if (invokeForMap != null) {
                return invokeForMap.getString(OperationManager.KEY_RET);
            }
            return null;
        }

        /**
         * Same null handling as getSimMobile, under its own code.
         */
        @Override
        public String getSimSerialNumber() {
            ParamMap invokeForMap = OperationManager.invokeForMap(OperationManager.this, OperationManager.OP_GET_SIM_SERIAL_NUMBER, null);
            if (invokeForMap != null) {
                return invokeForMap.getString(OperationManager.KEY_RET);
            }
            return null;
        }

        @Override
        public void setCustomApn(ParamMap apnMap) {
            sendAsyncTo(OperationManager.this, OperationManager.OP_SET_CUSTOM_APN, apnMap, null);
        }

        /**
         * Same null handling as getSimMobile, for the custom APN.
         */
        @Override
        public String getCustomApn() {
            ParamMap invokeForMap = OperationManager.invokeForMap(OperationManager.this, OperationManager.OP_GET_CUSTOM_APN, null);
            if (invokeForMap != null) {
                return invokeForMap.getString(OperationManager.KEY_RET);
            }
            return null;
        }

        @Override
        public void onSimReady(ResultHolder callback) {
            sendAsyncTo(OperationManager.this, OperationManager.OP_SIM_READY, null, callback);
        }
    }

    /**
     * System commands. onSystemStart sends a null map, and the others forward the caller's map.
     */
    public class MerchantSyncOperations implements SystemCallbacks {


        @Override
        public void onSystemUpdate(ParamMap map, ResultHolder callback) {
            sendAsyncTo(OperationManager.this, OperationManager.OP_SYSTEM_UPDATE, map, callback);
        }

        @Override
        public void onSystemStart(ResultHolder callback) {
            sendAsyncTo(OperationManager.this, OperationManager.OP_SYSTEM_START, null, callback);
        }

        @Override
        public void onSystemRestart(ParamMap map, ResultHolder callback) {
            sendAsyncTo(OperationManager.this, OperationManager.OP_SYSTEM_RESTART, map, callback);
        }

        @Override
        public void onSystemCheck(ParamMap map, ResultHolder callback) {
            sendAsyncTo(OperationManager.this, OperationManager.OP_SYSTEM_CHECK, map, callback);
        }
    }

    /**
     * Settings commands. onQueryState sends a null map, and each setter forwards the caller's map
     * under its own code.
     */
    public class PackageOperations implements SettingsCallbacks {



        @Override
        public void onSetNetwork(ParamMap map, ResultHolder callback) {
            sendAsyncTo(OperationManager.this, OperationManager.OP_SET_NETWORK, map, callback);
        }

        @Override
        public void onSetApn(ParamMap map, ResultHolder callback) {
            sendAsyncTo(OperationManager.this, OperationManager.OP_SET_APN, map, callback);
        }

        @Override
        public void onQueryState(ResultHolder callback) {
            sendAsyncTo(OperationManager.this, OperationManager.OP_QUERY_STATE, null, callback);
        }

        @Override
        public void onSetPower(ParamMap map, ResultHolder callback) {
            sendAsyncTo(OperationManager.this, OperationManager.OP_SET_POWER, map, callback);
        }

        @Override
        public void onSetWifi(ParamMap map, ResultHolder callback) {
            sendAsyncTo(OperationManager.this, OperationManager.OP_SET_WIFI, map, callback);
        }

        @Override
        public void onSetBluetooth(ParamMap map, ResultHolder callback) {
            sendAsyncTo(OperationManager.this, OperationManager.OP_SET_BLUETOOTH, map, callback);
        }

        @Override
        public void onSetDisplay(ParamMap map, ResultHolder callback) {
            sendAsyncTo(OperationManager.this, OperationManager.OP_SET_DISPLAY, map, callback);
        }

        @Override
        public void onSetSound(ParamMap map, ResultHolder callback) {
            sendAsyncTo(OperationManager.this, OperationManager.OP_SET_SOUND, map, callback);
        }

        @Override
        public void onSetTime(ParamMap map, ResultHolder callback) {
            sendAsyncTo(OperationManager.this, OperationManager.OP_SET_TIME, map, callback);
        }

        @Override
        public void onSetLanguage(ParamMap map, ResultHolder callback) {
            sendAsyncTo(OperationManager.this, OperationManager.OP_SET_LANGUAGE, map, callback);
        }
    }

    /**
     * Terminal commands. onUnlock and onShutdown send a null map, and the rest forward the
     * caller's map.
     */
    public class SpeechOperations implements TerminalCallbacks {


        @Override
        public void onUnlock(ResultHolder callback) {
            sendAsyncTo(OperationManager.this, OperationManager.OP_TERMINAL_UNLOCK, null, callback);
        }

        @Override
        public void onReset(ParamMap map, ResultHolder callback) {
            sendAsyncTo(OperationManager.this, OperationManager.OP_TERMINAL_RESET, map, callback);
        }

        @Override
        public void onShutdown(ResultHolder callback) {
            sendAsyncTo(OperationManager.this, OperationManager.OP_TERMINAL_SHUTDOWN, null, callback);
        }

        @Override
        public void onSync(ParamMap map, ResultHolder callback) {
            sendAsyncTo(OperationManager.this, OperationManager.OP_TERMINAL_SYNC, map, callback);
        }

        @Override
        public void onBoot(ParamMap map, ResultHolder callback) {
            sendAsyncTo(OperationManager.this, OperationManager.OP_TERMINAL_BOOT, map, callback);
        }

        @Override
        public void onLock(ParamMap map, ResultHolder callback) {
            sendAsyncTo(OperationManager.this, OperationManager.OP_TERMINAL_LOCK, map, callback);
        }
    }

    /**
     * OTA update commands. The six actions call callAsync directly with a null map and a null
     * callback, so they receive no per-call reply. Upgrade events come only through the wrapper
     * registered by setUpdateListener. The readiness checks block through invokeForMap.
     */
    public class UpgradeOperations implements OtaUpdater {
        /**
         * The wrapper currently registered with the service. Each setUpdateListener replaces it,
         * and rebootAfterUpdate clears it.
         */
        public UpgradeHandlerCallback callback;

        /**
         * Unlike sendAsync, the null callback is passed to callAsync as is, not wrapped in
         * ParamCallbackAdapter. The same holds for the other five update actions.
         */
        @Override
        public void startUpdate() {
            if (OperationManager.this.isAvailable()) {
                try {
                    OperationManager.getService(OperationManager.this).callAsync(OperationManager.OP_START_UPDATE, null, null);
                } catch (RemoteException e2) {
                    e2.printStackTrace();
                }
            }
        }

        @Override
        public void cancelUpdate() {
            if (OperationManager.this.isAvailable()) {
                try {
                    OperationManager.getService(OperationManager.this).callAsync(OperationManager.OP_CANCEL_UPDATE, null, null);
                } catch (RemoteException e2) {
                    e2.printStackTrace();
                }
            }
        }

        @Override
        public void downloadUpdate() {
            if (OperationManager.this.isAvailable()) {
                try {
                    OperationManager.getService(OperationManager.this).callAsync(OperationManager.OP_DOWNLOAD_UPDATE, null, null);
                } catch (RemoteException e2) {
                    e2.printStackTrace();
                }
            }
        }

        @Override
        public void verifyUpdate() {
            if (OperationManager.this.isAvailable()) {
                try {
                    OperationManager.getService(OperationManager.this).callAsync(OperationManager.OP_VERIFY_UPDATE, null, null);
                } catch (RemoteException e2) {
                    e2.printStackTrace();
                }
            }
        }

        @Override
        public void prepareUpdate() {
            if (OperationManager.this.isAvailable()) {
                try {
                    OperationManager.getService(OperationManager.this).callAsync(OperationManager.OP_PREPARE_UPDATE, null, null);
                } catch (RemoteException e2) {
                    e2.printStackTrace();
                }
            }
        }

        @Override
        public void rebootAfterUpdate() {
            if (OperationManager.this.isAvailable()) {
                try {
                    OperationManager.getService(OperationManager.this).callAsync(OperationManager.OP_REBOOT_AFTER_UPDATE, null, null);
                } catch (RemoteException e2) {
                    e2.printStackTrace();
                }
            }
            // Runs even when the service is unavailable or the call threw, so the field is cleared
            // in every case. Clearing it here does not reach the wrapper already held by the
            // service.
            this.callback = null;
        }

        @Override
        public void setUpdateListener(UpdateListener callback2) {
            if (OperationManager.this.isAvailable()) {
                try {
                    // The wrapper is built before the remote call, so the field holds it even if
                    // setUpgradeCallback throws. When the service is unavailable, nothing is built
                    // and the previous wrapper stays.
                    this.callback = new UpgradeHandlerCallback(callback2);
                    OperationManager.getService(OperationManager.this).setUpgradeCallback(this.callback);
                } catch (RemoteException e2) {
                    e2.printStackTrace();
                }
            }
        }

        /**
         * Same ret-to-boolean rule: no reply or no ret means not ready.
         */
        @Override
        public boolean isOTAPackageReady() {
            ParamMap invokeForMap = OperationManager.invokeForMap(OperationManager.this, OperationManager.OP_IS_OTA_PACKAGE_READY, null);
            if (invokeForMap == null || !invokeForMap.containsKey(OperationManager.KEY_RET)) {
                return false;
            }
            return ((Boolean) invokeForMap.get(OperationManager.KEY_RET)).booleanValue();
        }

        @Override
        public boolean isSysAppPackageReady() {
            ParamMap invokeForMap = OperationManager.invokeForMap(OperationManager.this, OperationManager.OP_IS_SYS_APP_PACKAGE_READY, null);
            if (invokeForMap == null || !invokeForMap.containsKey(OperationManager.KEY_RET)) {
                return false;
            }
            return ((Boolean) invokeForMap.get(OperationManager.KEY_RET)).booleanValue();
        }

        @Override
        public boolean isWUIPackageReady() {
            ParamMap invokeForMap = OperationManager.invokeForMap(OperationManager.this, OperationManager.OP_IS_WUI_PACKAGE_READY, null);
            if (invokeForMap == null || !invokeForMap.containsKey(OperationManager.KEY_RET)) {
                return false;
            }
            return ((Boolean) invokeForMap.get(OperationManager.KEY_RET)).booleanValue();
        }

        /**
         * Checks isAvailable() before invokeForMap, which would already return null in that case.
         * The result stays false unless ret is present.
         */
        @Override
        public boolean isUpdateAvailable() {
            boolean available = false;
            if (!OperationManager.this.isAvailable()) {
                return false;
            }
            ParamMap invokeForMap = OperationManager.invokeForMap(OperationManager.this, OperationManager.OP_IS_UPDATE_AVAILABLE, null);
            if (invokeForMap != null && invokeForMap.containsKey(OperationManager.KEY_RET)) {
                available = ((Boolean) invokeForMap.get(OperationManager.KEY_RET)).booleanValue();
            }
            return available;
        }

        @Override
        public ParamMap getSystemVersion() {
            // 28 is the value of OP_GET_SYSTEM_VERSION. The raw reply is returned, or null on
            // failure.
            return OperationManager.invokeForMap(OperationManager.this, 28, null);
        }

        // Forwards upgrade events from the binder thread to the main thread.
        public final class UpgradeHandlerCallback extends IUpgradeCallback.Stub implements Handler.Callback {
            /**
             * Listener that handleMessage calls on the main thread.
             */
            public UpdateListener callback;
            public Handler handler;

            public UpgradeHandlerCallback(UpdateListener callback2) {
                this.callback = callback2;
                // Bound to the main looper here, so the wrapper can be built on any thread and
                // still deliver events on the main thread.
                this.handler = new Handler(Looper.getMainLooper(), this);
            }

            @Override
            public void onUpgradeResult(int type, ParamMap map) throws RemoteException {
                // what 0 marks a result. The type travels in arg1 and the map in obj, and arg2 is
                // unused.
                this.handler.sendMessage(this.handler.obtainMessage(0, type, 0, map));
            }

            @Override
            public void onUpgradeState(int type, String code) throws RemoteException {
                // what 1 marks a state change, with the type in arg1 and the code string in obj.
                this.handler.sendMessage(this.handler.obtainMessage(1, type, 0, code));
            }

            /**
             * Dispatches on what: 0 goes to onUpdateResult and 1 goes to onUpdateState, with casts
             * matching the obj each sender stored; other values are ignored. It returns false in
             * every branch, which under Handler.Callback lets the Handler's own handleMessage run
             * afterwards.
             */
            @Override
            public boolean handleMessage(Message message) {
                // With no listener, the message is logged and dropped.
                if (this.callback == null) {
                    Log.e("UpgradeManager", "callback is null!");
                    return false;
                }
                switch (message.what) {
                    case 0:
                        UpdateListener updateListener = this.callback;
                        if (updateListener != null) {
                            updateListener.onUpdateResult(message.arg1, (ParamMap) message.obj);
                            break;
                        }
                        break;
                    case 1:
                        this.callback.onUpdateState(message.arg1, (String) message.obj);
                        break;
                }
                return false;
            }
        }
    }

}
