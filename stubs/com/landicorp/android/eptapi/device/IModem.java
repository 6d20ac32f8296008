// Stand-in for the Landi terminal SDK's IModem (com.landicorp.android.eptapi.device), which no
// registry serves. Written from the app's caller (app.reader2.ModemDevice). This machine has no
// modem and no telephone line: a handle opens, but every line operation answers ERR_NO_LINE and
// nothing is ever received.
package com.landicorp.android.eptapi.device;

import java.util.HashSet;
import java.util.Set;

import app.util4.ByteData;

public class IModem {
    public static final int ERR_NO_LINE = 0x0d;
    public static final int ERR_HANDLE = -1;

    private static final Set<Integer> OPEN = new HashSet<>();
    private static int nextHandle = 1;

    public int answer(int handle, int mode, ByteData info) {
        return check(handle, ERR_NO_LINE);
    }

    public int clearInputBuffer(int handle) {
        return check(handle, 0);
    }

    public int dial(int handle, String number) {
        return check(handle, ERR_NO_LINE);
    }

    public int dialOff(int handle) {
        return check(handle, 0);
    }

    /** Line status byte: 0 = no line. */
    public int getLineStatus(int handle, ByteData status) {
        int ret = check(handle, 0);
        if (ret == 0) {
            status.data = new byte[] {0};
        }
        return ret;
    }

    public int initDial(int handle, int baudrate, int physicalLayer, int linkLayer) {
        return check(handle, 0);
    }

    public int initSdlc(int handle, int baudrate, int physicalLayer, int linkLayer) {
        return check(handle, 0);
    }

    public int ioctl(int handle, int code, String params) {
        return check(handle, ERR_NO_LINE);
    }

    public boolean isInputBufferEmpty(int handle) {
        return true;
    }

    /** Nothing ever arrives: waits out the timeout (ms) and reports 0 bytes read. */
    public int read(int handle, int timeout, byte[] data, int offset, int length) {
        int ret = check(handle, 0);
        if (ret == 0 && timeout > 0) {
            try {
                Thread.sleep(Math.min(timeout, 100));
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        return ret;
    }

    public int ringDetect(int handle) {
        return check(handle, ERR_NO_LINE);
    }

    public int write(int handle, int timeout, byte[] data) {
        return check(handle, ERR_NO_LINE);
    }

    private static int check(int handle, int ok) {
        synchronized (OPEN) {
            return OPEN.contains(handle) ? ok : ERR_HANDLE;
        }
    }

    public static class DeviceHandle {
        private final int value;
        private final int error;

        private DeviceHandle(int value, int error) {
            this.value = value;
            this.error = error;
        }

        /** Opens the named device; only "MODEM" is known here. */
        public static DeviceHandle b(String deviceName) {
            if (!"MODEM".equals(deviceName)) {
                return new DeviceHandle(0, ERR_HANDLE);
            }
            synchronized (OPEN) {
                int v = nextHandle++;
                OPEN.add(v);
                return new DeviceHandle(v, 0);
            }
        }

        public int getValue() {
            return value;
        }

        public int getError() {
            return error;
        }

        /** Closes the handle. */
        public void a() {
            synchronized (OPEN) {
                OPEN.remove(value);
            }
        }
    }
}
