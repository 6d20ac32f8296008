// Stand-in for InnerPrinterManager of the Sunmi printer library (com.sunmi.peripheral.printer),
// which no registry serves; the printer is a device and is not rebuilt. Binding hands the caller one
// in-memory SunmiPrinterService that keeps what it is asked to print.
package com.sunmi.peripheral.printer;

import android.content.Context;

public class InnerPrinterManager {
    private static final InnerPrinterManager INSTANCE = new InnerPrinterManager();
    private final SunmiPrinterService service = new SunmiPrinterService();

    public static InnerPrinterManager getInstance() {
        return INSTANCE;
    }

    public boolean bindService(Context context, InnerPrinterCallback callback) throws InnerPrinterException {
        if (callback == null) {
            throw new InnerPrinterException("callback is null");
        }
        callback.onConnected(service);
        return true;
    }

    public void unBindService(Context context, InnerPrinterCallback callback) throws InnerPrinterException {
        if (callback != null) {
            callback.onDisconnected();
        }
    }
}
