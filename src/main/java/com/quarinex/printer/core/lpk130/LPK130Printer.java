/*
 * Drives an LPK130-series Bluetooth receipt printer through a Lpk130Driver behind the Printer2
 * interface. Each print path reads the paired device address from BluetoothHelper and connects,
 * which updates the shared isConnect flag, and then initializes the driver and writes text,
 * barcodes, QR codes or images. The PrintBean list path writes each bean with its own spacing,
 * size, bold and feed settings, then polls the printer status and disconnects. Results reach the
 * registered PrintCallback as codes posted to a main-looper Handler, so callbacks run on the main
 * thread. initPrinter must run before any print call, because it creates the driver that
 * destroyPrinter later clears.
 */
package com.quarinex.printer.core.lpk130;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.text.TextUtils;

import com.quarinex.printer.base.model.LocationType;
import com.quarinex.printer.base.model.PrintBean;
import com.quarinex.printer.base.model.PrintBrand;
import com.quarinex.printer.base.model.PrintContent;

import printerapi.PrintCallback;
import printerapi.Printer2;
import printerbase.CallbackPrintFlow;
import printerbase.PrinterCheckCallback;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Pattern;

import app.printerfactory.PrinterFactory;

import lpkdriver.Lpk130Driver;

import printer.EscCommandBuilder;

import printer5.BarcodeBitmapFactory;
import printer5.BluetoothHelper;
import printer5.PrinterCommands;
import printer5.QrCodeCommands;

/**
 * Bluetooth printer of the LPK130 series.
 */
public class LPK130Printer implements Printer2 {

    public Context mContext;
    /**
     * Created by initPrinter and set to null by destroyPrinter; only print checks it for null, so
     * every other method that uses it requires initPrinter to have run.
     */
    public Lpk130Driver lpk130;
    /**
     * Set by registerPrintCallback and cleared by unregisterPrintCallback; the handler drops every
     * message while it is null.
     */
    public PrintCallback printerCallback;
    /**
     * Written only by connect: true when the driver's connect returned 0 for the stored address,
     * false for an empty address or any other result.
     */
    public AtomicBoolean isConnect = new AtomicBoolean(false);

    /**
     * Maps message codes to callback calls on the main thread: 1 to onSuccess, 3 to onPrinting,
     * and 2 to onFailure with code -1001 and the bundle's "msg" text; codes such as 6 and 16, sent
     * with sendEmptyMessage, match no case and are dropped.
     */
    public Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(final Message msg) {
            super.handleMessage(msg);
            if (printerCallback == null) {
                return;
            }
            Bundle data = msg.getData();
            String str = data != null ? data.getString("msg") : "";
            switch (msg.what) {
                case 1:
                    printerCallback.onSuccess();
                    break;
                case 3:
                    printerCallback.onPrinting();
                    break;
                case 2:
                    printerCallback.onFailure(-1001, str);
                    break;
                default:
                    break;
            }
        }
    };


    @Override
    public boolean isInit() {
        // Reports false whether or not initPrinter has run.
        return false;
    }

    @Override
    public void reset() {

    }

    @Override
    public void lineWarp(int lines)
            throws RemoteException {

    }

    @Override
    public void printFullLine()
            throws RemoteException {

    }

    @Override
    public void printImaginaryLine()
            throws RemoteException {

    }

    @Override
    public void destroyPrinter() {
        // After this, every method except print throws on the null driver until initPrinter runs
        // again.
        this.lpk130 = null;
    }

    @Override
    public void initPrinter(Context context) {
        lpk130 = new Lpk130Driver();
        this.mContext = context;
    }

    @Override
    public void printBarCode(String contents, int width, int height) throws Exception {
        connect(BluetoothHelper.getBluetoothAddress());

        // Initialization and prepare run before the empty check, so empty contents still connect
        // and reset the printer but print nothing.
        lpk130.initialize();
        lpk130.prepare();
        if (TextUtils.isEmpty(contents)) {
            return;
        }
        // Contents too long for the paper take a different route: an all-digit string gets a raw
        // command with height 120 and a width from getPWidthByLength, and anything else is drawn
        // as a bitmap. For example, on 50-width paper "1234567890123456" has 16 characters, which
        // is over 15 and all digits, so it gets width 2 because 16 <= 25.
        if (barcodeOutOfWidth(contents)) {
            if (isAllNum(contents)) {
                byte[] data = PrinterCommands.buildBarcodeCommand("" + contents, 120, getPWidthByLength(contents.length()), 0);
                lpk130.writeBytes(data);
            } else {
                Bitmap bitmap = BarcodeBitmapFactory.createBarcodeBitmap(contents);
                lpk130.printImage(bitmap, 0);
            }
        } else {
            lpk130.printBarcode(contents, 1, 80, 0);
        }
        lpk130.feedLines(3);

    }

    @Override
    public void printBarCode(String content, int width, int height, int extra) throws Exception {

    }

    @Override
    public void printBarCode(String contents, int posDarkness, int posBold, int width, int height) throws Exception {

    }

    @Override
    public void printBitmap(Context context, Bitmap origin) {

    }

    @Override
    public void printQRCode(String contents) {
        // Drawn as a 350x350 bitmap and sent as an image; this path does not call connect, so it
        // uses whatever connection the driver already holds.
        Bitmap bm = BarcodeBitmapFactory.createQrCodeBitmap(contents, 350, 350);
        lpk130.printImage(bm, 0);
    }

    @Override
    public void printQRCode(String code, int qrLevel, int qrSize) throws RemoteException {

    }

    @Override
    public void printText(String text) {
        final String printerCont = text;
        // The work runs on an io thread and goes to the printer PrinterFactory currently returns,
        // with LEFI alignment, no bold and size 24; the emitted 1 is discarded by the empty
        // consumer.
        Observable.just(text)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMap(new Function<String, ObservableSource<?>>() {
                    @Override
                    public ObservableSource<?> apply(String s) throws Exception {
                        PrinterFactory.getPrinter().printText(printerCont, LocationType.LEFI, false, 24);
                        return Observable.just(1);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {

                    }
                });
    }

    @Override
    public void printText(List<PrintContent> list) {

    }

    @Override
    public void printText(String text, LocationType locate) {
        printText(text, locate, false);
    }

    @Override
    public void printText(String text, LocationType locate, boolean bold) {
        printText(text, locate, bold, 24);
    }

    @Override
    public void printText(String text, LocationType locate, boolean bold, int size) {
        // Returns without a callback message when no address is stored or the connection fails;
        // checkBluetooth itself reports only the case of a device with no adapter.
        if (!checkBluetooth()) {
            return;
        }
        connect(BluetoothHelper.getBluetoothAddress());
        if (!isConnect.get()) {
            return;
        }
        try {
            lpk130.initialize();
            // Alignment codes 0, 1 and 2 are used for LEFI, CENTER and RIGHT; any other
            // LocationType makes no setAlignment call.
            if (locate == LocationType.LEFI) {//居左打印
                lpk130.setAlignment(0);
            } else if (locate == LocationType.CENTER) {//居中打印
                lpk130.setAlignment(1);
            } else if (locate == LocationType.RIGHT) {//居右打印
                lpk130.setAlignment(2);
            }

            // The byte sent to setBold is 0 when bold is true and 1 when it is false.
            int bb = 1;

            if (bold) {
                bb = 0;
            } else {
                bb = 1;
            }

            lpk130.setBold((byte) bb);
            lpk130.printText(text);

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void checkPrinter(PrinterCheckCallback callback) {
        CallbackPrintFlow.check(this, callback);
    }

    @Override
    public void registerPrintCallback(PrintCallback callback) {
        this.printerCallback = callback;
    }

    @Override
    public void unregisterPrintCallback() {
        // Disconnects before dropping the callback; this throws if destroyPrinter has already
        // cleared the driver.
        lpk130.disconnect();
        this.printerCallback = null;
    }

    @Override
    public void printText(List<PrintBean> list, PrintCallback callback) {
        CallbackPrintFlow.printBeans(this, list, callback);
    }

    @Override
    public void initUse(Context context) {

    }

    @Override
    public void printText(Context context, List<PrintBean> data) {

        // Failures are posted as code 2, which the handler turns into onFailure(-1001, message); a
        // failed connection posts an empty message.
        boolean isBluetoothOnline = checkBluetooth();
        if (!isBluetoothOnline) {
            sendMessage(2, "蓝牙未配对，请重新进行蓝牙配对。");
            return;
        }
        connect(BluetoothHelper.getBluetoothAddress());
        if (!isConnect.get()) {
            sendMessage(2, "");
            return;
        }
        // print blocks the calling thread: it sleeps 3 s between status reads and, for ZIJIANG, 8
        // s before polling starts.
        print(data);
    }

    @Override
    public void cutPager() {

    }

    private void print(List<PrintBean> data) {
        if (lpk130 == null)
            return;

        // A text width of 50 selects the shorter dash rule and any other width selects the longer
        // one.
        boolean is80Paper = false;

        if (PrinterFactory.getTextWidth() == 50) {
            is80Paper = false;
        } else {
            is80Paper = true;
        }
        if (data != null) {
            for (PrintBean item : data) {
                try {
                    // Each bean starts with initialize and prepare and then sets its own line
                    // spacing.
                    lpk130.initialize();
                    lpk130.prepare();

                    int defaultLineSpace = 45;//默认的高度为45

                    // Line space 1 marks a goods line. If goods spacing is enabled, 45 is scaled
                    // by the configured factor and truncated by intValue, so a factor of 1.5 gives
                    // 67; otherwise the fixed value 80 is used.
                    if (item.getLineSpace() == 1) {
                        if (PrinterFactory.isEnableGoodsLineSpace()) {
                            defaultLineSpace = new BigDecimal(defaultLineSpace).multiply(new BigDecimal(PrinterFactory.getPrintGoodsLineSpace())).intValue();
                        } else {
                            defaultLineSpace = 80;
                        }
                    }
                    lpk130.setLineSpacing(defaultLineSpace);
                    // Line type "1" prints a dash rule at the spacing just set, and type "2"
                    // prints the same rule after setting the spacing to 0.
                    if (TextUtils.equals(item.getLineType(), "1")) {
                        if (is80Paper) {
                            lpk130.printText("-----------------------------------------------");
                        } else {
                            lpk130.printText("-------------------------------");
                        }
                    } else if (TextUtils.equals(item.getLineType(), "2")) {
                        lpk130.setLineSpacing(0);
                        if (is80Paper) {
                            lpk130.printText("-----------------------------------------------");
                        } else {
                            lpk130.printText("-------------------------------");
                        }
                    } else {
                        // Size "2" selects double width and height; any other value, null
                        // included, selects normal size.
                        if (TextUtils.equals("2", item.getSize())) {
                            lpk130.setCharSize(2, 2);
                        } else {
                            lpk130.setCharSize(1, 1);
                        }

                        // Bold "0" sends 0 to setBold and any other value, null included, sends 1.
                        lpk130.setBold((byte) (TextUtils.equals(item.getBold(), "0") ? 0 : 1));

                        if ("".equals(item.getLocate())) {
                            lpk130.setAlignment(0);
                        } else if ("".equals(item.getLocate())) {
                            lpk130.setAlignment(1);
                        } else if ("".equals(item.getLocate())) {
                            lpk130.setAlignment(2);
                        }
                        // Only one kind of content prints per bean, in this order: a prepared
                        // bitmap, then an image URL, then barcode data, then plain text.
                        if (item.getBitmap() != null) {
                            byte[] bb = BarcodeBitmapFactory.bitmapToBytes(item.getBitmap());
                            lpk130.writeBytes(bb);
                        } else if (!TextUtils.isEmpty(item.getImgUrl())) {
                            //打印图片
                            Bitmap bitmap = BarcodeBitmapFactory.loadBitmap(item.getImgUrl());
                            lpk130.printImage(bitmap, 0);
                        } else if (!TextUtils.isEmpty(item.getBarcode())) { // 打印条码
                            // Bar type "2" prints a one-dimensional barcode, handled as in
                            // printBarCode but with height 80. Any other bar type prints the
                            // barcode text as a QR code sized by the bean's QR width and height,
                            // then a newline.
                            if (TextUtils.equals("2", item.getBarType())) {
                                if (isAllNum(item.getBarcode())) {
                                    String sb = "" + item.getBarcode();
                                    byte[] data2 = PrinterCommands.buildBarcodeCommand(sb, 80, getPWidthByLength(item.getBarcode().length()), 0);
                                    lpk130.writeBytes(data2);

                                } else {

                                    Bitmap bitmap = BarcodeBitmapFactory.createBarcodeBitmap(item.getBarcode());
                                    lpk130.printImage(bitmap, 0);
                                }
                            } else {// 打印二维码
                                byte[] dd = QrCodeCommands.buildQrCodeCommand(item.getBarcode(), item.getWidthQR(), item.getHeightQR());
                                lpk130.writeBytes(dd);
                                lpk130.writeText("\n");
                            }
                        } else if (!TextUtils.isEmpty(item.getContent())) {
                            String m = item.getContent();
                            // Text without "@" prints as it is. Otherwise the text before the
                            // first "@" goes out with every emphasis flag off, and the text after
                            // it goes out with bold, underline and double height on, ending in
                            // CRLF. For example, "a@b@c" prints "a" plainly and "b" emphasized,
                            // and "c" is not printed.
                            if (m.indexOf("@") == -1) {
                                lpk130.printText(item.getContent());
                            } else {
                                m.indexOf("@");
                                String regex = "@";
                                String[] m2 = m.split(regex);
                                String t1 = "";
                                String t2 = "";
                                // Content of just "@" splits into an empty array, so nothing is
                                // written for it.
                                if (m2 != null && m2.length > 0) {
                                    // 取消样式
                                    byte[] cancelNewLine = formatBold(EscCommandBuilder.Emphasis.OFF, EscCommandBuilder.Emphasis.OFF, EscCommandBuilder.Emphasis.OFF, EscCommandBuilder.Emphasis.OFF);
                                    lpk130.writeBytes(cancelNewLine);
                                    t1 = m2[0];
                                    lpk130.writeBytes(t1.getBytes(""));
                                    byte[] boldNewLine = formatBold(EscCommandBuilder.Emphasis.ON, EscCommandBuilder.Emphasis.ON, EscCommandBuilder.Emphasis.ON, EscCommandBuilder.Emphasis.OFF);
                                    lpk130.writeBytes(boldNewLine);

                                    t2 = "";
                                    try {
                                        // For "Total@", split drops the trailing empty string, so
                                        // index 1 throws, t2 stays empty, and only the line ending
                                        // follows "Total".
                                        t2 = m2[1];
                                    } catch (Exception e) {
                                        //out of array
                                        e.printStackTrace();
                                    }
                                    lpk130.writeBytes((t2 + "\r\n").getBytes(""));
                                }
                            }

                        }
                    }

                    // A non-empty space value other than "0" feeds that many lines after the
                    // content; a value that does not parse feeds one line, so "3" feeds 3 and "x"
                    // feeds 1.
                    if (!TextUtils.isEmpty(item.getSpace()) && !"0".equals(item.getSpace())) {
                        int bb = 1;
                        try {
                            bb = Integer.valueOf(item.getSpace());
                        } catch (NumberFormatException e) {
                            bb = 1;
                        }
                        lpk130.feedLines(bb);
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    // Code 6 matches no handler case, and the loop goes on to the next bean.
                    mHandler.sendEmptyMessage(6);
                }
            }

            if (PrinterFactory.getPrintBrand() == PrintBrand.ZIJIANG) {
                try {
                    Thread.sleep(8000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

            // Runs for an empty list as well, but not when data is null; it also handles the
            // disconnect and the final callback.
            looperPrinterStatus(lpk130);
        }
    }

    /**
     * More than 15 characters on 50-width paper, or more than 28 on any other width, counts as too
     * wide.
     */
    private boolean barcodeOutOfWidth(String contents) {
        boolean isOutOfWidth = false;

        int paperType = PrinterFactory.getTextWidth();
        if (paperType == 50) {
            if (contents.length() <= 15)
                isOutOfWidth = false;
            else
                isOutOfWidth = true;
        } else {
            if (contents.length() <= 28)
                isOutOfWidth = false;
            else
                isOutOfWidth = true;
        }

        return isOutOfWidth;
    }

    /**
     * Builds an ESC ! command (0x1B 0x21) whose third byte ORs 0x08, 0x10, 0x20 and 0x80 for the
     * four flags in parameter order; ON, ON, ON, OFF gives 0x38.
     */
    private byte[] formatBold(EscCommandBuilder.Emphasis bold,
                              EscCommandBuilder.Emphasis underline,
                              EscCommandBuilder.Emphasis doubleHeight,
                              EscCommandBuilder.Emphasis doubleWidth) {
        byte bb = (byte) 0x00;
        if (bold == EscCommandBuilder.Emphasis.ON) {
            bb = (byte) (0x08 | bb);
        }
        if (underline == EscCommandBuilder.Emphasis.ON) {
            bb = (byte) (0x10 | bb);
        }
        if (doubleHeight == EscCommandBuilder.Emphasis.ON) {
            bb = (byte) (0x20 | bb);
        }
        if (doubleWidth == EscCommandBuilder.Emphasis.ON) {
            bb = (byte) (0x80 | bb);
        }
        byte[] mm = new byte[3];
        mm[0] = 0x1B;
        mm[1] = 0x21;
        mm[2] = bb;
        return mm;
    }

    /**
     * Digit barcodes get width 2 up to 25 characters on 50-width paper, or up to 32 on any other
     * width, and width 1 beyond that.
     */
    private int getPWidthByLength(int length) {
        int pwidth = 2;
        int paperType = PrinterFactory.getTextWidth();
        if (paperType == 50) {
            if (length <= 25)
                pwidth = 2;
            else
                pwidth = 1;
        } else {
            if (length <= 32)
                pwidth = 2;
            else
                pwidth = 1;
        }
        return pwidth;
    }

    /**
     * 用于判断字符串是否为整数类型
     */
    private boolean isAllNum(String str) {
        // matches needs the whole string to fit: an optional single leading minus and at least one
        // digit, so "" and "12a" fail.
        Pattern pattern = Pattern.compile("^-?[0-9]+");
        if (pattern.matcher(str).matches()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Writes five 12-byte zero blocks, flushes, then waits up to 3000 ms for one byte and returns
     * -1 if none arrives. The bit ORs below only set a bit already found set, so the byte read is
     * returned as it is.
     */
    private byte readStatus() {
        byte[] buffer = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
        lpk130.writeBytes(buffer);
        lpk130.writeBytes(buffer);
        lpk130.writeBytes(buffer);
        lpk130.writeBytes(buffer);
        lpk130.writeBytes(buffer);

        lpk130.flush();
        lpk130.writeBytes(new byte[]{});
        lpk130.writeBytes(new byte[]{});
        buffer = new byte[1];
        boolean havedata = lpk130.read(buffer, 1, 3000);
        byte status = -1;
        if (havedata) {
            status = buffer[0];
            if ((status & 0x01) != 0) status |= 0x01;
            else if ((status & 0x02) != 0) status |= 0x02;
            else if ((status & 0x04) != 0) status |= 0x04;
            else status |= 0x00;
        }
        return status;
    }

    private void looperPrinterStatus(Lpk130Driver driver) {

        // Code 16 matches no handler case.
        mHandler.sendEmptyMessage(16);

        // Up to four reads happen: this one and at most three retries. A timeout returns -1, which
        // is not 1 to 3 and has bit 0x10 set, so it posts onPrinting and retries; four timeouts in
        // a row end in onSuccess.
        byte status = readStatus();

        // poll the status up to three times, 3 seconds apart
        int count = 3;
        while (status != 0) {
            if (count <= 0) {
                driver.disconnect();
                sendMessage(1, "");
                return;
            }

            // Statuses 1, 2 and 3 disconnect and report failure, and only 3 carries a message.
            if (status == 1) {
                driver.disconnect();
                sendMessage(2, "");
                return;
            } else if (status == 2) {
                driver.disconnect();
                sendMessage(2, "");
                return;
            } else if (status == 3) {
                driver.disconnect();
                sendMessage(2, "打印机纸舱盖打开");
                return;
            }
            // Bit 0x10 reports printing, and the loop keeps waiting.
            if ((status & 0x10) != 0) {
                sendMessage(3, "");
            }

            try {
                Thread.sleep(3000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            status = readStatus();
            count--;
        }

        // Reached once a read returns 0.
        driver.disconnect();
        sendMessage(1, "");
    }

    /**
     * A missing adapter calls onFailure(-1) directly on the calling thread instead of through the
     * handler. A disabled adapter gets an enable request that is not awaited, and the result is
     * true only when an address is stored.
     */
    private boolean checkBluetooth() {
        if (BluetoothAdapter.getDefaultAdapter() == null) {
            if (printerCallback != null) {
                printerCallback.onFailure(-1, "设备不支持蓝牙");
            }
            return false;
        }
        if (!BluetoothAdapter.getDefaultAdapter().isEnabled()) {
            BluetoothAdapter.getDefaultAdapter().enable();
        }

        String macAddress = BluetoothHelper.getBluetoothAddress();

        return !TextUtils.isEmpty(macAddress);
    }

    /**
     * Synchronized on this instance, so two callers cannot run connect at the same time. Each
     * attempt pauses 100 ms and ignores an interrupt, and only a driver result of 0 counts as
     * connected.
     */
    private synchronized void connect(String bluetoothStr) {
        if (TextUtils.isEmpty(bluetoothStr)) {
            isConnect.set(false);
            return;
        }
        int result = lpk130.connect(bluetoothStr);
        try {
            Thread.sleep(100);
        } catch (InterruptedException e) {

        }
        if (result == 0) {
            isConnect.set(true);
        } else {
            isConnect.set(false);
        }
    }

    /**
     * Stores the text under "msg", the key the handler reads; delivery is asynchronous on the main
     * looper.
     */
    private void sendMessage(int code, String msg) {
        Message msgLocal = mHandler.obtainMessage();
        msgLocal.what = code;
        Bundle data = new Bundle();
        data.putString("msg", msg);
        msgLocal.setData(data);
        mHandler.sendMessage(msgLocal);

    }
}
