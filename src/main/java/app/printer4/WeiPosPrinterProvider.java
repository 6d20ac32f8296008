package app.printer4;

import com.quarinex.printer.core.weipos.WeiPosPrinter;

import hk.Printer2;
import hk.PrinterFactory;

public class WeiPosPrinterProvider implements PrinterFactory {

    @Override
    public Printer2 createPrinter() {
        return new WeiPosPrinter();
    }
}
