/*
 * Implements the printer factory by returning a new Z90Printer from every createPrinter call.
 */
package printer4;

import com.quarinex.printer.core.z90.Z90Printer;

import printerapi.Printer2;
import printer.PrinterFactory;

public class PrinterProvider implements PrinterFactory {


    @Override
    public Printer2 createPrinter() {
        return new Z90Printer();
    }
}
