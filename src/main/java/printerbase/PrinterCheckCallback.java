package printerbase;

import printerapi.Printer2;

/**
 * Answer of Printer2.checkPrinter.
 */
public interface PrinterCheckCallback {

    /**
     * The printer is ready; the job can go to the printer given here.
     */
    void onConnectionSuccess(Printer2 printer);

    void onFailure(int code, String msg);
}
