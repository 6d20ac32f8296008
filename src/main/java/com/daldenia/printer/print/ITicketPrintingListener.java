package com.daldenia.printer.print;

import com.daldenia.printer.model.TicketPrintModel;

/**
 * Progress of the ticket being printed, told on the main thread.
 */
public interface ITicketPrintingListener {
    void printing(TicketPrintModel item, TicketPrintState state);

    void printFailed(TicketPrintModel item, String msg);

    void printAllFinish();
}
