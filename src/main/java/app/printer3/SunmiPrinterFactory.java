/*
 * PrinterFactory that returns a new SunmiV2Printer as the Printer2 on every createPrinter call.
 */
package app.printer3;

import com.quarinex.printer.core.sunmiv2.SunmiV2Printer;

import printerapi.Printer2;
import printer.PrinterFactory;

public class SunmiPrinterFactory implements PrinterFactory {
    @Override
    public Printer2 createPrinter() {
        return new SunmiV2Printer();
    }
}
