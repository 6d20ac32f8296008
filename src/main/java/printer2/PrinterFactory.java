/*
 * Implements the printer factory by returning a new ObmPrinter on every call.
 */
package printer2;

import com.quarinex.printer.core.obm.ObmPrinter;

import printerapi.Printer2;

public class PrinterFactory implements printer.PrinterFactory {

    @Override
    public Printer2 createPrinter() {
        return new ObmPrinter();
    }
}
