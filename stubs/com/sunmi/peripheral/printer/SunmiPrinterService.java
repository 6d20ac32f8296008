// Stand-in for SunmiPrinterService of the Sunmi printer library (com.sunmi.peripheral.printer), the
// built-in printer of Sunmi terminals, which no registry serves; the printer is a device and is not
// rebuilt. It keeps, in order, a line for each thing it is asked to print, so that a run can show the
// receipt (getPrinted), and reports each command as done to its callback.
package com.sunmi.peripheral.printer;

import android.graphics.Bitmap;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

public class SunmiPrinterService {
    private final List<String> printed = new ArrayList<>();
    private final StringBuilder line = new StringBuilder();
    // Lines held while a buffer (transaction) is open; committed or dropped at its end.
    private List<String> buffer;

    public List<String> getPrinted() {
        synchronized (printed) {
            return new ArrayList<>(printed);
        }
    }

    private void done(InnerResultCallback callback) throws RemoteException {
        if (callback != null) {
            callback.onRunResult(true);
        }
    }

    private void emit(String text) {
        if (buffer != null) {
            buffer.add(text);
            return;
        }
        synchronized (printed) {
            printed.add(text);
        }
    }

    private void flush() {
        synchronized (printed) {
            printed.addAll(buffer);
        }
        buffer.clear();
    }

    /** 1: printer works normally. */
    public int updatePrinterState() throws RemoteException {
        return 1;
    }

    public void enterPrinterBuffer(boolean clean) throws RemoteException {
        if (buffer == null || clean) {
            buffer = new ArrayList<>();
        }
    }

    public void commitPrinterBufferWithCallback(InnerResultCallback callback) throws RemoteException {
        if (buffer != null) {
            flush();
        }
        if (callback != null) {
            callback.onPrintResult(0, "");
        }
    }

    public void exitPrinterBuffer(boolean commit) throws RemoteException {
        if (buffer != null && commit) {
            flush();
        }
        buffer = null;
    }

    public void printerInit(InnerResultCallback callback) throws RemoteException {
        line.setLength(0);
        done(callback);
    }

    public void setAlignment(int alignment, InnerResultCallback callback) throws RemoteException {
        done(callback);
    }

    public void setFontSize(float fontSize, InnerResultCallback callback) throws RemoteException {
        done(callback);
    }

    public void printText(String text, InnerResultCallback callback) throws RemoteException {
        line.append(text);
        int end;
        while ((end = line.indexOf("\n")) >= 0) {
            emit(line.substring(0, end));
            line.delete(0, end + 1);
        }
        done(callback);
    }

    public void lineWrap(int lines, InnerResultCallback callback) throws RemoteException {
        for (int i = 0; i < lines; i++) {
            emit(line.toString());
            line.setLength(0);
        }
        done(callback);
    }

    public void printBitmap(Bitmap bitmap, InnerResultCallback callback) throws RemoteException {
        emit(bitmap == null ? "[image: none]" : "[image " + bitmap.getWidth() + "x" + bitmap.getHeight() + "]");
        done(callback);
    }

    public void printQRCode(String data, int moduleSize, int errorLevel, InnerResultCallback callback) throws RemoteException {
        emit("[qr: " + data + "]");
        done(callback);
    }

    public void printBarCode(String data, int symbology, int height, int width, int textPosition, InnerResultCallback callback) throws RemoteException {
        emit("[barcode: " + data + "]");
        done(callback);
    }

    public void sendRAWData(byte[] data, InnerResultCallback callback) throws RemoteException {
        if (data != null && data.length > 0) {
            emit("[raw " + data.length + " bytes]");
        }
        done(callback);
    }
}
