/*
 * Runs a local-socket server on one background thread that accepts clients and serves them one at
 * a time, passing the incoming data to the subclass's handleRequest. start4 creates the thread.
 * The thread closes any server socket left from before, binds a new one to socketName, and loops
 * through accept, handle, and close client. When closeAfterAccept is set, the server socket is
 * closed right after the first accept, and the thread ends once that client is done. shutdown
 * closes both sockets and sets stopped.
 */
package app.core3;

import android.net.LocalServerSocket;
import android.net.LocalSocket;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import app.util4.Logger;

public abstract class LocalSocketService {

    public LocalServerSocket serverSocket;

    /**
     * The client currently being served, or null. acceptClient sets it and closeClientSocket
     * clears it.
     */
    public LocalSocket clientSocket;

    /**
     * handleClient reads this only when no input is available; start4 resets it to false before
     * starting the thread.
     */
    public boolean stopped;

    public Thread listenerThread;

    public String socketName;

    public boolean closeAfterAccept;

    public LocalSocketService(String socketName, boolean closeAfterAccept) {
        this.socketName = socketName;
        this.closeAfterAccept = closeAfterAccept;
    }

    public static void closeServerSocketOf(LocalSocketService obj) {
        obj.closeServerSocket();
    }

    public static LocalServerSocket createServerSocketOf(LocalSocketService obj) throws IOException {
        return obj.createServerSocket();
    }

    public static LocalSocket acceptClientOf(LocalSocketService obj, LocalServerSocket serverSocket) throws IOException {
        return obj.acceptClient(serverSocket);
    }

    public static boolean isCloseAfterAccept(LocalSocketService obj) {
        return obj.closeAfterAccept;
    }

    private LocalServerSocket createServerSocket() throws IOException {
        serverSocket = new LocalServerSocket(socketName);
        return serverSocket;
    }

    private Thread createListenerThread() {
        return new Thread() {
            @Override
            public void run() {
                try {
                    // Any server socket from an earlier run is closed before a new one is bound to
                    // the same name.
                    closeServerSocketOf(LocalSocketService.this);
                    LocalServerSocket serverSocket = createServerSocketOf(LocalSocketService.this);
                    do {
                        LocalSocket clientSocket = acceptClientOf(LocalSocketService.this, serverSocket);
                        if (isCloseAfterAccept(LocalSocketService.this))
                            // single client: stop listening once one is accepted
                            closeServerSocketOf(LocalSocketService.this);

                        handleClient(clientSocket);
                        LocalSocketService.this.closeClientSocket();
                    } while (!isCloseAfterAccept(LocalSocketService.this));

                } catch (IOException e) {
                    Logger.logError("LocalSocketService", "--- io exception ---", e);
                }
            }
        };
    }

    private void closeClientSocket() {
        try {
            LocalSocket socket = clientSocket;
            if (socket != null) {
                // Locking on the socket makes this close wait until a handleRequest call already
                // running on the same socket in handleClient has returned.
                synchronized (socket) {
                    socket.close();
                    clientSocket = null;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void closeServerSocket() {
        try {
            LocalServerSocket socket = serverSocket;
            if (socket != null) {
                synchronized (socket) {
                    socket.close();
                    // The field is cleared only if close succeeds; on IOException it keeps the old
                    // reference.
                    serverSocket = null;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private LocalSocket acceptClient(LocalServerSocket serverSocket) throws IOException {
        LocalSocket clientSocket = serverSocket.accept();
        this.clientSocket = clientSocket;
        return clientSocket;
    }

    @Override
    public void finalize() throws Throwable {
        shutdown();
        super.finalize();
    }

    public void handleClient(LocalSocket socket) {
        try {
            InputStream input = new BufferedInputStream(socket.getInputStream());
            while (true) {
                // Data already buffered goes to handleRequest under the socket lock, and a false
                // result ends this client's session.
                if (input.available() != 0) {
                    synchronized (socket) {
                        if (!handleRequest(input, socket.getOutputStream()))
                            return;
                    }
                } else if (stopped) {
                    return;
                } else {
                    // wait for data; end of stream means the client has gone
                    input.mark(1);
                    if (input.read() == -1)
                        return;
                    // Reset pushes the single byte back so that handleRequest still receives it.
                    input.reset();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public LocalSocket getClientSocket() {
        return clientSocket;
    }

    public abstract boolean handleRequest(InputStream inputStream, OutputStream outputStream);

    public boolean isRunning() {
        Thread thread = listenerThread;
        return thread != null && thread.isAlive();
    }

    public void shutdown() {
        Logger.log("LocalSocketService", "shutdown");
        closeServerSocket();
        closeClientSocket();
        stopped = true;
    }

    public void start4() {
        // Does nothing while the listener thread is alive, so repeated calls never start a second
        // thread.
        if (isRunning())
            return;
        stopped = false;
        listenerThread = createListenerThread();
        listenerThread.start();
    }
}
