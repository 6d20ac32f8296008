/*
 * Deduplicates push device registration. registerDevice keeps the last submitted values in static
 * fields and sends a PushRequest only when at least one of them differs from the previous call. An
 * empty vendor token is first replaced by the one stored in PushPrefs for the given manufacturer,
 * so the comparison and the request both use the resolved value. The two task methods apply the
 * same token fallback and then send their request without any caching. Every request gets a null
 * callback, so no result is observed here.
 */
package app.belsaren;

import android.content.Context;
import android.text.TextUtils;

import app.common2.Logger;
import app.common2.PackageUtils;
import push.prefs.PushPrefs;

public class PushRegistrar {

    /**
     * Last values accepted by registerDevice; they start as null and 0, so a first call with any
     * non-null value is not treated as a repeat.
     */
    public static String customerId;
    public static String deviceToken;
    public static String deviceType;
    public static String appName;
    public static String proToken;
    public static int deviceManufacturer;
    public static String voipToken;

    public static void registerDevice(Context context, String customerId, String deviceToken,
                                      String deviceType, String appName, String proToken,
                                      String voipToken, int deviceManufacturer) {
        if (TextUtils.isEmpty(proToken)) {
            proToken = PushPrefs.getThirdToken(context, deviceManufacturer);
        }
        // TextUtils.equals treats two nulls as equal, so a null argument that matches a null
        // cached value counts as unchanged.
        boolean equals = TextUtils.equals(PushRegistrar.customerId, customerId)
                && TextUtils.equals(PushRegistrar.deviceToken, deviceToken)
                && TextUtils.equals(PushRegistrar.deviceType, deviceType)
                && TextUtils.equals(PushRegistrar.appName, appName)
                && TextUtils.equals(PushRegistrar.proToken, proToken)
                && TextUtils.equals(PushRegistrar.voipToken, voipToken)
                && PushRegistrar.deviceManufacturer == deviceManufacturer;
        if (equals) {
            Logger.info("ppppppppppppppppcall:重复上报，忽略！");
            return;
        }
        // The cache is written before the request and whatever the package check decides, so a
        // later call with these exact values is skipped even when no request was sent.
        PushRegistrar.customerId = customerId;
        PushRegistrar.deviceToken = deviceToken;
        PushRegistrar.deviceType = deviceType;
        PushRegistrar.appName = appName;
        PushRegistrar.proToken = proToken;
        PushRegistrar.deviceManufacturer = deviceManufacturer;
        PushRegistrar.voipToken = voipToken;
        String pkg = PackageUtils.getPackageName2(context);
        if (!TextUtils.equals("com.dralezo.tmall", pkg)) {//天猫包永不注册
            new PushRequest().registerDeviceToken(deviceToken, customerId, deviceType, appName, proToken, voipToken, deviceManufacturer, null);
        }
    }

    public static void registerTaskChannel(Context context, String taskCode, String deviceToken, int channel, int deviceType) {
        if (TextUtils.isEmpty(deviceToken)) {
            deviceToken = PushPrefs.getThirdToken(context, deviceType);
        }
        new PushRequest().bindTaskChannel(deviceToken, taskCode, channel, null);
    }

    public static void reportTargetReceive(Context context, String taskCode, String deviceToken, int channel, int deviceType) {
        if (TextUtils.isEmpty(deviceToken)) {
            deviceToken = PushPrefs.getThirdToken(context, deviceType);
        }
        new PushRequest().sendTargetReceive(taskCode, deviceToken, channel, null);
    }

}
