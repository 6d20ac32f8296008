package cclprinter;

import com.quarinex.printer.core.ccls1.CCLSPrinterPrinter;

import printerapi.Printer2;
import printer.PrinterFactory;

/**
 * Printer factory of the CCL-S1 terminal, whose printer is on USB.
 */
public class CclS1PrinterProvider implements PrinterFactory {

    @Override
    public Printer2 createPrinter() {
        return new CCLSPrinterPrinter();
    }
}
