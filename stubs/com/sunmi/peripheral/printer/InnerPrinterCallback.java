// Stand-in for InnerPrinterCallback of the Sunmi printer library (com.sunmi.peripheral.printer),
// which no registry serves. Written from the app's caller (SunmiV1Printer): told when the built-in
// printer service is bound or lost.
package com.sunmi.peripheral.printer;

public abstract class InnerPrinterCallback {
    public abstract void onConnected(SunmiPrinterService service);

    public abstract void onDisconnected();
}
