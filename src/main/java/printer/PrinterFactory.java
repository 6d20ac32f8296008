package printer;

import printerapi.Printer2;

/**
 * Builds the printer driver for one kind of device.
 */
public interface PrinterFactory {
    Printer2 createPrinter();
}
