/*
 * Adapts a YbxPrinterManager to the Printer2 interface so callers can print text, QR codes,
 * barcodes and bitmaps on this device. initPrinter must run before any print call, because every
 * print method dereferences printerManager. destroyPrinter releases and nulls it, so printing
 * after destroy needs another initPrinter. The text overloads and list variants all funnel into
 * the single-string printText. QR printing renders a bitmap through BarcodeBitmapFactory before
 * sending it, and the callback and check flows are handed to CallbackPrintFlow with this instance.
 */
package com.quarinex.printer.core.ybx;

import printersdk.YbxPrinterManager;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.RemoteException;

import com.quarinex.printer.base.model.LocationType;
import com.quarinex.printer.base.model.PrintBean;
import com.quarinex.printer.base.model.PrintContent;

import printerapi.PrintCallback;
import printerapi.Printer2;
import printerbase.CallbackPrintFlow;
import printerbase.PrinterCheckCallback;

import java.io.IOException;
import java.util.List;

import printer5.BarcodeBitmapFactory;

public class YbxPrinter implements Printer2 {

    /**
     * Created in initPrinter and nulled in destroyPrinter; the null check there makes a second
     * destroy call do nothing.
     */
    public YbxPrinterManager printerManager;

    @Override
    public void initPrinter(Context context) {
        printerManager = new YbxPrinterManager();
    }

    @Override
    public void destroyPrinter() {
        if (printerManager != null) {
            printerManager.release();
            printerManager = null;
        }
    }

    @Override
    public void initUse(Context context) {

    }

    @Override
    public void lineWarp(int i) throws RemoteException, IOException {

    }

    @Override
    public void cutPager() {

    }

    @Override
    public void reset() {

    }

    @Override
    public void printText(String str) {
        // The same 384 value is passed as the print area and as the text line's width, so the line
        // matches the area set just before it.
        printerManager.setPrintArea(384, -1);

        printerManager.printTextLine(str, 5, 0, 384, -1,
                "arial", 24, 0, 0, 0);

        // Called after every string, so list printing through the loops below sends one
        // print-and-feed per item.
        printerManager.feedPaper(0);
    }

    @Override
    public void printText(String str, LocationType ali) {
        // Alignment is not passed on; the text prints with the same fixed style as the plain
        // overload.
        printText(str);
    }

    @Override
    public void printText(String str, LocationType ali, boolean isBold) {
        printText(str);
    }

    @Override
    public void printText(String str, LocationType ali, boolean size, int row) {
        printText(str);
    }

    @Override
    public void printText(Context context, List<PrintBean> list) {
        for (int i = 0; i < list.size(); i++) {
            printText(list.get(i).getContent());
        }
    }

    @Override
    public void printText(List<PrintContent> list) {
        for (int i = 0; i < list.size(); i++) {
            printText(list.get(i).getContent());
        }
    }

    @Override
    public void printText(List<PrintBean> data, PrintCallback printCallback) {
        CallbackPrintFlow.printBeans(this, data, printCallback);
    }

    @Override
    public void checkPrinter(PrinterCheckCallback printerChecker) {
        CallbackPrintFlow.check(this, printerChecker);
    }

    @Override
    public void printQRCode(String str) throws RemoteException {
        // The bitmap is built, prepared, then printed with the same 360 by 360 size it was created
        // at.
        Bitmap bitmap = BarcodeBitmapFactory.createQrBitmap(str, 360, 360);
        BarcodeBitmapFactory.prepare(bitmap);
        printerManager.printBitmap(bitmap, 360, 360);
    }

    @Override
    public void printFullLine() throws RemoteException {

    }

    @Override
    public void printImaginaryLine() throws RemoteException {

    }

    @Override
    public void printQRCode(String str, int width, int height) throws RemoteException {
        // Width and height are used both to build the bitmap and to print it, so the two stay in
        // step.
        Bitmap bitmap = BarcodeBitmapFactory.createQrBitmap(str, width, height);
        BarcodeBitmapFactory.prepare(bitmap);
        printerManager.printBitmap(bitmap, width, height);
    }

    @Override
    public void printBarCode(String str, int width, int height) throws Exception {
        printerManager.printBarcode(str, 0, 0, 0, width, height, 0);
    }

    @Override
    public void printBarCode(String str, int width, int height, int position) throws Exception {
        printBarCode(str, width, height);
    }

    @Override
    public void printBarCode(String str, int width, int height, int position, int dim) throws Exception {

    }

    @Override
    public void printBitmap(Context context, Bitmap mBitmap) {
        // The fixed 360 by 360 size is passed whatever the bitmap's own dimensions are.
        printerManager.printBitmap(mBitmap, 360, 360);
    }

    @Override
    public void registerPrintCallback(PrintCallback printCallback) {

    }

    @Override
    public void unregisterPrintCallback() {

    }

    @Override
    public boolean isInit() {
        return false;
    }
}
