/*
 * Opens a serial device through a native open call configured with baud rate, data bits, parity,
 * stop bits and flow control. It wraps the returned descriptor in an input stream and an output
 * stream that share it. A static flag records whether the running board matches one model, release
 * and manufacturer; setNew7s can overwrite it later.
 */
package com.jalnevel.mylibrary;

import android.os.Build;
import android.util.Log;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class SerialPortModel {
    public static final String TAG = SerialPortModel.class.getSimpleName();
    public FileDescriptor fd;       //一文件描述的“打开”的记录，在Linux系统中，每个打开的文件都有与其相关的一个文件描述符。
    public FileInputStream inputStream;
    public FileOutputStream outputStream;
    public static Boolean newDevice = false;

    //判断是否为msm8909_512主板、Android 5.1.1的设备
    static {
        // Evaluated once when the class loads; all three build values must match for the flag to
        // be true.
        newDevice = Build.MODEL.equals("msm8909_512") && Build.VERSION.RELEASE.equals("5.1.1") && Build.MANUFACTURER.equals("unknown");
    }

    public SerialPortModel(File device, int baudrate, int dataBits, String parity, int stopBits, String flowCon) throws SecurityException, IOException {
        this.fd = open(device.getAbsolutePath(), baudrate, dataBits, parity, stopBits, flowCon);
        // A null descriptor means the native open failed. Throwing here means no instance with
        // null streams is ever returned.
        if (fd == null) {
            Log.e(TAG, "Error:Open serial device faile.");
            throw new IOException();
        }
        //通过文件流读写串口的文件
        this.inputStream = new FileInputStream(this.fd);
        // Both streams are built on the same descriptor, so reads and writes go to the one open
        // port.
        this.outputStream = new FileOutputStream(this.fd);

    }

    /**
     * Replaces the value computed at class load; nothing in this class reads the flag.
     */
    public static void setNew7s(boolean b) {
        newDevice = b;
    }

    public InputStream getInputStream() {
        return this.inputStream;
    }

    public OutputStream getOutputStream() {
        return this.outputStream;
    }

    public static native FileDescriptor open(String path, int baudrate, int dataBits, String parity, int stopBits, String flowCon);
    public native void close();
}
