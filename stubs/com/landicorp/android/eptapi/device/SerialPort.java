// Stand-in for the Landi terminal SDK's SerialPort (com.landicorp.android.eptapi.device), which no
// registry serves. Written from the app's callers (app.reader2.SerialPrinter, SerialScanner).
// The port name is a device under /dev on this machine (for example "/ttyACM0" is
// /dev/ttyACM0); it is opened as a file, so a real serial device or a pty works. Line settings
// from init() are accepted but not applied: Java cannot set them. Calls answer 0 on success and
// -1 on failure; reads answer the count of bytes read.
package com.landicorp.android.eptapi.device;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class SerialPort {
    private final File file;
    private FileInputStream in;
    private FileOutputStream out;

    public SerialPort(String name) {
        String n = name == null ? "" : name;
        this.file = n.startsWith("/dev/") ? new File(n) : new File("/dev" + (n.startsWith("/") ? "" : "/") + n);
    }

    public synchronized int open() {
        if (in != null) {
            return 0;
        }
        try {
            in = new FileInputStream(file);
            out = new FileOutputStream(file);
            return 0;
        } catch (IOException | SecurityException e) {
            close();
            return -1;
        }
    }

    public synchronized int init(int baudrate, int parity, int dataBits) {
        return in == null ? -1 : 0;
    }

    public synchronized int close() {
        try {
            if (in != null) {
                in.close();
            }
            if (out != null) {
                out.close();
            }
        } catch (IOException ignored) {
        } finally {
            in = null;
            out = null;
        }
        return 0;
    }

    /** Reads what arrives within timeout ms, up to buffer.length bytes. */
    public int read(byte[] buffer, int timeout) {
        return a(buffer, 0, buffer.length, timeout, false);
    }

    /** Reads exactly length bytes into buffer at offset, or as many as arrive within timeout ms. */
    public int a(byte[] buffer, int offset, int length, int timeout) {
        return a(buffer, offset, length, timeout, true);
    }

    private int a(byte[] buffer, int offset, int length, int timeout, boolean all) {
        FileInputStream s = in;
        if (s == null) {
            return -1;
        }
        long end = System.currentTimeMillis() + Math.max(timeout, 0);
        int got = 0;
        try {
            while (got < length) {
                int n = s.available();
                if (n > 0) {
                    int r = s.read(buffer, offset + got, Math.min(n, length - got));
                    if (r < 0) {
                        break;
                    }
                    got += r;
                    if (!all) {
                        break;
                    }
                } else if (System.currentTimeMillis() >= end) {
                    break;
                } else {
                    Thread.sleep(10);
                }
            }
        } catch (IOException e) {
            return got > 0 ? got : -1;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return got;
    }

    public int write(byte[] data, int timeout) {
        FileOutputStream s = out;
        if (s == null) {
            return -1;
        }
        try {
            s.write(data);
            s.flush();
            return data.length;
        } catch (IOException e) {
            return -1;
        }
    }

    /** input = true asks about the receive buffer. */
    public boolean isBufferEmpty(boolean input) {
        FileInputStream s = in;
        try {
            return !input || s == null || s.available() == 0;
        } catch (IOException e) {
            return true;
        }
    }

    public int clearInputBuffer() {
        FileInputStream s = in;
        if (s == null) {
            return -1;
        }
        try {
            long n = s.available();
            while (n > 0) {
                n -= s.skip(n);
            }
            return 0;
        } catch (IOException e) {
            return -1;
        }
    }
}
