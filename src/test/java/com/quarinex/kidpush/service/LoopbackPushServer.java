package com.quarinex.kidpush.service;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * A push socket server on loopback for one client, speaking the socket's framing: a two-byte
 * body length, a six-byte header (version, type, four zero bytes), then the UTF-8 body.
 */
class LoopbackPushServer implements AutoCloseable {

    final ServerSocket server;
    Socket client;

    LoopbackPushServer() throws IOException {
        server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        server.setSoTimeout(20000);
    }

    int port() {
        return server.getLocalPort();
    }

    /** Reads frames until one of the given type arrives; returns its body. */
    String readFrame(int type) throws IOException {
        if (client == null) {
            client = server.accept();
            client.setSoTimeout(20000);
        }
        DataInputStream in = new DataInputStream(client.getInputStream());
        while (true) {
            byte[] frame = new byte[in.readUnsignedShort() + 6];
            in.readFully(frame);
            if (frame[1] == type) {
                return new String(frame, 6, frame.length - 6, StandardCharsets.UTF_8);
            }
        }
    }

    void writeFrame(int type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        OutputStream out = client.getOutputStream();
        out.write(new byte[]{(byte) (bytes.length >> 8), (byte) bytes.length, 1, (byte) type, 0, 0, 0, 0});
        out.write(bytes);
        out.flush();
    }

    @Override
    public void close() throws IOException {
        if (client != null) {
            client.close();
        }
        server.close();
    }
}
