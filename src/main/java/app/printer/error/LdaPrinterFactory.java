package app.printer.error;

import com.quarinex.printer.core.lda.LdaPrinter;

import app.printer.Printer2;
import app.printer.PrinterFactory;

/**
 * Each call builds a new LdaPrinter; no instance is cached or shared.
 */
public class LdaPrinterFactory implements PrinterFactory {

    @Override
    public Printer2 createPrinter() {
        return new LdaPrinter();
    }
}
