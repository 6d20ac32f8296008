package com.daldenia.printer.print;

import app.printreport.TicketReportSupport;

/**
 * Sends print timing records to the shared monitor, with the device's current state.
 */
public interface ITicketReportListener {

    default void reportResult(String content) {
        TicketReportSupport.$default$reportResult(this, content);
    }

    default void reportResult(ReportType type, String content) {
        TicketReportSupport.$default$reportResult(this, type, content);
    }

    default String getCurrentState() {
        return TicketReportSupport.$default$getCurrentState(this);
    }
}
