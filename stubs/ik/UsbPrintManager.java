// Stand-in for UsbPrintManager of the CCL-S1 terminal's USB printer library, which no registry
// serves. init finds the first attached USB printer (interface class 7) and opens it; the
// connection and bulk-out endpoint are kept for UsbPrinter, and stay null when none is attached.
package ik;

import android.content.Context;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;

public class UsbPrintManager {
    public static UsbDeviceConnection connection;
    public static UsbEndpoint endpoint;
    private static final UsbPrintManager INSTANCE = new UsbPrintManager();

    public static UsbPrintManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        UsbManager manager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
        if (manager == null) {
            return;
        }
        for (UsbDevice device : manager.getDeviceList().values()) {
            for (int i = 0; i < device.getInterfaceCount(); i++) {
                UsbInterface intf = device.getInterface(i);
                if (intf.getInterfaceClass() != UsbConstants.USB_CLASS_PRINTER) {
                    continue;
                }
                for (int e = 0; e < intf.getEndpointCount(); e++) {
                    UsbEndpoint ep = intf.getEndpoint(e);
                    if (ep.getType() == UsbConstants.USB_ENDPOINT_XFER_BULK
                            && ep.getDirection() == UsbConstants.USB_DIR_OUT
                            && manager.hasPermission(device)) {
                        UsbDeviceConnection conn = manager.openDevice(device);
                        if (conn != null && conn.claimInterface(intf, true)) {
                            connection = conn;
                            endpoint = ep;
                            return;
                        }
                    }
                }
            }
        }
    }

    public void release() {
        if (connection != null) {
            connection.close();
        }
        connection = null;
        endpoint = null;
    }
}
