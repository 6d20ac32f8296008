/*
 * Factory that returns a new WeiPosPrinter as the Printer2 instance on each createPrinter call.
 */
package app.printer4;

import com.quarinex.printer.core.weipos.WeiPosPrinter;

import printerapi.Printer2;
import printer.PrinterFactory;

public class WeiPosPrinterProvider implements PrinterFactory {

    @Override
    public Printer2 createPrinter() {
        return new WeiPosPrinter();
    }
}
