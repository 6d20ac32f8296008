/*
 * Callbacks for the report steps and the print steps of a ticket, from polling an item through
 * start, printing, and then success, failure or retry.
 */
package com.daldenia.printer.print;

public interface ITicketPrinterTimeListener extends ITicketReportListener{
    void reportSuccess();
    void reportFailed();
    void reportStart(String item);
    void reportRetryCount();

    void pollItem(String item);
    void printSuccess();
    void printFailed(String error);
    void printRetry(int count);
    void printStart();

    void printing();
}
