/*
 * Chooses which push provider the app registers with, from the device's brand or ROM and from
 * provider keys in manifest meta-data. getPushChannel and detectPushChannel run the same cascade:
 * Xiaomi if the device matches and both Xiaomi app id and key are set; otherwise Huawei if the
 * device matches and HUAWEI_ENABLE reads "true"; otherwise OPPO if its key, secret and
 * OppoPushUtils.isPushSupported all pass; and Umeng in every other case. They differ only in how
 * the device is identified: SDK and brand checks versus Build.MANUFACTURER plus the build.prop ROM
 * type. A device matched as Xiaomi or Huawei but lacking configuration goes straight to Umeng,
 * skipping OPPO.
 */
package push3;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import app.common2.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Properties;

import org.android.agoo.xiaomi.MiPushRegistar;

import push.util.OppoPushUtils;

public class RomUtils {

    /**
     * Values getRomType can return; it returns null when none applies.
     */
    public static final String SYS_MIUI = "sys_miui";
    public static final String SYS_EMUI = "sys_emui";
    public static final String SYS_FLYME = "sys_flyme";

    /**
     * build.prop keys whose presence marks a MIUI ROM; getRomType checks the same keys as string
     * literals, so changing a constant here does not change detection.
     */
    public static final String MIUI_VERSION_CODE_KEY = "ro.miui.ui.version.code";

    public static final String MIUI_VERSION_NAME_KEY = "ro.miui.ui.version.name";
    public static final String MIUI_STORAGE_KEY = "ro.miui.internal.storage";

    /**
     * build.prop keys whose presence marks an EMUI ROM, likewise repeated as literals in
     * getRomType.
     */
    public static final String EMUI_API_LEVEL_KEY = "ro.build.hw_emui_api_level";
    public static final String EMUI_VERSION_KEY = "ro.build.version.emui";
    public static final String HW_SYSTEM_VERSION_KEY = "ro.confg.hw_systemversion";

    public static final String XIAOMI = "xiaomi";
    public static final String HUAWEI = "huawei";

    /**
     * Read once when the class loads; it is public and non-final, so any assignment changes every
     * later Huawei check.
     */
    public static String brand = Build.BRAND;


    /**
     * Case-insensitive match on "huawei" or "honor"; a null brand counts as not Huawei.
     */
    public static boolean isHuaweiDevice(Context cx) {
        if (brand == null) {
            return false;
        }
        return brand.equalsIgnoreCase(HUAWEI) || brand.equalsIgnoreCase("honor");
    }



    /**
     * Delegates to the Xiaomi push registrar's device check; any Throwable, such as that class
     * failing to load, is swallowed and reported as not Xiaomi.
     */
    public static boolean isXiaomiDevice(Context cx) {
        boolean isXiaomi = false;
        try {
            isXiaomi = MiPushRegistar.checkDevice(cx);
        } catch (Throwable ex) {

        }
        return isXiaomi;
    }

    /**
     * Returns ro.build.display.id, or "" when the property cannot be read; getRomType lowercases
     * it to look for flyme.
     */
    public static String getDisplayId() {
        return getSystemProperty("ro.build.display.id", "");
    }


    // Reads a system property through the hidden android.os.SystemProperties class
    public static String getSystemProperty(String property, String defaultValue) {
        String value = defaultValue;
        try {
            Class clz = Class.forName("android.os.SystemProperties");
            Method get = clz.getMethod("get", String.class, String.class);
            // get is static, so the receiver argument is ignored; any reflection failure,
            // including a missing class or method, leaves the default value.
            value = (String) get.invoke(clz, property, defaultValue);
        } catch (Exception e) {
            value = defaultValue;
        }
        return value;
    }


    /**
     * Both the OPPO key and secret must be non-empty before OppoPushUtils.isPushSupported is
     * consulted; any Throwable from these steps yields false.
     */
    public static boolean isOppoSupported(Context cx) {
        boolean isSupport = false;
        try {
            String oppoAppkey = PushMetaUtils.getOppoAppKey(cx);
            String oppoAppSecret = PushMetaUtils.getOppoAppSecret(cx);
            if (TextUtils.isEmpty(oppoAppkey)) {
                Logger.info("uuuuuuuuuuuu:oppoAppkey 为空，不支持oppopush");
                return false;

            }
            if (TextUtils.isEmpty(oppoAppSecret)) {
                Logger.info("uuuuuuuuuuuu:oppoAppSecret 为空，不支持oppopush");
                return false;
            }
            Logger.info("uuuuuuuuuuuu:oppoAppkey=" + oppoAppkey + " oppoAppSecret=******");
            isSupport = OppoPushUtils.isPushSupported(cx);
        } catch (Throwable ex) {

            Logger.error("uuuuuuuuuuuu oppo判断中", ex);
        }
        return isSupport;
    }


    /**
     * Example: a device passing the Xiaomi check with XIAOMI_APPID set but XIAOMI_APPKEY empty
     * logs the missing key and returns UMENG without trying Huawei or OPPO. The OTHER initial
     * value is always overwritten, so the result is XIAOMI, HUAWEI, OPPO or UMENG.
     */
    public static int getPushChannel(Context cx) {
        int channel = PushChannel.OTHER;


        boolean xiaomiDevice = isXiaomiDevice(cx);
        if (xiaomiDevice) {
            String xiaomiAppId = PushMetaUtils.getXiaomiAppId(cx);

            if (TextUtils.isEmpty(xiaomiAppId)) {
                Logger.info("uuuuuuuuuuuu:小米手机 xiaomi appid为空");
            } else if (TextUtils.isEmpty(PushMetaUtils.getXiaomiAppKey(cx))) {
                Logger.info("uuuuuuuuuuuu:小米手机 xiaomi appkey为空");

            } else {
                channel = PushChannel.XIAOMI;
                Logger.info("uuuuuuuuuuuu:判断为小米");
                return channel;
            }
        } else {

            boolean huaweiDevice = isHuaweiDevice(cx);
            if (huaweiDevice) {
                String huaweiSwitch = PushMetaUtils.getHuaweiSwitch(cx);
                if ("true".equalsIgnoreCase(huaweiSwitch)) {
                    channel = PushChannel.HUAWEI;
                    Logger.info("uuuuuuuuuuuu:判断为华为");
                    return channel;

                } else {
                    Logger.info("uuuuuuuuuuuu:华为手机,但是没有开启华为推送");
                }

            } else {
                boolean oppoSupported = isOppoSupported(cx);
                if (oppoSupported) {
                    return PushChannel.OPPO;
                }
            }
        }
        channel = PushChannel.UMENG;

        Logger.info("uuuuuuuuuuuu:判断为友盟");
        return channel;
    }


    /**
     * Comparisons put the constant first, so a null manufacturer or a null ROM type from
     * getRomType simply fails to match instead of throwing. A MIUI ROM whose manufacturer is not
     * xiaomi still takes the Xiaomi branch.
     */
    public static int detectPushChannel(Context cx) {

        int channel = PushChannel.OTHER;
        String systemTypeStr = getRomType();
        String manufacturer = Build.MANUFACTURER;
        Logger.info("uuuuuuuuuuuu:manufacturer:" + manufacturer);

        Logger.info("uuuuuuuuuuuu:systemTypeStr:" + systemTypeStr);

        if (XIAOMI.equalsIgnoreCase(manufacturer) || SYS_MIUI.equals(systemTypeStr)) {
            String xiaomiAppId = PushMetaUtils.getXiaomiAppId(cx);

            if (TextUtils.isEmpty(xiaomiAppId)) {
                Logger.info("uuuuuuuuuuuu:小米手机 xiaomi appid为空");
            } else if (TextUtils.isEmpty(PushMetaUtils.getXiaomiAppKey(cx))) {
                Logger.info("uuuuuuuuuuuu:小米手机 xiaomi appkey为空");

            } else {
                channel = PushChannel.XIAOMI;
                Logger.info("uuuuuuuuuuuu:判断为小米");
                return channel;
            }


        } else if (HUAWEI.equalsIgnoreCase(manufacturer) || SYS_EMUI.equals(systemTypeStr)) {
            String huaweiSwitch = PushMetaUtils.getHuaweiSwitch(cx);
            if ("true".equalsIgnoreCase(huaweiSwitch)) {
                channel = PushChannel.HUAWEI;
                Logger.info("uuuuuuuuuuuu:判断为华为");
                return channel;

            } else {
                Logger.info("uuuuuuuuuuuu:华为手机,但是没有开启华为推送");
            }

        } else {
            boolean oppoSupported = isOppoSupported(cx);
            if (oppoSupported) {
                channel = PushChannel.OPPO;
                return channel;
            }
        }
        channel = PushChannel.UMENG;

        Logger.info("uuuuuuuuuuuu:判断为友盟");
        return channel;

    }

    // Detects the ROM family from the keys present in /system/build.prop
    public static String getRomType() {
        String romType = null;
        try {
            Properties properties = new Properties();
            FileInputStream in = new FileInputStream(new File(Environment.getRootDirectory(), "build.prop"));
            try {
                properties.load(in);
            } finally {
                // Closing in finally releases the file even when load throws; that IOException
                // then reaches the outer catch and the method returns null.
                in.close();
            }
            // Precedence is MIUI, then EMUI, then Flyme: any one MIUI key wins even if EMUI keys
            // are also present. Example: a build.prop with only ro.build.version.emui gives
            // SYS_EMUI; one with none of the listed keys and a display id not containing flyme
            // gives null.
            if (properties.getProperty("ro.miui.ui.version.code", (String) null) == null && properties.getProperty("ro.miui.ui.version.name", (String) null) == null && properties.getProperty("ro.miui.internal.storage", (String) null) == null) {
                if (properties.getProperty("ro.build.hw_emui_api_level", (String) null) == null && properties.getProperty("ro.build.version.emui", (String) null) == null && properties.getProperty("ro.confg.hw_systemversion", (String) null) == null) {
                    if (getDisplayId().toLowerCase().contains("flyme")) {

                        romType = SYS_FLYME;
                    }

                } else {
                    romType = SYS_EMUI;
                }
            } else {
                romType = SYS_MIUI;
            }
            return romType;
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }

    }
}
