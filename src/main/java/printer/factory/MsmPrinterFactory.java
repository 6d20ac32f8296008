/*
 * Supplies the printer driver for this device kind, creating a new MsmPrinter on every
 * createPrinter call.
 */
package printer.factory;

import com.quarinex.printer.core.msm.MsmPrinter;

import printer.PrinterFactory;
import printerapi.Printer2;

public class MsmPrinterFactory implements PrinterFactory {

    @Override
    public Printer2 createPrinter() {
        return new MsmPrinter();
    }
}
