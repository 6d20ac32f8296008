/*
 * Drives the modem through one IModem object and a device handle that is held while the modem is
 * open. open obtains the handle by device name and keeps it only when its error is 0. close drops
 * the handle. Every operation is synchronized on the instance, returns MODEM_CODE_D (-1) while no
 * handle is held, and otherwise passes the IModem call's result back unchanged. The native library
 * loads when the class initializes, before any instance exists.
 */
package app.reader2;

import app.util4.ByteData;
import app.util4.ByteUtils;

import com.landicorp.android.eptapi.device.IModem;

public class ModemDevice {

    static {
        // Runs once when the class initializes. If the library cannot be loaded, the Error ends
        // class initialization and the class cannot be used.
        System.loadLibrary("eptand_jni");
    }

    public String deviceName = "MODEM";
    /**
     * One IModem object per ModemDevice, used for every operation.
     */
    public IModem modem = new IModem();
    /**
     * Null means closed; each operation checks it first.
     */
    public IModem.DeviceHandle handle;
    /**
     * Shared instance created at class load. The constructor is public, and every separate
     * ModemDevice holds its own handle.
     */
    public static ModemDevice instance = new ModemDevice();

    public final static int MODEM_CODE_A = 0x11;
    /**
     * Returned by open when a handle is already held. It equals the success value 0, so a caller
     * cannot tell a repeated open from a fresh one.
     */
    public final static int MODEM_CODE_B = 0x00;
    public final static int MODEM_CODE_C = 0x8b;
    /**
     * Returned by the int operations while no handle is held.
     */
    public final static int MODEM_CODE_D = -1;
    public final static int MODEM_CODE_E = 0x01;
    public final static int MODEM_CODE_F = 0x46;
    public final static int MODEM_CODE_G = 0x50;
    public final static int MODEM_CODE_H = 0x4f;
    public final static int MODEM_CODE_I = 0x44;
    public final static int MODEM_CODE_J = 0x47;
    public final static int MODEM_CODE_K = 0x30;
    public final static int MODEM_CODE_L = 0x45;
    public final static int MODEM_CODE_M = 0x56;
    public final static int MODEM_CODE_N = 0x5a;
    public final static int MODEM_CODE_O = 0x4e;
    public final static int MODEM_CODE_P = 0x00;
    public final static int MODEM_CODE_Q = 0x01;
    public final static int MODEM_CODE_R = 0x37;
    public final static int MODEM_CODE_S = 0x43;
    public final static int MODEM_CODE_T = 0x33;
    public final static int MODEM_CODE_U = 0x36;
    public final static int MODEM_CODE_V = 0x56;
    public final static int MODEM_CODE_W = 0x01;
    public final static int MODEM_CODE_X = 0x02;
    public final static int MODEM_CODE_Y = 0x03;
    public final static int MODEM_CODE_Z = 0x04;
    public final static int MODEM_CODE_A0 = 0x05;
    public final static int MODEM_CODE_B0 = 0x54;
    public final static int MODEM_CODE_C0 = 0x50;
    public final static int MODEM_CODE_D0 = 0x30;
    public final static int MODEM_CODE_E0 = 0x05;

    public final static int MODEM_CODE_LOW_D = 0x00;
    public final static int MODEM_CODE_LOW_E = 0x01;
    public final static int MODEM_CODE_LOW_F = 0x02;
    public final static int MODEM_CODE_LOW_G = 0x03;
    public final static int MODEM_CODE_LOW_H = 0x04;
    public final static int MODEM_CODE_LOW_I = 0x05;
    public final static int MODEM_CODE_LOW_J = 0x06;
    public final static int MODEM_CODE_LOW_K = 0x07;
    public final static int MODEM_CODE_LOW_L = 0x08;
    public final static int MODEM_CODE_LOW_M = 0x09;
    public final static int MODEM_CODE_LOW_N = 0x0a;
    public final static int MODEM_CODE_LOW_O = 0x0b;
    public final static int MODEM_CODE_LOW_P = 0x4e;
    public final static int MODEM_CODE_LOW_Q = 0x45;
    public final static int MODEM_CODE_LOW_R = 0x4F;
    public final static int MODEM_CODE_LOW_S = 0x07;
    public final static int MODEM_CODE_LOW_T = 0x08;
    public final static int MODEM_CODE_LOW_U = 0x01;
    public final static int MODEM_CODE_LOW_V = 0x02;
    public final static int MODEM_CODE_LOW_W = 0x03;
    public final static int MODEM_CODE_LOW_X = 0x04;
    public final static int MODEM_CODE_LOW_Y = 0x05;
    public final static int MODEM_CODE_LOW_Z = 0x06;


    public ModemDevice() {
    }

    public static ModemDevice getInstance() {
        return instance;
    }

    /**
     * A null info is replaced with a fresh ByteData so the native call always gets an object, but
     * the caller then cannot see what is written into it.
     */
    public synchronized int answerCall(
            int mode,
            ByteData info) {
        if (handle == null)
            return MODEM_CODE_D;
        if (info == null)
            info = new ByteData();
        int ret = modem.answer(handle.getValue(), mode, info);
        return ret;
    }

    public synchronized int clearInputBuffer() {
        if (handle == null)
            return MODEM_CODE_D;
        int ret = modem.clearInputBuffer(handle.getValue());
        return ret;
    }

    /**
     * Calls handle.a() and then clears the handle, so isOpen returns false and the other
     * operations return MODEM_CODE_D until the next open.
     */
    public synchronized void close() {
        if (handle == null)
            return;
        handle.a();
        handle = null;
    }

    public synchronized int dial(String number) {
        if (handle == null)
            return MODEM_CODE_D;
        int ret = modem.dial(handle.getValue(), number);
        return ret;
    }

    public synchronized int hangUp() {
        if (handle == null)
            return MODEM_CODE_D;
        int ret = modem.dialOff(handle.getValue());
        return ret;
    }

    /**
     * As in answerCall, a null line_status is replaced with a ByteData the caller never sees.
     */
    public synchronized int getLineStatus(ByteData line_status) {
        if (handle == null)
            return MODEM_CODE_D;
        if (line_status == null)
            line_status = new ByteData();
        int ret = modem.getLineStatus(handle.getValue(), line_status);
        return ret;
    }

    public synchronized int initDial(int baudrate, int physical_layer, int link_layer) {
        if (handle == null)
            return MODEM_CODE_D;
        int ret = modem.initDial(handle.getValue(), baudrate, physical_layer, link_layer);
        return ret;
    }

    public synchronized int initSdlc(int baudrate, int physical_layer, int link_layer) {
        if (handle == null)
            return MODEM_CODE_D;
        int ret = modem.initSdlc(handle.getValue(), baudrate, physical_layer, link_layer);
        return ret;
    }

    public synchronized int controlIo(int control_code, String params) {
        if (handle == null)
            return MODEM_CODE_D;
        int ret = modem.ioctl(handle.getValue(), control_code, params);
        return ret;
    }

    /**
     * Returns true while closed rather than an error code, so a closed modem reads as having an
     * empty buffer.
     */
    public synchronized boolean isInputBufferEmpty() {
        if (handle == null)
            return true;
        boolean empty = modem.isInputBufferEmpty(handle.getValue());
        return empty;
    }

    public synchronized boolean isOpen() {
        return handle != null;
    }

    /**
     * Obtains the handle through IModem.DeviceHandle.b with deviceName. The handle is kept only
     * when getError() is 0, and any non-zero error is returned with the device left closed.
     */
    public synchronized int open() {
        if (handle != null)
            return MODEM_CODE_B;
        handle = IModem.DeviceHandle.b(deviceName);
        int error = handle.getError();
        if (error != 0)
            handle = null;
        return error;
    }

    /**
     * offset and length go straight to the native read; no range check is done against data here.
     */
    public synchronized int readData(int timeout, byte[] data, int offset, int length) {
        if (handle == null)
            return MODEM_CODE_D;
        int ret = modem.read(handle.getValue(), timeout, data, offset, length);
        return ret;
    }
    /**
     * Same native call as controlIo(1, null).
     */
    public synchronized int getIoState() {
        if (handle == null)
            return MODEM_CODE_D;
        int ret=modem.ioctl(handle.getValue(),1,null);
        return ret;
    }

    public synchronized int detectRing() {
        if (handle == null)
            return MODEM_CODE_D;
        int ret = modem.ringDetect(handle.getValue());
        return ret;
    }

    public synchronized int writeData(int timeout, byte data[])  {
        if (handle == null)
            return MODEM_CODE_D;
        int ret = modem.write(handle.getValue(), timeout, data);
        return ret;
    }

    /**
     * Not synchronized itself: it passes ByteUtils.subBytesOf(data, offset, length) to writeData,
     * which does the handle check under the lock.
     */
    public int writeBytes(int timeout, byte data[], int offset, int length) {
        int ret = writeData(timeout, ByteUtils.subBytesOf(data, offset, length));
        return ret;
    }
}
