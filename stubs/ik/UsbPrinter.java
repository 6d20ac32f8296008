// Stand-in for UsbPrinter of the CCL-S1 terminal's USB printer library, which no registry serves.
// Commands are queued as ESC/POS bytes and sent to the bulk endpoint on commit.
package ik;

import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;

public class UsbPrinter {
    private final UsbDeviceConnection connection;
    private final UsbEndpoint endpoint;
    private final ByteArrayOutputStream queue = new ByteArrayOutputStream();

    public UsbPrinter(UsbDeviceConnection connection, UsbEndpoint endpoint) {
        this.connection = connection;
        this.endpoint = endpoint;
    }

    /** 0 when the printer is connected and ready, -1 otherwise. */
    public int getStatus() {
        return connection != null && endpoint != null ? 0 : -1;
    }

    public void printString(String text) {
        byte[] bytes = text.getBytes(Charset.forName("GBK"));
        queue.write(bytes, 0, bytes.length);
    }

    public void setFeedLine(int lines) {
        queue.write(new byte[]{0x1B, 0x64, (byte) lines}, 0, 3);
    }

    public void setCutPaper(int mode) {
        queue.write(new byte[]{0x1D, 0x56, (byte) mode}, 0, 3);
    }

    /** Sends the queued commands; returns the bytes sent, or -1. */
    public int commit() {
        byte[] data = queue.toByteArray();
        queue.reset();
        if (getStatus() != 0) {
            return -1;
        }
        return connection.bulkTransfer(endpoint, data, data.length, 5000);
    }
}
