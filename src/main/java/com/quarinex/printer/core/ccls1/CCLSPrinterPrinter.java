/*
 * Prints text on a USB printer through the UsbPrintManager singleton and a UsbPrinter built from
 * that manager's static connection and endpoint. initPrinter must run first so the manager is
 * initialized; the UsbPrinter itself is created lazily on the first print. Each print job checks
 * status, sends the string, then sends feed and cut commands, then commits. destroyPrinter
 * releases the manager and drops the printer.
 */
package com.quarinex.printer.core.ccls1;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.RemoteException;
import android.util.Log;

import com.quarinex.printer.base.BasePrinter;
import com.quarinex.printer.base.model.LocationType;
import com.quarinex.printer.base.model.PrintBean;
import com.quarinex.printer.base.model.PrintContent;

import ik.UsbPrinter;
import ik.UsbPrintManager;

import java.io.IOException;
import java.util.List;

/**
 * Printer on USB. Text, as a string or as the beans' contents in one job, goes out through
 * printText(text, location, bold, fontSize); the barcode, QR code, image and line overrides are empty.
 */
public class CCLSPrinterPrinter extends BasePrinter {
    public UsbPrintManager usbPrintManager;
    public UsbPrinter printer;

    @Override
    public void initPrinter(Context context) {
        mContext = context;
        usbPrintManager = UsbPrintManager.getInstance();
        usbPrintManager.init(mContext);
    }

    @Override
    public void initUse(Context context) {
    }

    @Override
    public boolean isInit() {
        // Reports true whether or not initPrinter has run.
        return true;
    }

    @Override
    public void printText(String text) {
        // Defaults: left aligned, not bold, size 20.
        printText(text, LocationType.LEFI, false, 20);
    }

    @Override
    public void printText(List<PrintContent> printContents) {

    }

    @Override
    public void printText(String text, LocationType locationType) {
    }

    @Override
    public void printText(String text, LocationType locationType, boolean bold) {

    }

    @Override
    public void printText(String text, LocationType locationType, boolean bold, int fontSize) {
        if (printer == null) {
            // The second null check inside the class lock stops two threads that both saw null
            // from each building a printer.
            synchronized (CCLSPrinterPrinter.class) {
                if (printer == null) {
                    printer = new UsbPrinter(UsbPrintManager.connection, UsbPrintManager.endpoint);
                }
            }
        }
        // Status is read for every job. Any non-zero value returns at once, so nothing prints and
        // no callback is sent.
        int status = printer.getStatus();
        Log.d("===aa===", "打印机状态：" + status);
        // 0 means the printer is ready
        if (status != 0) {
            return;
        }
        printer.printString(text);
        // Every call ends with five feed lines, setCutPaper(0) and commit, so each call makes a
        // separate job. The bean overload joins its lines first so that they share one job.
        printer.setFeedLine(5);
        printer.setCutPaper(0);
        printer.commit();
    }

    @Override
    public void printText(Context context, List<PrintBean> printMessage) {
        // Beans with null content are skipped, and each other content gets a trailing newline.
        // Example: contents "A", null and "B" give "A\nB\n". An empty list still sends an empty
        // job, and a null list throws NullPointerException.
        StringBuilder text = new StringBuilder();
        for (PrintBean bean : printMessage) {
            if (bean.getContent() != null) {
                text.append(bean.getContent()).append("\n");
            }
        }
        printText(text.toString());
    }

    @Override
    public void printQRCode(final String content) throws RemoteException {

    }

    @Override
    public void printQRCode(final String content, int modulesize, int errorlevel) throws RemoteException {
    }

    @Override
    public void printBarCode(final String content, final int width, final int height) throws Exception {

    }

    @Override
    public void printBarCode(final String content, final int symbology, final int width, final int height) throws Exception {
    }

    @Override
    public void printBarCode(String content, int symbology, int height, int textPosition, int textFont) throws Exception {

    }

    @Override
    public void printImaginaryLine() throws RemoteException {

    }

    @Override
    public void printFullLine() throws RemoteException {
    }

    @Override
    public void printBitmap(Context context, Bitmap bitmap) {

    }

    @Override
    public void lineWarp(int n) throws RemoteException, IOException {
    }

    @Override
    public void cutPager() {

    }

    @Override
    public void reset() {

    }

    @Override
    public void destroyPrinter() {
        // Release is skipped when initPrinter never ran. The printer field is cleared so the next
        // print builds it from the current connection and endpoint.
        if (usbPrintManager != null)
            usbPrintManager.release();
        printer = null;
    }
}
