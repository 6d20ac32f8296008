/*
 * Drives a serial printer by writing raw bytes and PrinterCommands sequences to a SerialPrinter
 * output stream, and uses BarcodeBitmapFactory to build the images for bitmaps and QR codes.
 * initPrinter opens the connection only on its first call, and destroyPrinter closes it and clears
 * the field. Every text overload, including the location, bold and size variants and both list
 * variants, ends in the single-string printText, so alignment and styling are not applied. Image
 * paths set barcode mode 7, send the bitmap, block for two seconds and then feed one line.
 */
package com.quarinex.printer.core.obm;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.RemoteException;

import com.quarinex.printer.base.model.LocationType;
import com.quarinex.printer.base.model.PrintBean;
import com.quarinex.printer.base.model.PrintContent;

import printerbase.CallbackPrintFlow;
import printerbase.PrinterCheckCallback;
import printerapi.PrintCallback;
import printerapi.Printer2;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.List;

import printer.PrinterCommands;
import app.printer.SerialPrinter;

import printer5.BarcodeBitmapFactory;

public class ObmPrinter implements Printer2 {

    /**
     * Also serves as initPrinter's guard: once it is set, later initPrinter calls return without
     * opening a new connection.
     */
    public Context mContext;

    public SerialPrinter printConnect;

    /**
     * String.split reads this as a regular expression that matches only the exact carriage-return
     * plus line-feed pair, so text separated by bare "\n" is printed as one line.
     */
    public String lineBreak = "\r\n";

    @Override
    public void initPrinter(Context context) {
        if (this.mContext != null) {
            return;
        }
        this.mContext = context;
        printConnect = new SerialPrinter(mContext);
    }

    @Override
    public void destroyPrinter() {
        if (printConnect != null) {
            printConnect.close();
            printConnect = null;
        }
    }

    @Override
    public void initUse(Context context) {

    }

    @Override
    public boolean isInit() {
        return false;
    }

    @Override
    public void reset() {

    }

    @Override
    public void printBitmap(Context context, Bitmap bitmap) {
        try {
            // Any failure here, including an interrupted sleep, is printed and swallowed, so the
            // caller never sees an error.
            Bitmap b = BarcodeBitmapFactory.adjustBitmap(bitmap);
            PrinterCommands.setBarcodeMode(printConnect.getos(), 7);
            printConnect.printBitmap(b);
            // Blocks the calling thread for two seconds before the line feed.
            Thread.sleep(2000);
            PrinterCommands.feedLines(printConnect.getos(),1);    //进纸一行
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void printText(String content) {
        // Line spacing and barcode mode are sent again on every call, before the text is split.
        PrinterCommands.setLineSpacing(printConnect.getos(), 1);   //设置行间距
        PrinterCommands.setBarcodeMode(printConnect.getos(), 7);
        // For example, "abc\r\ndef" becomes ["abc", "def"], and each item is written with one line
        // feed and a trailing space.
        final List<String> strings = Arrays.asList(content.split(lineBreak));
        OutputStream os = printConnect.getos();
        try {
            byte[] resetPrinter = new byte[]{0x1b, 0x64};
            os.write(new byte[]{}, 0, 3);
            os.write(resetPrinter, 0, resetPrinter.length);
            // Integer arithmetic gives 50 * 5 / 2 = 125, so the thread pauses 125 ms before the
            // first line and again after each line.
            Thread.sleep(50 * 5 / 2);
            for (String item : strings) {
                os.write(item.getBytes(""));
                PrinterCommands.feedLines(os,1);
                os.write(" ".getBytes(""));
                Thread.sleep(50 * 5 / 2);
            }
            // The final newline and flush push out everything buffered by the loop. An exception
            // stops the loop and is only printed.
            os.write('\n');
            os.flush();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void printText(String content, LocationType locationType) {
        // The location type is ignored, and the same applies to the bold and size arguments in the
        // overloads below.
        printText(content);

    }

    @Override
    public void printText(String content, LocationType locationType, boolean isBold) {
        printText(content);
    }

    @Override
    public void printText(String content, LocationType locationType, boolean isBold, int size) {
        printText(content);
    }

    @Override
    public void printText(List<PrintContent> list) {
        // Each entry gets its own printText call, so the setup commands and the 125 ms pauses
        // repeat for every entry.
        for (int c = 0; c < list.size(); c++) {
            printText(list.get(c).getContent());
        }
    }

    @Override
    public void printText(List<PrintBean> list, PrintCallback callback) {
        CallbackPrintFlow.printBeans(this, list, callback);
    }

    @Override
    public void printText(Context context, List<PrintBean> list) {
        // Only getContent is used, so any barcode or image fields on a PrintBean are not printed.
        for (int c = 0; c < list.size(); c++) {
            printText(list.get(c).getContent());
        }
    }

    @Override
    public void cutPager() {

    }

    @Override
    public void lineWarp(int n) throws RemoteException, IOException {

    }

    @Override
    public void printImaginaryLine() throws RemoteException {

    }

    @Override
    public void printFullLine() throws RemoteException {

    }

    @Override
    public void printBarCode(String content, int width, int height) throws Exception {
        printConnect.printBarcode(content, width, height);
    }

    @Override
    public void printBarCode(String content, int width, int height, int record) throws Exception {
        // The record argument is dropped.
        printBarCode(content, width, height);
    }

    @Override
    public void printBarCode(String content, int codeMode, int height, int recover, int barCodePrint) throws Exception {

    }

    @Override
    public void printQRCode(String code) throws RemoteException {
        // Uses 360 for both size and level.
        printQRCode(code, 360, 360);
    }

    @Override
    public void printQRCode(String code, int size, int level) throws RemoteException {
        // For example, printQRCode(code, 0, 5) builds the bitmap with 360 and 5, and
        // printQRCode(code, -1, -1) builds it with 360 and 360.
        try {
            // 未指定尺寸时使用 360
            final Bitmap b = BarcodeBitmapFactory.createQrBitmap(code, size > 0 ? size : 360, level > 0 ? level : 360);
            // The QR bitmap then follows the same steps as printBitmap: adjust, mode 7, send,
            // two-second wait, one line feed.
            final Bitmap bitmap = BarcodeBitmapFactory.adjustBitmap(b);
            PrinterCommands.setBarcodeMode(printConnect.getos(), 7);
            printConnect.printBitmap(bitmap);
            Thread.sleep(2000);
            PrinterCommands.feedLines(printConnect.getos(),1);    //进纸一行
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void registerPrintCallback(PrintCallback mPrintCallback) {

    }

    @Override
    public void unregisterPrintCallback() {

    }

    @Override
    public void checkPrinter(PrinterCheckCallback config) {
        CallbackPrintFlow.check(this, config);
    }

}
