package com.daldenia.printer.presenter;

/**
 * Fetches tickets for a list: isCPrinted "1" asks the server for printed tickets page by page,
 * "0" answers with the waiting queue.
 */
public interface ITicketPrintItemsCallback {
    void getPrintItems(String isCPrinted, String pageIndex, IRequestItemsCallback callback);
}
