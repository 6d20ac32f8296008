/*
 * Supplies a new WifiPrinter on each createPrinter call, as the PrinterFactory for Wi-Fi printing.
 */
package app.printer5;

import com.quarinex.printer.core.wifi.WifiPrinter;

import printerapi.Printer2;
import printer.PrinterFactory;

public class WifiPrinterFactory implements PrinterFactory {
  @Override public Printer2 createPrinter() {
    return new WifiPrinter();
  }
}
