/*
 * Implements PrinterFactory by returning a new LdaPrinter on every createPrinter call.
 */
package app.printer.error;

import com.quarinex.printer.core.lda.LdaPrinter;

import printerapi.Printer2;
import printer.PrinterFactory;

public class LdaPrinterFactory implements PrinterFactory {

    @Override
    public Printer2 createPrinter() {
        return new LdaPrinter();
    }
}
