package com.daldenia.printer.activity;

import com.daldenia.printer.model.TicketPrintModel;

/**
 * A row's 补打印 button: puts the ticket at the head of the print queue.
 */
public interface FirstPrintCallBack {
    void firstPrint(TicketPrintModel data);
}
