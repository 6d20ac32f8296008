// Stand-in for the SmartPos terminal SDK's Bluetooth socket wrapper, the base class of
// com.fentavel.sdk.bluetooth.FallbackBluetoothSocket. The SDK ships with the terminal and no registry
// serves it. Written from that subclass: it wraps a BluetoothSocket and hands each call on to it.
package ls;

import android.bluetooth.BluetoothSocket;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class BluetoothSocketWrapper {
    protected final BluetoothSocket socket;

    public BluetoothSocketWrapper(BluetoothSocket socket) {
        this.socket = socket;
    }

    public InputStream getInputStream() throws IOException {
        return socket.getInputStream();
    }

    public OutputStream getOutputStream() throws IOException {
        return socket.getOutputStream();
    }

    public void connect() throws IOException {
        socket.connect();
    }

    public void close() throws IOException {
        socket.close();
    }
}
