/*
 * Reads push-provider settings from the application's manifest meta-data, turns incoming push
 * payloads into PushMessage objects and reports invalid push tokens. Every meta-data reader
 * re-fetches ApplicationInfo with GET_META_DATA, swallows any Throwable and falls back to an empty
 * string, so callers test results with TextUtils.isEmpty rather than for null. The Huawei, OPPO
 * and Xiaomi readers also trim the value and delete every occurrence of "kidsplace", while the
 * Umeng readers return it untouched. The OPPO and Umeng secret getters log only a mask, never the
 * value.
 */
package push3;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import app.account.SdkRegistry;
import app.common2.Logger;
import app.push2.PushMessage;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.quarinex.component.function.kibana.KWKibanaTokenException;

import java.util.List;


public class PushMetaUtils {

    /**
     * Matches this process's pid against the running-process list and returns that entry's name;
     * returns null when the list is null or no entry has the pid.
     */
    public static String getCurrentProcessName(Context context) {
        int pid = android.os.Process.myPid();
        String processName = null;
        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> list = activityManager.getRunningAppProcesses();
        if (list != null) {
            for (ActivityManager.RunningAppProcessInfo appProcess : list) {
                if (appProcess.pid == pid) {
                    processName = appProcess.processName;
                    return processName;
                }
            }
        }
        return processName;
    }


    /**
     * Returns HUAWEI_ENABLE after trimming and removing "kidsplace"; RomUtils enables the Huawei
     * channel only when this equals "true", ignoring case.
     */
    public static String getHuaweiSwitch(Context cx) {
        return PushMetaUtils.getHuaweiMetaValue(cx, "HUAWEI_ENABLE");
    }

    /**
     * Raw lookup: the stored string is returned as is, with no trimming. A missing key makes
     * getString return null, giving ""; a manifest with no meta-data makes metaData null, and the
     * resulting exception is caught, also giving "".
     */
    public static String getMetaValue(Context cx, String key) {
        String desc = "";
        try {
            ApplicationInfo appInfo = cx.getPackageManager().getApplicationInfo(cx.getPackageName(), PackageManager.GET_META_DATA);
            String value = appInfo.metaData.getString(key);
            if (value != null) {
                desc = value.toString();
            }

        } catch (Throwable ex) {
            Logger.error("uuuuuuuuuuuuuuuu kwGetMetaValue异常", ex);
        }
        return desc;
    }

    public static String getHuaweiMetaValue(Context cx, String key) {
        String desc = "";
        try {
            ApplicationInfo appInfo = cx.getPackageManager().getApplicationInfo(cx.getPackageName(), PackageManager.GET_META_DATA);


            String value = appInfo.metaData.getString(key);
            if (value != null) {
                // Example: a stored value of " kidsplace12345 " becomes "12345", trimmed first and
                // then with every "kidsplace" occurrence removed.
                desc = value.toString().trim().replace("kidsplace", "");

            }

        } catch (Throwable ex) {
            Logger.error("uuuuuuuuuuuuuuuu kwGetMetaValue 华为异常", ex);
        }
        // Logs the resulting switch value, including the empty string left after a failure.
        Logger.debug("uuuuuuuuuuuuuuuu kwGetMetaValue 华为开关" + desc);

        return desc;
    }

    /**
     * Same lookup and cleanup as getHuaweiMetaValue, differing only in the error log text and in
     * not logging the result.
     */
    public static String getOppoMetaValue(Context cx, String key) {
        String desc = "";
        try {
            ApplicationInfo appInfo = cx.getPackageManager().getApplicationInfo(cx.getPackageName(), PackageManager.GET_META_DATA);

            String value = appInfo.metaData.getString(key);
            if (value != null) {
                desc = value.toString().trim().replace("kidsplace", "");

            }

        } catch (Throwable ex) {
            Logger.error("uuuuuuuuuuuuuuuu kwGetMetaValue oppo异常", ex);
        }
        return desc;
    }


    /**
     * Identical processing to the OPPO reader; the Xiaomi app id and key are read through this
     * one.
     */
    public static String getTrimmedMetaValue(Context cx, String key) {
        String desc = "";
        try {
            ApplicationInfo appInfo = cx.getPackageManager().getApplicationInfo(cx.getPackageName(), PackageManager.GET_META_DATA);

            String value = appInfo.metaData.getString(key);
            if (value != null) {
                desc = value.toString().trim().replace("kidsplace", "");

            }

        } catch (Throwable ex) {
            Logger.error("uuuuuuuuuuuuuuuu kwGetMetaValue异常", ex);
        }
        return desc;
    }


    public static String getOppoAppKey(Context cx) {

        String oppoAppkey = PushMetaUtils.getOppoMetaValue(cx, "OPPO_APP_KEY");
        Logger.debug("uuuuuuuuuuuuuuuu kwGetMetaValue oppo appkey" + oppoAppkey);
        return oppoAppkey;
    }

    public static String getOppoAppSecret(Context cx) {
        String oppoAppSecret = PushMetaUtils.getOppoMetaValue(cx, "OPPO_APP_SECRET");
        // The secret itself never reaches the log: a non-empty value is printed as asterisks.
        Logger.debug("uuuuuuuuuuuuuuuu kwGetMetaValue oppo appsecret" + (TextUtils.isEmpty(oppoAppSecret) ? "" : "******"));
        return oppoAppSecret;
    }

    /**
     * Uses the raw reader, so Umeng keys keep surrounding whitespace and any "kidsplace" text.
     */
    public static String getUmengAppKey(Context cx) {

        String appkey = PushMetaUtils.getMetaValue(cx, "UMENG_APPKEY");
        Logger.info("uuuuuuuuuuuuuuuu kwGetMetaValue 友盟appkey" + appkey);
        return appkey;
    }

    public static String getUmengMessageSecret(Context cx) {

        String appkey = PushMetaUtils.getMetaValue(cx, "UMENG_MESSAGE_SECRET");
        Logger.info("uuuuuuuuuuuuuuuu kwGetMetaValue 友盟secret" + (TextUtils.isEmpty(appkey) ? "" : "******"));
        return appkey;
    }

    public static String getXiaomiAppKey(Context cx) {
        String value = PushMetaUtils.getTrimmedMetaValue(cx, "XIAOMI_APPKEY");
        Logger.debug("uuuuuuuuuuuuuuuu kwGetMetaValue 小米appkey" + value);
        return value;
    }

    public static String getXiaomiAppId(Context cx) {
        String value = PushMetaUtils.getTrimmedMetaValue(cx, "XIAOMI_APPID");
        Logger.debug("uuuuuuuuuuuuuuuu kwGetMetaValue 小米appid" + value);
        return value;
    }


    /**
     * Fastjson binds the JSON keys onto PushMessage's properties; the channel comes from the
     * caller, not the payload, and is set after parsing.
     */
    public static PushMessage parsePushMessage(String pushJson, int channel) {
        PushMessage pushMessage = JSON.parseObject(pushJson, PushMessage.class);
        pushMessage.setChannel(channel);
        return pushMessage;
    }

    /**
     * Semicolon-separated numeric ids held in one string; the last entry has no trailing
     * separator, so splitting on ';' yields one element per id.
     */
    public static final String SUPPORTED_APP_IDS
            = "1015964678;"
            + "1000087162;"
            + "1005964613;"
            + "10213710411021303524;"
            + "1005606252;"
            + "1000079708;"
            + "1008281817;"
            + "1000007790;"
            + "1003078893;"
            + "1010291774;"
            + "10113073781007667295;"
            + "1021300044;"
            + "1000382947;"
            + "1012028420;"
            + "1018026103;"
            + "1008918115;"
            + "1000347008";




    /**
     * Normalises a null message to "", wraps it in a KWKibanaTokenException and sends it through
     * the registry's Kibana logger; the uid is read only for the log line. Any Throwable,
     * including from the account or logger lookups, is caught and logged with the channel code, so
     * this never throws to the caller.
     */
    public static void reportTokenError(Context context, String tokenInvalidMsg, int pushChannel) {
        try {

            if (tokenInvalidMsg == null) {
                tokenInvalidMsg = "";
            }
            String mUid = SdkRegistry.getInstance().getAuthAccount().getUid();
            Logger.info("uuuuuuuuuu mUid=" + mUid + " message:" + tokenInvalidMsg);
            KWKibanaTokenException kwKibanaTokenException = new KWKibanaTokenException();

            kwKibanaTokenException.setMessage(tokenInvalidMsg);
            SdkRegistry.getInstance().getKibanaer().logKibanaException(kwKibanaTokenException);

            Logger.info("uuuuuuuuuu kibaba上报成功,tokenType=" + pushChannel);
        } catch (Throwable ex) {
            Logger.error("uuuuuuuuuu kibaba上报异常,tokenType=" + pushChannel, ex);

        }

    }


    /**
     * Copies fields one by one from the payload's "body" object; key names do not all match
     * property names: "text" fills pushContent and "url" fills jumpUrl.
     */
    public static PushMessage parseMessageBody(String msg, int channel) {
        JSONObject jsonObject = JSON.parseObject(msg);
        JSONObject bodyObj = jsonObject.getJSONObject("body");

        PushMessage pushMessage = new PushMessage();
        pushMessage.setTicker(bodyObj.getString("ticker"));
        pushMessage.setTitle(bodyObj.getString("title"));
        pushMessage.setPushContent(bodyObj.getString("text"));
        pushMessage.setSpeakContent(bodyObj.getString("speakContent"));
        pushMessage.setJumpUrl(bodyObj.getString("url"));
        pushMessage.setTaskCode(bodyObj.getString("taskCode"));
        pushMessage.setNotifyId(bodyObj.getString("notifyId"));
        pushMessage.setJumpType(bodyObj.getString("jumpType"));
        pushMessage.setLargeIconUrl(bodyObj.getString("largeIconUrl"));
        pushMessage.setIsShaking(bodyObj.getString("isShaking"));
        pushMessage.setSound(bodyObj.getString("sound"));


        // When body has no appInfo, one is synthesised from the top-level msg_id. Example: msg_id
        // "abc" gives {"msgSendId":"abc","extraParams":""}; with no msg_id, String.format writes
        // the text null between the quotes.
        String appInfo = bodyObj.getString("appInfo");
        if (TextUtils.isEmpty(appInfo)) {
            String msgId = jsonObject.getString("msg_id");

            appInfo = String.format("{\"msgSendId\":\"%s\",\"extraParams\":\"\"}", msgId);
        }
        pushMessage.setAppInfo(appInfo);
        pushMessage.setChannel(channel);


        return pushMessage;


    }
}
