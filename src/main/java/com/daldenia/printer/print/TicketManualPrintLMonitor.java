/*
 * Singleton that sends a report as soon as a print is added: report labels the order number with
 * the current time and passes it as a MANUAL_REPORT to the inherited reportResult.
 */
package com.daldenia.printer.print;

import app.util.DateUtils;

// 添加打印后马上去上报
public class TicketManualPrintLMonitor implements ITicketReportListener {
    /**
     * The holder class is initialised, and the instance built, only when getInstance first reads
     * it.
     */
    public static class TicketManualPrintLMonitorHelper {
        public static TicketManualPrintLMonitor INSTANCE = new TicketManualPrintLMonitor();
    }

    public static TicketManualPrintLMonitor getInstance() {
        return TicketManualPrintLMonitorHelper.INSTANCE;
    }

    public void report(String orderNum) {
        reportResult(ReportType.MANUAL_REPORT, "添加打印：orderNum:" + orderNum + ";time= " + DateUtils.formatDotDateTimeSeconds(System.currentTimeMillis()));
    }

    /**
     * Private, so code outside this class cannot make further instances.
     */
    private TicketManualPrintLMonitor() {

    }

}
