/*
 * Callers hang list callbacks and progress listeners on a string key and unregister them with the
 * same key and instance; the queue is reachable both as an ITicketPrinterQueue and as a plain
 * list, beside the start, pause, background and shutdown controls and three switch queries.
 */
package com.daldenia.printer.print;

import com.daldenia.printer.model.TicketPrintModel;
import com.daldenia.printer.presenter.IRequestItemsCallback;

import java.util.List;

/**
 * The ticket print engine: its queue, its switches and the lists that follow it (by key).
 */
public interface ITicketPrinter {
    ITicketPrinterQueue<TicketPrintModel> getPrintQueue();

    List<TicketPrintModel> getQueueItems();

    boolean isContainManual();

    boolean isEnableAutoPrint();

    boolean isEnablePrint();

    void startPrinter();

    void pausePrinter();

    void startBackgroundPrint();

    void shutdown();

    void registerIRequestItemsCallback(String key, IRequestItemsCallback callback);

    void unregisterIRequestItemsCallback(String key, IRequestItemsCallback callback);

    void registerTicketPrintingListener(String key, ITicketPrintingListener listener);

    void unregisterITicketPrintingListener(String key, ITicketPrintingListener listener);
}
