/*
 * Adapts the Printer2 interface to a SerialPrinter connection. initPrinter prepares ScanSetup and
 * then opens the connection through initUse, the working print methods forward text, barcodes and
 * line feeds to that connection, and destroyPrinter closes it. Many interface methods have empty
 * bodies, so bitmap, QR code, styled text and PrintContent list calls produce no output. List
 * printing with a callback and the printer check are handed to CallbackPrintFlow with this object
 * as the printer.
 */
package com.quarinex.printer.core.msm;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.RemoteException;
import android.text.TextUtils;

import com.quarinex.printer.base.model.LocationType;
import com.quarinex.printer.base.model.PrintBean;
import com.quarinex.printer.base.model.PrintContent;

import printerbase.CallbackPrintFlow;
import printerbase.PrinterCheckCallback;
import printerapi.PrintCallback;
import printerapi.Printer2;

import java.io.IOException;
import java.util.List;

import app.printer.ScanSetup;
import app.printer.SerialPrinter;

public class MsmPrinter implements Printer2 {

    /**
     * Created by initUse and null until then. printText(Context, List), lineWarp and
     * printImaginaryLine use it without a null check, so initPrinter or initUse must run first.
     */
    public SerialPrinter mPrintConnect = null;

    @Override
    public void initPrinter(Context context) {
        ScanSetup.initScanner(context);
        initUse(context);
    }

    @Override
    public void destroyPrinter() {
        if (mPrintConnect != null) {
            mPrintConnect.close();
        }
    }

    @Override
    public void initUse(Context context) {
        mPrintConnect = new SerialPrinter(context);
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

    }

    @Override
    public void printText(String content) {
        // Text sent before the connection exists is dropped without an error.
        if (mPrintConnect == null) {
            return;
        }
        mPrintConnect.printText(content);
    }

    @Override
    public void printText(String content, LocationType locationType) {

    }

    @Override
    public void printText(String content, LocationType locationType, boolean isBold) {

    }

    @Override
    public void printText(String content, LocationType locationType, boolean isBold,int size) {

    }

    @Override
    public void printText(List<PrintBean> list, PrintCallback callback) {
        CallbackPrintFlow.printBeans(this, list, callback);
    }

    @Override
    public void printText(final List<PrintContent> list) {

    }

    @Override
    public void printText(Context context, List<PrintBean> list) {
        // The barcode test comes before the content test, so a bean with both prints only the
        // barcode. A bean whose bar type is "2" and whose barcode is non-empty is sent with width
        // 2 and height 80. Otherwise non-null content goes through printText with a newline
        // appended, and a bean with neither is skipped.
        for (PrintBean bean : list) {
            if (TextUtils.equals("2", bean.getBarType()) && !TextUtils.isEmpty(bean.getBarcode())) {
                mPrintConnect.printBarcode(bean.getBarcode(), 2, 80);
            } else if (bean.getContent() != null) {
                printText(bean.getContent() + "\n");
            }
        }
    }


    @Override
    public void cutPager() {

    }

    @Override
    public void lineWarp(int n) throws IOException {
        // Writes n line-feed bytes (value 10) straight to the output stream and flushes once. For
        // example, n = 3 writes three bytes. An n of zero or less writes nothing but still
        // flushes.
        for (int i = 0; i < n; i++) {
            mPrintConnect.getos().write(10);
        }

        mPrintConnect.getos().flush();
    }

    @Override
    public void printImaginaryLine() throws RemoteException {
        mPrintConnect.printText("");
    }

    @Override
    public void printFullLine() throws RemoteException {

    }

    @Override
    public void printBarCode(String content, int width, int height) throws Exception {
        // Returns quietly when initUse has not run yet.
        if (mPrintConnect == null) {
            return;
        }

        mPrintConnect.printBarcode(content, width, height);
    }

    @Override
    public void printBarCode(String content, int codeMode, int height, int record) throws Exception {

    }

    @Override
    public void registerPrintCallback(PrintCallback mPrintCallback) {

    }

    @Override
    public void unregisterPrintCallback() {

    }
    @Override
    public void printBarCode(String content, int mode, int record, int width, int height) throws Exception {

    }

    @Override
    public void printQRCode(String code) {
    }

    @Override
    public void printQRCode(String code, int size, int level) throws RemoteException {

    }

    @Override
    public void checkPrinter(PrinterCheckCallback config) {
        CallbackPrintFlow.check(this, config);
    }
}
