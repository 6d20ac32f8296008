/*
 * Supplies reporting behaviour for an ITicketReportListener. Each report wraps its text in a
 * TicketPrintMonitorException and passes it to the client logger reached through SdkRegistry, so
 * it is logged rather than thrown. The state method builds a status snapshot from screen and
 * network checks against the app context. None of these methods reads the listener argument.
 */
package app.printreport;

import app.common2.NetworkUtils;

import com.daldenia.printer.print.ITicketReportListener;
import com.daldenia.printer.print.ReportType;
import com.daldenia.printer.print.TicketPrintMonitorException;
import com.daldenia.printer.utils.ScreenUtils;

import app.account.SdkRegistry;
import app.core.AppContext;
import app.util.AppMetaData;

public final class TicketReportSupport {

    public static void $default$reportResult(ITicketReportListener iTicketReportListener, String content) {
        TicketPrintMonitorException e = new TicketPrintMonitorException();
        e.setMessage(content);
        SdkRegistry.getInstance().getCcsManager().getClient().logThrowable(e);
    }

    public static void $default$reportResult(ITicketReportListener iTicketReportListener, ReportType type, String content) {
        TicketPrintMonitorException e = new TicketPrintMonitorException();
        // This two-argument setMessage records the report type's name alongside the content.
        e.setMessage(type.getReportName(), content);
        SdkRegistry.getInstance().getCcsManager().getClient().logThrowable(e);
    }

    public static String $default$getCurrentState(ITicketReportListener iTicketReportListener) {
        boolean isScreenOn = ScreenUtils.isScreenOn(AppContext.getInstance().getContext());
        boolean isScreenLock = ScreenUtils.isScreenLock(AppContext.getInstance().getContext());
        // The foreground check compares against the application id stored under the metadata key
        // BASE_APPLICATIONID.
        boolean isTopActivity = ScreenUtils.isTopActivity(AppContext.getInstance().getContext(), AppMetaData.getString5("BASE_APPLICATIONID"));
        boolean isNetworkConnected = NetworkUtils.isNetworkConnected(AppContext.getInstance().getContext());
        // True only on Wi-Fi, so any other case, including no connection at all, is printed as
        // cellular.
        boolean isNetworkType = NetworkUtils.isWifi(AppContext.getInstance().getContext());
        StringBuffer stringBuffer = new StringBuffer();
        // Values follow their labels with no separator, e.g. 是否亮屏：true是否锁屏：false…, and the text
        // ends with a carriage return.
        stringBuffer.append("是否亮屏：").append(isScreenOn)
                .append("是否锁屏：").append(isScreenLock)
                .append("是否前台：").append(isTopActivity)
                .append("是否连接网络：").append(isNetworkConnected)
                .append("网络类型：").append((isNetworkType ? "wifi" : "cellular"))
                .append("\r");

        return stringBuffer.toString();
    }
}
