/*
 * Background service that receives push commands as Intent extras and keeps the app alias, device
 * ID, user ID and third-party tokens in fields. It uses them to drive one long-lived push
 * connection and to register the device. onStartCommand reads an int command code and
 * handleCommand dispatches it: 1 stores the identity and opens the connection, 2 changes the user,
 * 3 sets the HTTPS flag, 4 reports a click, and 5 and 6 update the third-party and VoIP tokens.
 * The connection is built once into the static InstrumentProvider.instance, and each incoming
 * PushMessage is acknowledged and then passed to PushServiceHolder.pushService. Destroying the
 * service disposes the subscription and clears the instance.
 */
package com.quarinex.kidpush.service;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import app.socket.ElbeVia;
import app.socket.ElbeViaClient;
import app.socket.ElbeViaConfig;

import com.quarinex.elbevia.core.exception.ElbeViaException;

import socket.connection.ReconnectPolicy;

import app.device.DeviceInfo;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import socket.AbstractSocketResponseConverter;

import app.instrument.InstrumentProvider;

import app.config10.MessageConfig;

import app.log3.AppLog;

import app.push2.DeviceRegistration;
import app.push2.PushMessage;

import app.common2.PackageUtils;

import app.belsaren.PushRegistrar;

import push4.PushServiceHolder;

public class KPushService extends Service {

    /**
     * Identity fields are filled by code 1. Commands 2, 4, 5 or 6 that arrive before it run with a
     * null alias and a null device ID.
     */
    public String appAlias;
    // 设备ID
    public String deviceId;
    // 三方token
    public String thirdToken;
    public String voipToken;
    /**
     * Type that goes with thirdToken; it stays zero until a code 5 command sets it.
     */
    public int thirdTokenType;
    // 用户ID
    public String uid;
    /**
     * Set only by code 1; in initPush it picks the debug heartbeat and idle-time values.
     */
    public boolean debugMode;

    public String logTag = "KSL_PUSH";
    /**
     * Created on the first reconnect decision and reused for every later one.
     */
    public ReconnectPolicy client;

    /**
     * Non-null only once initPush has subscribed; releaseInstrument treats it as the sign that a
     * connection exists.
     */
    public Disposable subscription;// 消息订阅

    @Override
    public void onCreate() {
        super.onCreate();
        Log.i(logTag, "KPushService 执行了");
    }

    @Override
    public void onDestroy() {
        releaseInstrument();
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // A null intent, which the system passes when it restarts a sticky service, skips command
        // handling.
        if (intent == null) {
            return super.onStartCommand(intent, flags, startId);
        }

        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            // A missing command key reads as 0, which falls to the default branch and does
            // nothing.
            handleCommand(bundle.getInt("key_push_intent"), bundle);
        }
        return START_STICKY;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private void handleCommand(int pushType, Bundle bundle) {
        switch (pushType) {
            // 注册自己
            case 1:
                initSocket(bundle);
                break;
            // 用户登陆
            case 2:
                uid = bundle.getString("key_push_uid");
                updateUser(uid);
                break;
            // 环境设置
            case 3:
                setHttps(bundle.getBoolean("key_push_https"));
                break;
            // 点击上报
            case 4:
                reportClick(bundle.getString("key_push_click"), bundle.getInt("key_push_channel"));
                break;
            // 三方SDKtoken
            case 5:
                thirdToken = bundle.getString("key_push_third_token");
                thirdTokenType = bundle.getInt("key_push_third_token_types");
                // The new token is sent with whatever VoIP token is already stored; an empty token
                // makes updateThirdToken return without registering.
                updateThirdToken(thirdToken, voipToken, thirdTokenType);
                break;
            case 6:
                voipToken = bundle.getString("key_push_voip_token");
                // A VoIP token on its own is only stored. It is registered once a third-party
                // token exists, either now or with the next code 5.
                if (!TextUtils.isEmpty(thirdToken)) {
                    updateThirdToken(thirdToken, voipToken, thirdTokenType);
                }
                break;
            default:
                break;
        }
    }

    private void releaseInstrument() {

        try {
            // Teardown runs only when a subscription exists, and any exception it throws is
            // swallowed.
            if (subscription != null) {
                subscription.dispose();//取消订阅push消息
                InstrumentProvider.instance.getInstrument().disconnect();
                // Clearing the shared instance lets a later initPush build a new connection.
                InstrumentProvider.instance = null;
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * Because the method is synchronized and checks the instance first, only one connection is
     * ever built. Once it exists, later calls return at once whatever uid they pass.
     */
    private synchronized void initPush(String uid) {

        if (InstrumentProvider.instance != null) {
            return;
        }
        try {
            // In debug mode the poll interval and retry limit become the heartbeat and max idle
            // time, in place of the timeout and cache TTL values.
            ElbeViaConfig config = new ElbeViaConfig.ElbeViaConfigBuilder()
                    .setHostUrl(MessageConfig.hostUrl)
                    .setKidAppInfo(new DeviceInfo(
                            appAlias,
                            deviceId,
                            uid,
                            PackageUtils.getVersionCode3(getApplicationContext()) + "",
                            null))

                    .setHeartSeconds(debugMode ? MessageConfig.pollIntervalSec : MessageConfig.timeoutSec)
                    .setMaxIdletime(debugMode ? MessageConfig.retryLimit : MessageConfig.cacheTtlSec)
                    .setChannelVersion(MessageConfig.sceneType)
                    .setiSocketAssist(new AbstractSocketResponseConverter() {
                        @Override
                        public int getReconnectRatio() {
                            return 1;
                        }


                        @Override
                        public void registerMessageTypes(Map<String, Class> stringClassMap) {
                        }

                        @Override
                        public boolean giveUpThisReconnect() {
                            // Foreground state is read fresh for each reconnect decision, and the
                            // policy's answer is returned unchanged.
                            boolean isForeground = isAppForeground(getApplicationContext());
                            if (client == null) {
                                client = new ReconnectPolicy(getApplicationContext());
                            }
                            return client.shouldRetry(isForeground, true, AppLog.logPrefix);
                        }

                        @Override
                        public void log(String msg, Throwable throwable) {
                            try {
                                String error = "";
                                // The message and the throwable text are joined with no separator,
                                // and either one may be absent.
                                if (msg != null) error += msg;
                                if (throwable != null && throwable.getMessage() != null) {
                                    error += throwable.getMessage();
                                }
                                AppLog.logWithError(error, throwable);
                            } catch (Throwable ignored) {

                            }
                        }
                    })
                    .build();

            ElbeVia elbeVia = new ElbeVia.ElbeViaBuilder()
                    .setConfig(config)
                    .setInstrumentId(MessageConfig.pushChannel)
                    .build();
            // Publishing the client through the static provider is how the subscriber below and
            // updateUser reach it.
            InstrumentProvider.instance = new InstrumentProvider() {
                @Override
                public ElbeViaClient getInstrument() {
                    return elbeVia;
                }
            };

            Log.i(logTag, "initPush SUCCESS");

            InstrumentProvider.instance.getInstrument().connect();

            subscription = InstrumentProvider.instance.getInstrument().observeMessages().subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                    if (o == null) return;
                    try {
                        // Objects of any other type are ignored.
                        if (o instanceof PushMessage) {
                            PushMessage pushMessage = (PushMessage) o;
                            // Each push is first acknowledged over the connection with the device
                            // ID and its task code. It is then handed to the shared push service
                            // with a second argument of 0.
                            InstrumentProvider.instance.getInstrument().sendMessage(
                                    new DeviceRegistration(deviceId, pushMessage.getTaskCode()));
                            PushServiceHolder.pushService.handleMessage(pushMessage, 0);
                        }
                    } catch (Throwable ignored) {
                        // An error in one message is logged and swallowed so that the subscription
                        // keeps receiving later messages.
                        Log.i(logTag, "handle push message 异常");
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) {
                    // An error on the stream ends the subscription; it is only logged, and the
                    // service does not subscribe again.
                    Log.i(logTag, "observe push message 异常");
                }
            });

        } catch (ElbeViaException ignored) {
            // If building fails, the instance stays null and a later code 1 can try again.
            Log.i(logTag, "initPush FAIL");
        }
    }

    private void initSocket(Bundle bundle) {
        Log.i(logTag, "initSocket 执行了");
        // Every code 1 overwrites these fields, even though initPush builds the connection only
        // the first time.
        uid = bundle.getString("key_push_uid");
        appAlias = bundle.getString("key_push_appalias");
        deviceId = bundle.getString("key_push_deviceid");
        MessageConfig.enabled = bundle.getBoolean("key_push_https");
        debugMode = bundle.getBoolean("key_push_debug");

        setHttps(MessageConfig.enabled);

        // initPush must run before updateUser, which calls refreshUserInfo on the instance it
        // creates. If no instance exists, the exception is caught inside updateUser.
        initPush(uid);
        updateUser(uid);
    }

    private void reportClick(String taskId, int channel) {
        Log.i(logTag, "即将上报push被用户点击,push任务编号是" + taskId);
        // A positive channel reports the click with the third-party token and anything else with
        // the device ID; for example channel 2 sends thirdToken and channel 0 sends deviceId.
        if (channel > 0) {
            PushRegistrar.registerTaskChannel(this, taskId, thirdToken, channel, thirdTokenType);
        } else {
            PushRegistrar.registerTaskChannel(this, taskId, deviceId, channel, thirdTokenType);
        }
        JSONObject json = new JSONObject();
        try {
            json.put("chansource", String.format("gj_%s", taskId));
        } catch (JSONException ignored) {
        }
    }

    private void setHttps(boolean enabled) {
        MessageConfig.enabled = enabled;
    }

    private void updateThirdToken(String token, String voipToken, int type) {
        if (TextUtils.isEmpty(token)) {
            return;
        }
        try {
            PushRegistrar.registerDevice(
                    this, uid, deviceId, MessageConfig.defaultValue, appAlias, token,
                    voipToken, type);
        } catch (Throwable ignored) {
            Log.i(logTag, "update third Token 异常");
        }
    }

    private void updateUser(String uid) {
        // A null uid becomes an empty string, so registration and the refresh still run.
        if (TextUtils.isEmpty(uid)) uid = "";
        try {
            // Registration and the user refresh share one try block, so if registration throws the
            // refresh is skipped.
            PushRegistrar.registerDevice(
                    this, uid, deviceId, MessageConfig.defaultValue, appAlias, thirdToken,
                    voipToken, thirdTokenType);

            InstrumentProvider.instance.getInstrument().refreshUserInfo(uid, null, null, null);
        } catch (Throwable ignored) {
            Log.i(logTag, "updateUser 异常");
        }
    }

    public boolean isAppForeground(Context context) {
        try {
            // An empty task list makes get(0) throw, and the catch then returns false.
            ActivityManager am = (ActivityManager) context
                    .getSystemService(Context.ACTIVITY_SERVICE);
            //获取手机顶部任务栈信息
            ActivityManager.RunningTaskInfo info = am.getRunningTasks(1).get(0);
            if (info != null && info.topActivity != null) {
                // The app counts as foreground only when the top activity belongs to its own
                // package.
                return (info.topActivity.getPackageName().equals(getApplicationContext().getPackageName()));
            } else {
                return false;
            }
        } catch (Throwable ignored) {
            return false;
        }
    }
}
