/*
 * Prints through the Sunmi built-in printer service, reached by binding through
 * InnerPrinterManager. initPrinter starts the bind, and the service field is filled only when the
 * connection callback fires. The bitmap, single-line text and PrintBean list paths first call
 * checkPrintStatus, which re-requests the bind when the service is missing and skips the print.
 * reset, lineWarp, the line-drawing methods and the barcode and QR methods call the service
 * directly. Styled single-line text runs on the RxJava io scheduler. PrintBean lists are rendered
 * bean by bean, with their own size, alignment and choice of image, barcode or text.
 * destroyPrinter unbinds and clears both fields.
 */
package com.quarinex.printer.core.summiv1;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.RemoteException;
import android.text.TextUtils;

import com.quarinex.printer.base.model.LocationType;
import com.quarinex.printer.base.model.PrintBean;
import com.quarinex.printer.base.model.PrintContent;
import com.sunmi.peripheral.printer.InnerPrinterException;

import printerbase.CallbackPrintFlow;
import printerbase.PrinterCheckCallback;
import printerapi.PrintCallback;
import printerapi.Printer2;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import com.sunmi.peripheral.printer.InnerPrinterCallback;
import com.sunmi.peripheral.printer.InnerPrinterManager;
import com.sunmi.peripheral.printer.InnerResultCallback;
import com.sunmi.peripheral.printer.SunmiPrinterService;

import app.printerfactory.PrinterFactory;

import printer5.BarcodeBitmapFactory;
import printer5.PrinterCommands;

public class SunmiV1Printer implements Printer2 {

    /**
     * Assigned only in onConnected. It is null before the connection arrives and after
     * destroyPrinter.
     */
    public SunmiPrinterService mSunmiPrinterService;
    public PrintCallback mPrinterCallback;
    public Context mContext;
    /**
     * Kept so checkPrintStatus can pass the same callback when it binds again.
     */
    public InnerPrinterCallback mInnerPrinterCallback;

    @Override
    public void initPrinter(final Context context) {
        mContext = context;
        mInnerPrinterCallback = new InnerPrinterCallback() {
            @Override
            public void onConnected(SunmiPrinterService service) {
                // The service becomes usable only once this callback has run, not as soon as
                // initPrinter returns.
                mSunmiPrinterService = service;
            }

            @Override
            public void onDisconnected() {
            }

        };

        try {
            // A failed bind is only printed, and the service stays null, so status checks keep
            // failing.
            InnerPrinterManager.getInstance().bindService(context, mInnerPrinterCallback);
        } catch (InnerPrinterException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void destroyPrinter() {
        try {
            // The fields are cleared only if unbinding does not throw.
            InnerPrinterManager.getInstance().unBindService(mContext, null);
            mSunmiPrinterService = null;
            mInnerPrinterCallback = null;
        } catch (InnerPrinterException e) {
            e.printStackTrace();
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
        try {
            // No null check, so this needs a connected service.
            mSunmiPrinterService.printerInit(null);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void printBitmap(Context context, Bitmap bitmap) {
        // Null or recycled bitmaps are ignored before any service call.
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        if (!checkPrintStatus()) {
            return;
        }
        try {
            // printerInit runs before every bitmap, and three lines are fed after it. Results
            // reported to the inner callback are ignored.
            mSunmiPrinterService.printerInit(null);
            mSunmiPrinterService.printBitmap(bitmap, new InnerResultCallback() {
                @Override
                public void onReturnString(String s) throws RemoteException {

                }

                @Override
                public void onRaiseException(int i, String s) throws RemoteException {

                }

                @Override
                public void onPrintResult(int i, String s) throws RemoteException {

                }

                @Override
                public void onRunResult(boolean b) throws RemoteException {

                }
            });
            mSunmiPrinterService.lineWrap(3, null);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void printText(String content) {
        // This goes through PrinterFactory's current printer rather than this instance, left
        // aligned (LEFI), not bold, at size 20.
        PrinterFactory.getPrinter().printText(content, LocationType.LEFI, false, 20);
    }

    @Override
    public void printText(String content, LocationType locationType) {
        // Defaults to not bold, and the three-argument overload then adds size 30.
        printText(content, locationType, false);
    }

    @Override
    public void printText(final String content, final LocationType locationType, final boolean isBold) {
        printText(content, locationType, isBold, 30);
    }

    @Override
    public void printText(final String text, final LocationType type, final boolean bold, final int size) {
        // Returns without printing while the service is not connected.
        if (!checkPrintStatus()) {
            return;
        }

        // Both subscribeOn and the first observeOn use the io scheduler, so the service calls run
        // off the caller's thread and this method returns before printing. The emitted value
        // reaches an empty consumer on the main thread.
        Observable.just(text).subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
                .flatMap(new Function<String, ObservableSource<?>>() {
                    @Override
                    public ObservableSource<?> apply(String s) throws Exception {
                        // Any type other than RIGHT or CENTER, LEFI included, keeps alignment 0.
                        int locationType = 0;
                        switch (type) {//0左对齐, 1居中, 2右对齐
                            case RIGHT:
                                locationType = 2;
                                break;
                            case CENTER:
                                locationType = 1;
                                break;
                            default:
                                break;
                        }
                        try {
                            // Alignment and font size are sent before the text so they apply to
                            // this line.
                            mSunmiPrinterService.setAlignment(locationType, null);
                            mSunmiPrinterService.setFontSize(size, null);
                            mSunmiPrinterService.sendRAWData(bold ? new byte[]{} : new byte[]{}, null);
                            // A newline is appended so each call ends its own printed line.
                            mSunmiPrinterService.printText(text + "\n", new InnerResultCallback() {
                                @Override
                                public void onReturnString(String s) throws RemoteException {

                                }

                                @Override
                                public void onRaiseException(int i, String s) throws RemoteException {

                                }

                                @Override
                                public void onPrintResult(int i, String s) throws RemoteException {

                                }

                                @Override
                                public void onRunResult(boolean b) throws RemoteException {

                                }
                            });
                        } catch (RemoteException e) {
                            // A RemoteException is only printed, and the chain still emits the
                            // text.
                            e.printStackTrace();
                        }
                        return Observable.just(text);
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
    public void printText(final List<PrintBean> list, final PrintCallback callback) {
        CallbackPrintFlow.printBeans(this, list, callback);
    }

    @Override
    public void printText(final Context context, final List<PrintBean> baseLines) {
        // A null list is ignored, and an unconnected service skips the whole list.
        if (baseLines == null) {
            return;
        }
        if (!checkPrintStatus()) {
            return;
        }
        try {
            for (PrintBean printBean : baseLines) {
                // printerInit is called at the start of every bean, so each bean's size, bold and
                // alignment are applied after a fresh initialisation.
                mSunmiPrinterService.printerInit(null);
                // Beans whose line type matches either checked value print fixed text at size 30
                // and skip their size, alignment, image, barcode and content handling.
                if (android.text.TextUtils.equals(printBean.getLineType(), "")) {
                    mSunmiPrinterService.setFontSize(30, null);
                    mSunmiPrinterService.printText("", null);
                } else if (android.text.TextUtils.equals(printBean.getLineType(), "")) {
                    mSunmiPrinterService.setFontSize(30, null);
                    mSunmiPrinterService.printText("", null);
                } else {
                    // 字体大小
                    String size = printBean.getSize();
                    // getSize must not return null: equals is called on it, and the resulting
                    // NullPointerException is not caught. A matching value picks a font size
                    // between 45 and 20, and any other value falls back to 30.
                    if (size.equals("")) {
                        mSunmiPrinterService.setFontSize(45, null);
                    } else if (size.equals("")) {
                        mSunmiPrinterService.setFontSize(42, null);
                    } else if (size.equals("")) {
                        mSunmiPrinterService.setFontSize(39, null);
                    } else if (size.equals("")) {
                        mSunmiPrinterService.setFontSize(36, null);
                    } else if (size.equals("")) {
                        mSunmiPrinterService.setFontSize(27, null);
                    } else if (size.equals("")) {
                        mSunmiPrinterService.setFontSize(25, null);
                    } else if (size.equals("")) {
                        mSunmiPrinterService.setFontSize(24, null);
                    } else if (size.equals("")) {
                        mSunmiPrinterService.setFontSize(22, null);
                    } else if (size.equals("")) {
                        mSunmiPrinterService.setFontSize(20, null);
                    } else {
                        mSunmiPrinterService.setFontSize(30, null);
                    }

                    mSunmiPrinterService.sendRAWData(android.text.TextUtils.equals(printBean.getBold(), "") ? new byte[]{} : new byte[]{}, null);//粗体设置

                    // 对齐设置
                    String locate = printBean.getLocate();
                    // getLocate must also be non-null. A value matching none of the checks sends
                    // no alignment for this bean.
                    if (locate.equals("")) {
                        mSunmiPrinterService.setAlignment(0, null);
                    } else if (locate.equals("")) {
                        mSunmiPrinterService.setAlignment(1, null);
                    } else if (locate.equals("")) {
                        mSunmiPrinterService.setAlignment(2, null);
                    }

                    // Only one output is printed per bean, in this order of priority: bitmap
                    // object, image URL loaded through BarcodeBitmapFactory, barcode, then text.
                    // For example, a bean with both a barcode and content prints only the barcode.
                    if (printBean.getBitmap() != null) {
                        mSunmiPrinterService.printBitmap(printBean.getBitmap(), null);
                    } else if (!android.text.TextUtils.isEmpty(printBean.getImgUrl())) {
                        mSunmiPrinterService.printBitmap(BarcodeBitmapFactory.loadBitmap(printBean.getImgUrl()), null);
                    } else if (!android.text.TextUtils.isEmpty(printBean.getBarcode())) {
                        // The bar type chooses between a raw barcode command built with 120, 2 and
                        // 0 and followed by one line feed, and a QR code sent with 6 and 3.
                        if (android.text.TextUtils.equals("", printBean.getBarType())) {
                            mSunmiPrinterService.sendRAWData(PrinterCommands.buildBarcodeCommand("" + printBean.getBarcode(), 120, 2, 0), null);
                            mSunmiPrinterService.lineWrap(1, null);
                        } else {
                            // 打印二维码
                            mSunmiPrinterService.printQRCode(printBean.getBarcode(), 6, 3, null);
                        }
                    } else if (!android.text.TextUtils.isEmpty(printBean.getContent())) {
                        mSunmiPrinterService.printText(printBean.getContent() + "\n", null);
                    }
                }
                // For example, a space of "2" feeds two lines after the bean. A non-numeric space
                // makes Integer.valueOf throw NumberFormatException, which escapes because only
                // RemoteException is caught.
                if (!android.text.TextUtils.isEmpty(printBean.getSpace()) && !android.text.TextUtils.equals("", printBean.getSpace())) {
                    mSunmiPrinterService.lineWrap(Integer.valueOf(printBean.getSpace()), null);
                }
            }
            // Three line feeds follow the whole list. A RemoteException anywhere stops the rest of
            // the list without any report.
            mSunmiPrinterService.lineWrap(3, null);
        } catch (RemoteException e) {
        }
    }

    @Override
    public void cutPager() {

    }

    @Override
    public void lineWarp(int n) throws RemoteException {
        // No null check, so the service must already be connected.
        mSunmiPrinterService.lineWrap(n, null);
    }

    @Override
    public void printImaginaryLine() throws RemoteException {
        mSunmiPrinterService.printText("", null);
    }

    @Override
    public void printFullLine() throws RemoteException {
        mSunmiPrinterService.printText("", null);
    }

    @Override
    public void printBarCode(String content, int codeMode, int height) throws Exception {
        // For example, printBarCode(content, codeMode, height) arrives at the five-argument
        // overload as mode = codeMode, record = height, height = 8, pos = 0.
        printBarCode(content, codeMode, height, 8);
    }

    @Override
    public void printBarCode(String content, int codeMode, int height, int record) throws Exception {
        printBarCode(content, codeMode, height, record, 0);

    }

    @Override
    public void printBarCode(String content, int mode, int record, int height, int pos) throws Exception {

        mSunmiPrinterService.printBarCode(content, height, record, mode, pos, null);
    }

    @Override
    public void printQRCode(String code) throws RemoteException {
        // Defaults to 4 and 3.
        printQRCode(code, 4, 3);
    }

    @Override
    public void printQRCode(String code, int size, int level) throws RemoteException {
        mSunmiPrinterService.printQRCode(code, 4, 3, null);
    }

    @Override
    public void registerPrintCallback(PrintCallback callback) {
        this.mPrinterCallback = callback;
    }

    @Override
    public void unregisterPrintCallback() {
        this.mPrinterCallback = null;
    }

    @Override
    public void checkPrinter(PrinterCheckCallback config) {
        CallbackPrintFlow.check(this, config);
    }

    /**
     * The field is read right after the bind is requested, so the print is skipped unless the
     * service was already set by the time the check runs.
     */
    private boolean checkPrintStatus() {
        if (mSunmiPrinterService == null) {
            try {
                InnerPrinterManager.getInstance().bindService(mContext, mInnerPrinterCallback);
            } catch (InnerPrinterException e) {
                e.printStackTrace();
            }
        }
        return mSunmiPrinterService != null;
    }

}
