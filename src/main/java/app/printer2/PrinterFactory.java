/*
 * Factory that builds a new instance of the imported printer class on each createPrinter call.
 */
package app.printer2;

import com.quarinex.printer.core.lpk130.LPK130Printer;

import printerapi.Printer2;

public class PrinterFactory implements printer.PrinterFactory {
    @Override
    public Printer2 createPrinter() {
        return new LPK130Printer();
    }
}
