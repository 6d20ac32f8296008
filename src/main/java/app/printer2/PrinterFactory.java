package app.printer2;

import com.quarinex.printer.core.lpk130.LPK130Printer;

import app.printer.Factory;
import app.printer.Printer2;

public class PrinterFactory implements Factory {
    @Override
    public Printer2 createPrinter() {
        // Builds a new LPK130Printer on every call rather than sharing one.
        return new LPK130Printer();
    }
}
