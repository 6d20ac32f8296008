/*
 * Builds ReportPointItem records for statistics reporting, filling device, network, app-version
 * and channel fields. getInstance must run first: it creates the shared instance once and stores
 * the context, channel and device id that buildItem later reads. buildSimple is buildItem with
 * empty click fields.
 */
package app.stats;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.quarinex.statistics.bean.ReportPointItem;

import report.validation.ReportValidator;

public class ReportPointBuilder {
    public static ReportPointBuilder instance;
    public String channel;
    public String guid;
    public String versionName;
    public String osRelease;
    public Context context;

    /**
     * Only the first call's arguments take effect; later calls return the existing instance and
     * ignore context, channelInCfg and deviceId.
     */
    public static ReportPointBuilder getInstance(Context context, String channelInCfg,
                                                 String deviceId) {
        if (instance == null) {
            instance = new ReportPointBuilder();
            instance.context = context;
            instance.osRelease = ReportValidator.getRelease();
            instance.channel = channelInCfg;
            instance.guid = deviceId;
            PackageInfo info;
            try {
                PackageManager manager = context.getPackageManager();
                info = manager.getPackageInfo(context.getPackageName(), 0);
                // Stores the numeric versionCode as a string; if the package lookup throws,
                // versionName stays null and every item carries a null app version.
                instance.versionName =String.valueOf(info.versionCode);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        return instance;
    }

    public ReportPointItem buildSimple(String logtype, String biztype, String coordinate) {
        ReportPointItem item = buildItem(logtype, biztype, "", "", coordinate);
        return item;
    }


    public ReportPointItem buildItem(String logtype, String biztype,
                                     String clickid, String clickparam, String coordinate) {

        ReportPointItem item = new ReportPointItem();
        // Front time is the current epoch milliseconds as a decimal string, taken when the item is
        // built.
        item.setFronttime(System.currentTimeMillis() + "");
        item.setOs(osRelease);
        item.setPlatform("02");
        item.setAppversion(versionName);
        item.setBiztype(biztype);
        item.setCoordinate(coordinate);
        item.setNettype(ReportValidator.getNetType(context));
        // Device type joins the manufacturer and ReportValidator's device type with a hyphen.
        item.setDevicetype(android.os.Build.MANUFACTURER
                + "-" + ReportValidator.getDeviceType());
        item.setDisplay(ReportValidator.getDisplay(context));
        item.setDownchann(channel);
        item.setGuid(guid);
        item.setLogtype(logtype);
        item.setClickid(clickid);
        item.setClickparam(clickparam);

        return item;
    }


}
