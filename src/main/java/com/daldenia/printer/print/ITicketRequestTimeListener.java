/*
 * Brackets each request with requestStart and requestEnd, takes its tickets, and hears whether
 * printing is enabled.
 */
package com.daldenia.printer.print;

import com.daldenia.printer.model.TicketPrintModel;

import java.util.List;

/**
 * Times the requests for tickets to print.
 */
public interface ITicketRequestTimeListener extends ITicketReportListener {
    void requestStart();

    void requestEnd();

    void requestResult(List<TicketPrintModel> result);

    void enablePrinter(boolean enablePrinter);
}
