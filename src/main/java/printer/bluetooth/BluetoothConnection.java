/*
 * Wraps one classic Bluetooth RFCOMM link to a device address and exposes its streams for raw byte
 * reads and writes. connect2 checks the address, opens a socket on the Serial Port Profile UUID
 * and throws PrinterException when any step fails. read and writeBytes return -1 or do nothing
 * instead of throwing when the link is missing.
 */
package printer.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.text.TextUtils;

import com.quarinex.printer.core.cpcl.PrinterException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

public class BluetoothConnection {
    public String address;
    public BluetoothDevice device;
    public BluetoothSocket socket = null;
    public OutputStream outputStream;
    public InputStream inputStream;

    public BluetoothConnection(String address) {
        this.address = address;
    }

    /**
     * Each resource is closed in its own try, so a failure on one still lets the rest close; the
     * fields keep their references afterwards.
     */
    public void close() {
        if (inputStream != null) {
            try {
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (outputStream != null) {
            try {
                outputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public void connect2() throws PrinterException {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // The checks run in order: missing adapter, empty address, malformed address; each throws
        // PrinterException with its own message.
        if (bluetoothAdapter == null) {
            throw new PrinterException("设备不支持蓝牙");
        } else if (TextUtils.isEmpty(address)) {
            throw new PrinterException("未选择蓝牙");
        } else if (!BluetoothAdapter.checkBluetoothAddress(address)) {
            throw new PrinterException("蓝牙地址无效");
        } else {
            if (!bluetoothAdapter.isEnabled()) {
                bluetoothAdapter.enable();
            }
            device = bluetoothAdapter.getRemoteDevice(address);
            try {
                // This is the standard Serial Port Profile UUID.
                UUID uuid = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
                // The streams are reset first, so the check after the try reflects only this
                // attempt.
                inputStream = null;
                outputStream = null;
                socket = device.createRfcommSocketToServiceRecord(uuid);
                socket.connect();
                inputStream = socket.getInputStream();
                outputStream = socket.getOutputStream();
            } catch (IOException e) {
                // On IOException the socket is closed but the field keeps it; the null streams
                // then make the check below throw.
                e.printStackTrace();
                if (socket != null) {
                    try {
                        socket.close();
                    } catch (IOException ignored) {
                    }
                }
            }
            if (socket != null && inputStream != null && outputStream != null) {
                try {
                    Thread.sleep(100L);
                } catch (InterruptedException ignored) {
                }
            } else {
                throw new PrinterException("蓝牙建立连接失败");
            }
        }
    }

    public int read(byte[] buffer) {
        if (socket != null && inputStream != null) {
            try {
                // Never blocks: returns the count read when bytes are waiting, 0 when none are,
                // and -1 when not connected or when an IOException occurs.
                if (inputStream.available() > 0) {
                    return inputStream.read(buffer);
                } else {
                    return inputStream.available() == -1 ? -1 : 0;
                }
            } catch (IOException e) {
                return -1;
            }
        } else {
            return -1;
        }
    }

    public void write(byte[] b) {
        this.writeBytes(b, 0, b.length);
    }

    public void writeBytes(byte[] b, int offset, int len) {
        // Null or empty arrays and a missing socket or stream make the write a silent no-op; write
        // failures are printed, not thrown, so callers get no error signal.
        if (socket != null && outputStream != null && b != null && b.length > 0) {
            try {
                outputStream.write(b, offset, len);
                outputStream.flush();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }


    public boolean isConnected() {
        return socket != null && socket.isConnected();
    }
}
