/*
 * Event carrying a ticket model to be printed again, plus the resource id passed to BaseEvent; the
 * model stays public and can be replaced through the setter.
 */
package com.daldenia.printer.event;

import app.core2.BaseEvent;

import com.daldenia.printer.model.TicketPrintModel;

public class RePrintEvent extends BaseEvent {
    public TicketPrintModel printModel;

    public RePrintEvent(int resId, TicketPrintModel printModel) {
        super(resId);
        this.printModel = printModel;
    }

    public TicketPrintModel getPrintModel() {
        return printModel;
    }

    public void setPrintModel(TicketPrintModel printModel) {
        this.printModel = printModel;
    }
}
