package com.daldenia.printer.presenter;

import com.daldenia.printer.model.TicketPrintModel;

import java.util.List;

/**
 * Receives the tickets a request or the print queue yields, on the main thread.
 */
public interface IRequestItemsCallback {
    void updateItems(List<TicketPrintModel> items);
}
