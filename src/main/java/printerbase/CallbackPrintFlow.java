package printerbase;

import android.content.Context;

import com.quarinex.printer.base.model.PrintBean;

import java.util.List;

import printerapi.PrintCallback;
import printerapi.Printer2;

/**
 * The shared print and check flow of drivers that report through their registered callback.
 */
public final class CallbackPrintFlow {

    private CallbackPrintFlow() {
    }

    /**
     * Registers the callback on the printer, so the driver's own events reach it, and prints the
     * beans. The callback stays registered for later jobs.
     */
    public static void printBeans(Printer2 printer, List<PrintBean> beans, PrintCallback callback) {
        printer.registerPrintCallback(callback);
        printer.printText((Context) null, beans);
    }

    /**
     * For printers that are always attached: ready at once. A null config is allowed.
     */
    public static void check(Printer2 printer, PrinterCheckCallback config) {
        if (config != null) {
            config.onConnectionSuccess(printer);
        }
    }
}
