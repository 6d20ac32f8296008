/*
 * Drives the device's DevicePrinter to satisfy the Printer2 interface, mapping alignment, bold and
 * size options onto a TextStyle before each print. The printer handle comes from DeviceManager in
 * initPrinter or initUse, but only initPrinter also keeps the Context that printBarCode needs.
 * Each single-item print method queues its output and calls commit straight after. printText over
 * a PrintBean list instead queues every bean, text or barcode, and commits once at the end.
 * Callback-driven printing and status checks are delegated to CallbackPrintFlow with this
 * instance.
 */
package com.quarinex.printer.core.z90;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.RemoteException;
import android.text.Layout;
import android.text.TextUtils;

import com.quarinex.printer.base.model.LocationType;
import com.quarinex.printer.base.model.PrintBean;
import com.quarinex.printer.base.model.PrintContent;

import device.DeviceManager;
import device.DevicePrinter;

import printerapi.PrintCallback;
import printerapi.Printer2;
import printerbase.CallbackPrintFlow;
import printerbase.PrinterCheckCallback;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;

import printstyle.FontType;
import printstyle.StyleType;
import printstyle.TextStyle;

import barcode.BarcodeType;

public class Z90Printer implements Printer2 {

    public DevicePrinter printer;
    /**
     * Set only by initPrinter; initUse leaves it unchanged, and printBarCode passes it to the
     * device.
     */
    public Context mContext;

    /**
     * Encodes the bitmap as PNG into a byte array for DevicePrinter.printBitmap; the stream is
     * sized up front from the bitmap's raw byte count.
     */
    public byte[] getBytesByBitmap(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream(bitmap.getByteCount());
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    @Override
    public void initPrinter(Context context) {
        printer = DeviceManager.getInstance().getPrinter();
        mContext = context;
    }

    @Override
    public void initUse(Context context) {
        // Refetches the printer handle without touching mContext.
        printer = DeviceManager.getInstance().getPrinter();
    }

    @Override
    public void destroyPrinter() {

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
        TextStyle textStyle = new TextStyle();
        textStyle.setStyle(StyleType.NORMAL);// 设置样式
        textStyle.setLetterSpacing(0.1f);//设置字间距
        textStyle.setTextSize(22);
        // An empty or null string is not sent, but commit still runs.
        if (!TextUtils.isEmpty(str)) {
            printer.printText(str, textStyle);
        }
        printer.commit();
    }

    @Override
    public void printText(String str, LocationType ali) {
        TextStyle textStyle = new TextStyle();
        // A null or unmatched ali sets no alignment, so the TextStyle default applies.
        if (ali == LocationType.CENTER) {
            textStyle.setAli(Layout.Alignment.ALIGN_CENTER);// 对齐方式
        } else if (ali == LocationType.LEFI) {
            textStyle.setAli(Layout.Alignment.ALIGN_NORMAL);// 对齐方式
        } else if (ali == LocationType.RIGHT) {
            textStyle.setAli(Layout.Alignment.ALIGN_OPPOSITE);// 对齐方式
        }
        printer.printText(str, textStyle);
        printer.commit();
    }

    @Override
    public void printText(String str, LocationType ali, boolean isBold) {
        TextStyle textStyle = new TextStyle();
        if (ali == LocationType.CENTER) {
            textStyle.setAli(Layout.Alignment.ALIGN_CENTER);// 对齐方式
        } else if (ali == LocationType.LEFI) {
            textStyle.setAli(Layout.Alignment.ALIGN_NORMAL);// 对齐方式
        } else if (ali == LocationType.RIGHT) {
            textStyle.setAli(Layout.Alignment.ALIGN_OPPOSITE);// 对齐方式
        }
        if (isBold) {
            textStyle.setFont(FontType.DEFAULT_BOLD);
        } else {
            textStyle.setFont(FontType.DEFAULT);
        }
        printer.printText(str, textStyle);
        printer.commit();
    }

    @Override
    public void printText(String str, LocationType ali, boolean isBold, int size) {
        TextStyle textStyle = new TextStyle();
        if (ali == LocationType.CENTER) {
            textStyle.setAli(Layout.Alignment.ALIGN_CENTER);// 对齐方式
        } else if (ali == LocationType.LEFI) {
            textStyle.setAli(Layout.Alignment.ALIGN_NORMAL);// 对齐方式
        } else if (ali == LocationType.RIGHT) {
            textStyle.setAli(Layout.Alignment.ALIGN_OPPOSITE);// 对齐方式
        }
        if (isBold) {
            textStyle.setFont(FontType.DEFAULT_BOLD);
        } else {
            textStyle.setFont(FontType.DEFAULT);
        }
        // Size 1 maps to 24 and 2 to 48; any other value, such as 0 or 3, falls to 72.
        switch (size) {
            case 1:
                textStyle.setTextSize(24);
                break;
            case 2:
                textStyle.setTextSize(48);
                break;
            default:
                textStyle.setTextSize(72);
                break;
        }

        printer.printText(str, textStyle);
        printer.commit();
    }

    /**
     * Walks the beans in order. A bean with a non-blank barcode prints as a centred CODE_128
     * barcode and its text fields are not used; otherwise its content prints as styled text.
     * Either way, its space value then feeds that many lines.
     */
    @Override
    public void printText(Context context, List<PrintBean> list) {
        for (int i = 0; i < list.size(); i++) {
            PrintBean printBean = list.get(i);
            String str = printBean.getBarcode();
            String locate = printBean.getLocate();
            String enter = printBean.getSpace();
            String content = printBean.getContent();
            String size = printBean.getSize();
            String bold = printBean.getBold();

            // A fresh style per bean, so options from one bean never carry over to the next.
            TextStyle textStyle = new TextStyle();
            if (!TextUtils.isEmpty(str.trim())) {
                printer.printBarcode(context, str, 400, 100, true, Layout.Alignment.ALIGN_CENTER, BarcodeType.CODE_128);
                if (!TextUtils.isEmpty(enter.trim())) {
                    // The space value is checked and parsed after trimming, so it must be an
                    // integer string giving the number of lines to feed.
                    printer.feedLine(Integer.parseInt(enter.trim()));// 换行数
                }
            } else {
                // Size is matched as a string: "1" gives 24, "2" gives 48, and anything else, such
                // as "3" or an empty string, gives 72.
                switch (size) {
                    case "1":
                        textStyle.setTextSize(24);
                        break;
                    case "2":
                        textStyle.setTextSize(48);
                        break;
                    default:
                        textStyle.setTextSize(72);
                        break;
                }
                // Locate codes L, R and M pick left, right and centre; any other value leaves the
                // default alignment.
                if ("L".equals(locate)) {
                    textStyle.setAli(Layout.Alignment.ALIGN_NORMAL);// 对齐方式
                } else if ("R".equals(locate)) {
                    textStyle.setAli(Layout.Alignment.ALIGN_OPPOSITE);// 对齐方式
                } else if ("M".equals(locate)) {
                    textStyle.setAli(Layout.Alignment.ALIGN_CENTER);// 对齐方式
                }
                // Only the exact string "0" gives the regular font; "1", an empty string or null
                // all print bold.
                if ("0".equals(bold)) {
                    textStyle.setFont(FontType.DEFAULT);
                } else {
                    textStyle.setFont(FontType.DEFAULT_BOLD);
                }
                printer.printText(content, textStyle);

                if (!TextUtils.isEmpty(enter.trim())) {
                    printer.feedLine(Integer.parseInt(enter.trim()));// 换行数
                }
            }
        }
        // A single commit after the loop, unlike the single-item methods, which commit on each
        // call.
        printer.commit();
    }


    @Override
    public void printText(List<PrintContent> data) {
        for (int i = 0; i < data.size(); i++) {
            // Goes through printText(String), so each item is committed on its own.
            printText(data.get(i).getContent());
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
    public void printFullLine() throws RemoteException {

    }

    @Override
    public void printQRCode(String str) throws RemoteException {
        // Uses a fixed 300 by 300 size and centre alignment, then commits at once.
        printer.printQRCode(str, 300, 300, Layout.Alignment.ALIGN_CENTER);
        printer.commit();
    }

    @Override
    public void printImaginaryLine() throws RemoteException {

    }

    @Override
    public void printQRCode(String str, int width, int height) throws RemoteException {
        printer.printQRCode(str, width, height, Layout.Alignment.ALIGN_CENTER);
        printer.commit();
    }

    @Override
    public void printBarCode(String str, int width, int height) throws Exception {
        // Uses mContext from initPrinter; the boolean and the CODE_128 type match the barcode
        // branch in the list printer.
        printer.printBarcode(mContext, str, width, height, true, Layout.Alignment.ALIGN_CENTER, BarcodeType.CODE_128);
        printer.commit();
    }

    @Override
    public void printBarCode(String str, int width, int height, int position) throws Exception {
        // The position is not passed on; the barcode is always centred.
        printBarCode(str, width, height);
    }

    @Override
    public void printBarCode(String str, int width, int height, int position, int dim) throws Exception {

    }

    @Override
    public void printBitmap(Context context, Bitmap mBitmap) {
        printer.printBitmap(getBytesByBitmap(mBitmap));
        printer.commit();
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
