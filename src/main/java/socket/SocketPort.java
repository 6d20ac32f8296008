package socket;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.Vector;

/**
 * A TCP link to a network printer (raw port, usually 9100).
 */
public class SocketPort {

    public static final int CONNECT_TIMEOUT_MS = 4000;
    /**
     * How long one readData call waits for the printer before it reports nothing.
     */
    public static final int READ_TIMEOUT_MS = 200;

    public final String ip;
    public final int port;
    public Socket socket;
    public OutputStream out;
    public InputStream in;

    public SocketPort(String ip, int port) {
        this.ip = ip;
        this.port = port;
    }

    /**
     * Connects, closing any earlier connection first. False when the printer cannot be reached.
     */
    public boolean openPort() {
        closePort();
        try {
            Socket s = new Socket();
            s.connect(new InetSocketAddress(ip, port), CONNECT_TIMEOUT_MS);
            s.setSoTimeout(READ_TIMEOUT_MS);
            out = s.getOutputStream();
            in = s.getInputStream();
            socket = s;
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            closePort();
            return false;
        }
    }

    public void writeData(Vector<Byte> data, int offset, int length) throws IOException {
        if (out == null) {
            throw new IOException("port not open");
        }
        byte[] bytes = new byte[length];
        for (int i = 0; i < length; i++) {
            bytes[i] = data.get(offset + i);
        }
        out.write(bytes);
        out.flush();
    }

    /**
     * Reads what the printer sent back. Returns the count read, 0 when nothing came within
     * READ_TIMEOUT_MS, -1 when the printer closed the link.
     */
    public int readData(byte[] buffer) throws IOException {
        if (in == null) {
            throw new IOException("port not open");
        }
        try {
            return in.read(buffer);
        } catch (SocketTimeoutException e) {
            return 0;
        }
    }

    public boolean closePort() {
        boolean closed = true;
        try {
            if (socket != null) {
                socket.close();
            }
        } catch (IOException e) {
            closed = false;
        }
        socket = null;
        out = null;
        in = null;
        return closed;
    }
}
