/*
 * Splits the ticket screen into a per-tab view and presenter: the view names its order type and is
 * told each ticket's progress, any failure and the end of a run, while the presenter loads items
 * for a type and starts, pauses or shuts down printing.
 */
package com.daldenia.printer.presenter;

import com.quarinex.common.base.refresh.BaseRecyclerRefreshContact;
import com.daldenia.printer.model.TicketPrintModel;
import com.daldenia.printer.print.TicketPrintState;

/**
 * One tab of the ticket printing screen: orderType "0" waiting, "1" printed.
 */
public interface TicketPrintItemContract {

    interface View extends BaseRecyclerRefreshContact.View {
        String getOrderType();

        void printing(TicketPrintModel item, TicketPrintState state);

        void printFailed(TicketPrintModel item, String msg);

        void printAllFinish();
    }

    interface Presenter {
        void addFirst(TicketPrintModel item);

        void getPrintItems(String orderType, IRequestItemsCallback itemsCallback);

        void pausePrint();

        void startPrint();

        void notifyTicketStatechanged(TicketPrintModel item, TicketPrintState type);

        void shutdown();
    }
}
