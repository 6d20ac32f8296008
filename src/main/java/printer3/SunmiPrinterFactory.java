/*
 * Implements PrinterFactory by constructing a new Printer2 instance on every createPrinter call,
 * with no caching or setup.
 */
package printer3;

import com.quarinex.printer.core.summiv1.SunmiV1Printer;

import printerapi.Printer2;
import printer.PrinterFactory;

public class SunmiPrinterFactory implements PrinterFactory {
    @Override
    public Printer2 createPrinter() {
        return new SunmiV1Printer();
    }
}
