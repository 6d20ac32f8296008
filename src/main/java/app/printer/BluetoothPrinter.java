/*
 * Holds one RFCOMM connection to a Bluetooth device found by address and sends text over it. The
 * constructor resolves the device from the default adapter, and connect3 opens the socket and its
 * output stream and sets connected. sendText writes only while connected is true, and disconnect
 * clears the flag and closes socket and stream. All state is kept in public fields shared by these
 * methods.
 */
package app.printer;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.widget.Toast;

import java.io.IOException;
import java.io.OutputStream;
import java.util.UUID;

public class BluetoothPrinter {
    public static final UUID SERIAL_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    public String address = null;
    public boolean connected = false;
    public BluetoothSocket socket = null;
    public BluetoothDevice device = null;
    public OutputStream outputStream = null;
    public BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
    public Context context;

    /**
     * 构造函数
     */
    public BluetoothPrinter(Context context, String address) {
        this.context = context;
        this.address = address;
        // Field initialisers run before this body, so adapter is already set here. getRemoteDevice
        // throws IllegalArgumentException for an address that is not a valid Bluetooth hardware
        // address.
        this.device = adapter.getRemoteDevice(address);
    }

    /**
     * 连接
     */
    public boolean connect3()
    {
        if (!connected) {
            try {
                socket = device.createRfcommSocketToServiceRecord(SERIAL_UUID);
                // connect blocks until the link is made or fails, so this call should not run on
                // the main thread.
                socket.connect();
                outputStream = socket.getOutputStream();
                connected = true;
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                // On failure the socket is closed and connected stays false, so the method returns
                // false and a later call tries again with a new socket.
                if (socket != null) {
                    try {
                        socket.close();
                    } catch (IOException ignored) {
                    }
                }
            }
        } else {
            return true;
        }

        return false;
    }

    public void disconnect() {
        // The flag is cleared first, so sendText refuses to write even if closing throws.
        connected = false;
        try {
            if (socket != null) socket.close();
            if (outputStream != null) outputStream.close();
         } catch (IOException e) {
            e.printStackTrace();
        }

     }

    /**
     * 发送文本消息
     */
    public void sendText(String text)
    {
        if (connected) {
            try {
                byte[] txt = text.getBytes("gbk");
                outputStream.write(txt, 0, txt.length);
                outputStream.flush();
            } catch (IOException e) {
                Toast.makeText(context, "发送失败！", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(context, "设备未连接，请重新连接！", Toast.LENGTH_SHORT).show();
        }
    }

}
