// Stand-in for InnerPrinterException of the Sunmi printer library (com.sunmi.peripheral.printer),
// which no registry serves. Written from the app's callers (the Sunmi printer classes under
// com.quarinex.printer.core): a checked exception with a message.
package com.sunmi.peripheral.printer;

public class InnerPrinterException extends Exception {
    public InnerPrinterException(String message) {
        super(message);
    }
}
