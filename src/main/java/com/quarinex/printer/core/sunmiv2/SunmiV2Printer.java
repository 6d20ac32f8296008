/*
 * Adapts a device's built-in printer service to the Printer2 interface. It binds to the service
 * through InnerPrinterManager and keeps the bound service and a connected flag in fields, which
 * the inner connection callback updates. Print requests become calls on that service. Jobs built
 * from PrintBean lists are written into a printer buffer and then committed. Results go either
 * straight to a per-call PrintCallback or, through a main-looper Handler, to the callback set by
 * registerPrintCallback. initPrinter must run first, because binding needs the stored Context and
 * connection callback, and most print methods assume the service field is already set.
 */
package com.quarinex.printer.core.sunmiv2;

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
import com.quarinex.printer.base.model.PrintContent;
import com.sunmi.peripheral.printer.InnerPrinterException;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import printer5.BarcodeBitmapFactory;
import printer5.PrinterCommands;

import printerbase.PrinterCheckCallback;
import printerapi.PrintCallback;
import printerapi.Printer2;

import app.printerfactory.PrinterFactory;

import com.sunmi.peripheral.printer.SunmiPrinterService;
import com.sunmi.peripheral.printer.InnerPrinterManager;
import com.sunmi.peripheral.printer.InnerResultCallback;

public class SunmiV2Printer implements Printer2 {
    /**
     * Assigned only in InnerPrinterCallback.onConnected and cleared on unbind or on some print
     * failures; every print call goes through this reference.
     */
    public SunmiPrinterService mSunmiPrinterService;
    public Context mContext;
    /**
     * Set and cleared by the connection callback, not by bindService, so it stays false until the
     * service actually reports a connection.
     */
    public boolean isConnected = false;
    public PrintCallback mPrinterCallback;
    public InnerPrinterCallback mInnerPrinterCallback;
    /**
     * Runs on the main looper, so results raised on service or io threads reach mPrinterCallback
     * on the main thread. The callback is read at delivery time, so messages queued before
     * unregisterPrintCallback are dropped silently.
     */
    public Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Codes map as follows: 1 is success, 2 is failure -1001, 3 is printing and 4 is
            // failure -1000. Any other code is ignored. The text comes from the "msg" bundle entry
            // written by sendMessage.
            if (mPrinterCallback == null) return;
            String msgInfo = "";
            Bundle data = msg.getData();
            if (data != null) {
                msgInfo = data.getString("msg");
            }
            switch (msg.what) {
                case 1:
                    mPrinterCallback.onSuccess();
                    break;
                case 2:
                    mPrinterCallback.onFailure(-1001, msgInfo);
                    break;
                case 3:
                    mPrinterCallback.onPrinting();
                    break;
                case 4:
                    mPrinterCallback.onFailure(-1000, msgInfo);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Packs the text under the "msg" key that handleMessage reads back. A null msg, such as an
     * exception with no message, arrives as a null failure message.
     */
    private void sendMessage(int type, String msg) {
        Message message = mHandler.obtainMessage();
        message.what = type;
        Bundle data = new Bundle();
        data.putString("msg", msg);
        message.setData(data);
        mHandler.sendMessage(message);
    }

    /**
     * Builds a diagnostic suffix for failure messages from the service's current state code, for
     * example state 3 gives "printerState:3 result:". A null service yields an empty string
     * instead of the prefixed form.
     */
    private String updatePrinterState(SunmiPrinterService service) throws RemoteException {

        if (service == null) {
            return "";
        }

        // This is a remote call and can throw RemoteException to the caller, which here is the
        // commit callback in printText.
        int state = service.updatePrinterState();
        String result = "";

        switch (state) {
            case 1:
                result = "";
                break;
            case 2:
                result = "";
                break;
            case 3:
                result = "";
                break;
            case 4:
                result = "";
                break;
            case 5:
                result = "";
                break;
            case 6:
                result = "";
                break;
            case 7:
                result = "";
                break;
            case 8:
                result = "";
                break;
            case 9:
                result = "\u5207\u2f11\u672a\u68c0\u6d4b\u5230\u2fca\u6807";
                break;
            default:
                break;
        }

        return "printerState:" + state + " result:" + result;
    }

    /**
     * Starts a rebind when disconnected or unbound, but binding completes later in onConnected.
     * The result therefore only says whether a service reference is already held, which can be a
     * reference kept from before a disconnect.
     */
    private boolean checkPrintStatus() {
        if (!isConnected || mSunmiPrinterService == null) {
            bindService(null);
        }
        return mSunmiPrinterService != null;
    }

    /**
     * Failures go to the check callback when one is given and otherwise to the Handler as code 2,
     * so registered listeners see onFailure(-1001, message).
     */
    private void bindService(PrinterCheckCallback callback) {
        try {
            InnerPrinterManager.getInstance().bindService(mContext, mInnerPrinterCallback);
        } catch (InnerPrinterException e) {
            if (callback != null) {
                callback.onFailure(2, e.getMessage());
            } else {
                sendMessage(2, e.getMessage());
            }
        }
    }

    @Override
    public void initUse(Context context) {

    }

    /**
     * Returns false unconditionally, whatever initPrinter or checkPrinter have done.
     */
    @Override
    public boolean isInit() {
        return false;
    }

    @Override
    public void checkPrinter(PrinterCheckCallback callback) {
        // The check callback is stored before binding so that onConnected or onDisconnected can
        // report to it later. It stays attached to the connection callback for later reconnects as
        // well.
        if (mInnerPrinterCallback == null) {
            mInnerPrinterCallback = new InnerPrinterCallback();
        }
        mInnerPrinterCallback.setCallback(callback);
        // Already connected: reports success at once without rebinding.
        if (isConnected && mSunmiPrinterService != null) {
            callback.onConnectionSuccess(this);
        } else {
            bindService(callback);
        }
    }

    @Override
    public void initPrinter(Context context) {
        this.mContext = context;
        // Replaces any existing connection callback, so a check callback attached earlier by
        // checkPrinter is no longer notified.
        mInnerPrinterCallback = new InnerPrinterCallback();
        bindService(null);
    }

    @Override
    public void reset() {

    }

    @Override
    public void destroyPrinter() {
        try {
            // Unbinds with the same callback instance used for binding. isConnected is left
            // unchanged here.
            InnerPrinterManager.getInstance().unBindService(mContext, mInnerPrinterCallback);
            mSunmiPrinterService = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void printText(List<PrintBean> printData, PrintCallback callback) {
        try {
            mSunmiPrinterService.enterPrinterBuffer(true);
            for (PrintBean data : printData) {
                // Resets style at the start of each bean, so size, alignment and raw settings from
                // one line never carry over to the next.
                mSunmiPrinterService.printerInit(null);
                // Line types "1" and "2" print a fixed separator line at size 30, and the bean's
                // size, alignment and content are not used.
                if (TextUtils.equals(data.getLineType(), "1")) {
                    mSunmiPrinterService.setFontSize(30.0F, null);
                    mSunmiPrinterService.printText("", null);
                } else if (TextUtils.equals(data.getLineType(), "2")) {
                    mSunmiPrinterService.setFontSize(30.0F, null);
                    mSunmiPrinterService.printText("", null);
                } else {
                    // Maps size codes "1" to "10" onto fonts from 45 down to 20. For example, "7"
                    // selects 25. Any other code keeps 30, and a null size throws inside the
                    // switch and fails the whole job.
                    float fontSize = 30.0F;
                    switch (data.getSize()) {
                        case "1":
                            fontSize = 45.0F;
                            break;
                        case "2":
                            fontSize = 42.0F;
                            break;
                        case "3":
                            fontSize = 39.0F;
                            break;
                        case "4":
                            fontSize = 36.0F;
                            break;
                        case "5":
                            fontSize = 30.0F;
                            break;
                        case "6":
                            fontSize = 27.0F;
                            break;
                        case "7":
                            fontSize = 25.0F;
                            break;
                        case "8":
                            fontSize = 24.0F;
                            break;
                        case "9":
                            fontSize = 22.0F;
                            break;
                        case "10":
                            fontSize = 20.0F;
                            break;
                    }
                    mSunmiPrinterService.setFontSize(fontSize, null);
                    mSunmiPrinterService.sendRAWData(TextUtils.equals(data.getBold(), "0") ? new byte[]{} : new byte[]{}, null);

                    String locate = data.getLocate();
                    int locateHash = locate.hashCode();
                    if (locateHash == 76 && locate.equals("")) {
                        mSunmiPrinterService.setAlignment(0, null);
                    } else if (locateHash == 77 && locate.equals("")) {
                        mSunmiPrinterService.setAlignment(1, null);
                    } else if (locateHash == 82 && locate.equals("")) {
                        mSunmiPrinterService.setAlignment(2, null);
                    }
                    // Only one payload per bean is printed, in priority order image URL, then
                    // barcode, then text content.
                    if (!TextUtils.isEmpty(data.getImgUrl())) {
                        //图片打印
                        mSunmiPrinterService.printBitmap(BarcodeBitmapFactory.loadBitmap(data.getImgUrl()), null);

                    } else if (!TextUtils.isEmpty(data.getBarcode())) {
                        //条形码打印
                        if (TextUtils.equals("2", data.getBarType())) {
                            // Bar type "2" sends a raw barcode command (height 120) followed by
                            // one line feed. Every other bar type, including null, prints the
                            // value as a QR code at module size 6 and error level 3.
                            mSunmiPrinterService.sendRAWData(PrinterCommands.buildBarcodeCommand(data.getBarcode() + "", 120, 2, 0), null);
                            mSunmiPrinterService.lineWrap(1, null);
                        } else {
                            mSunmiPrinterService.printQRCode(data.getBarcode(), 6, 3, null);
                        }
                    } else if (!TextUtils.isEmpty(data.getContent())) {
                        //文本打印
                        mSunmiPrinterService.printText(data.getContent() + "\n", null);
                    }
                }

                // Adds extra blank lines after the bean. Empty or "0" adds none. A non-numeric
                // value throws NumberFormatException, which the outer catch reports as a failure.
                if (!TextUtils.isEmpty(data.getSpace()) && !TextUtils.equals("0", data.getSpace())) {
                    mSunmiPrinterService.lineWrap(Integer.valueOf(data.getSpace()), null);
                }
            }
            // Three final line feeds are buffered before the commit so that they print as part of
            // the same job.
            mSunmiPrinterService.lineWrap(3, null);
            mSunmiPrinterService.commitPrinterBufferWithCallback(new InnerResultCallback() {
                @Override
                public void onRunResult(boolean isSuccess) {
                    // A false run result is reported as a command failure with code -1; a true
                    // result is left for onPrintResult.
                    if (callback != null && !isSuccess) {
                        callback.onCommandFailure(-1, "打印指令有错误");
                    }
                }

                @Override
                public void onRaiseException(int code, String msg) {
                    if (callback == null) return;
                    callback.onCommandFailure(code, msg);
                }

                @Override
                public void onReturnString(String msg) {

                }

                @Override
                public void onPrintResult(int code, String msg) throws RemoteException {
                    if (callback == null) return;

                    // Print result 0 means success. Any other code is reported as failure 2, with
                    // the service's state appended after "#". For example, code 3 gives
                    // "errorCode:3 message:<msg>#printerState:<n> result:<text>".
                    if (code == 0) {
                        callback.onSuccess();
                    } else {
                        String stateInfo = updatePrinterState(mSunmiPrinterService);
                        callback.onFailure(2, "errorCode:" + code + " message:" + msg + "#" + stateInfo);
                    }
                }
            });

            // Exits buffer mode after the commit has been queued; the outcome arrives later
            // through the commit callback.
            mSunmiPrinterService.exitPrinterBuffer(true);
        } catch (Exception e) {
            if (callback != null) {
                callback.onFailure(2, e.getMessage());
            }
        }
    }

    @Override
    public void printBitmap(Context context, Bitmap bitmap) {
        // A missing or recycled bitmap is skipped without any callback.
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        if (!checkPrintStatus()) {
            return;
        }
        try {
            // Printing happens directly, not in buffer mode, and the service's results are not
            // passed on; only a RemoteException is logged.
            mSunmiPrinterService.printerInit(null);
            mSunmiPrinterService.printBitmap(bitmap, new InnerResultCallback() {
                @Override
                public void onRunResult(boolean isSuccess) {

                }

                @Override
                public void onRaiseException(int code, String msg) {

                }

                @Override
                public void onReturnString(String msg) {
                }

                @Override
                public void onPrintResult(int code, String msg) {

                }
            });
            mSunmiPrinterService.lineWrap(3, null);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void printText(List<PrintContent> contents) {

    }

    @Override
    public void printText(String text) {
        // Goes through the factory's printer rather than this instance, using left alignment, no
        // bold and size 20.
        PrinterFactory.getPrinter().printText(text, LocationType.LEFI, false, 20);
    }

    @Override
    public void printText(String text, LocationType locateType) {
        printText(text, locateType, false);
    }

    @Override
    public void printText(String text, LocationType locateType, boolean isLarge) {
        // Passes bold off and font size 30 on to the four-argument version.
        printText(text, locateType, false, 30);
    }

    @Override
    public void printText(final String text, final LocationType locate, final boolean isBold, final int size) {
        // When no service reference is held, reports failure code 2, which listeners see as
        // onFailure(-1001, "").
        if (!checkPrintStatus()) {
            sendMessage(2, "");
            return;
        }
        // Service calls run on an io thread. Outcomes return to the registered callback only
        // through sendMessage and the Handler, so listeners are notified on the main thread. The
        // final subscriber does nothing.
        Observable.just(text)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMap(new Function<String, ObservableSource<?>>() {
                    @Override
                    public ObservableSource<?> apply(String s) throws Exception {
                        try {
                            // The integer size is used directly as the font size, unlike the size
                            // codes in the PrintBean methods.
                            mSunmiPrinterService.setFontSize(size, null);
                            mSunmiPrinterService.sendRAWData(isBold ? new byte[]{} : new byte[]{}, null);
                            if (locate == LocationType.LEFI) {
                                mSunmiPrinterService.setAlignment(0, null);
                            } else if (locate == LocationType.CENTER) {
                                mSunmiPrinterService.setAlignment(1, null);
                            } else if (locate == LocationType.RIGHT) {
                                mSunmiPrinterService.setAlignment(2, null);
                            }
                            mSunmiPrinterService.printText(text + "\n", new InnerResultCallback() {
                                @Override
                                public void onRunResult(boolean isSuccess) {
                                    // A successful run result becomes message 1 (onSuccess) and a
                                    // failed one becomes message 2. Both are sent only when a
                                    // callback is registered.
                                    if (mPrinterCallback != null) {
                                        if (isSuccess) {
                                            sendMessage(1, "");
                                        } else {
                                            sendMessage(2, "");
                                        }
                                    }
                                }

                                @Override
                                public void onRaiseException(int code, String msg) {
                                    if (mPrinterCallback != null) {
                                        sendMessage(2, msg);
                                    }
                                }

                                @Override
                                public void onReturnString(String msg) {
                                    // Any returned string is treated as a failure and forwarded as
                                    // its message.
                                    if (mPrinterCallback != null) {
                                        sendMessage(2, msg);
                                    }
                                }

                                @Override
                                public void onPrintResult(int i, String s) {

                                }
                            });
                        } catch (RemoteException e) {
                            sendMessage(2, e.getMessage());
                        }
                        // Emits the original text once so that the stream completes; the value
                        // itself is not used.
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
    public void printText(Context context, List<PrintBean> printData) {
        if (printData == null) return;
        // The result is ignored. If binding has not completed and the service is null, the first
        // service call throws NullPointerException, which is handled below.
        checkPrintStatus();
        try {
            mSunmiPrinterService.enterPrinterBuffer(true);
            for (PrintBean data : printData) {
                mSunmiPrinterService.printerInit(null);
                if (TextUtils.equals(data.getLineType(), "1")) {
                    mSunmiPrinterService.setFontSize(30.0F, null);
                    mSunmiPrinterService.printText("", null);
                } else if (TextUtils.equals(data.getLineType(), "2")) {
                    mSunmiPrinterService.setFontSize(30.0F, null);
                    mSunmiPrinterService.printText("", null);
                } else {
                    float fontSize = 30.0F;
                    switch (data.getSize()) {
                        case "1":
                            fontSize = 45.0F;
                            break;
                        case "2":
                            fontSize = 42.0F;
                            break;
                        case "3":
                            fontSize = 39.0F;
                            break;
                        case "4":
                            fontSize = 36.0F;
                            break;
                        case "5":
                            fontSize = 30.0F;
                            break;
                        case "6":
                            fontSize = 27.0F;
                            break;
                        case "7":
                            fontSize = 25.0F;
                            break;
                        case "8":
                            fontSize = 24.0F;
                            break;
                        case "9":
                            fontSize = 22.0F;
                            break;
                        case "10":
                            fontSize = 20.0F;
                            break;
                    }
                    mSunmiPrinterService.setFontSize(fontSize, null);
                    mSunmiPrinterService.sendRAWData(TextUtils.equals(data.getBold(), "0") ? new byte[]{} : new byte[]{}, null);
                    String locate = data.getLocate();
                    int locateHash = locate.hashCode();
                    if (locateHash == 76 && locate.equals("")) {
                        mSunmiPrinterService.setAlignment(0, null);
                    } else if (locateHash == 77 && locate.equals("")) {
                        mSunmiPrinterService.setAlignment(1, null);
                    } else if (locateHash == 82 && locate.equals("")) {
                        mSunmiPrinterService.setAlignment(2, null);
                    }
                    if (data.getBitmap() != null) {
                        mSunmiPrinterService.printBitmap(data.getBitmap(), null);
                    } else if (!TextUtils.isEmpty(data.getImgUrl())) {
                        //图片打印
                        mSunmiPrinterService.printBitmap(BarcodeBitmapFactory.loadBitmap(data.getImgUrl()), null);

                    } else if (!TextUtils.isEmpty(data.getBarcode())) {
                        //条形码打印
                        if (TextUtils.equals("2", data.getBarType())) {
                            mSunmiPrinterService.sendRAWData(PrinterCommands.buildBarcodeCommand(data.getBarcode() + "", 120, 2, 0), null);
                            mSunmiPrinterService.lineWrap(1, null);
                        } else {
                            mSunmiPrinterService.printQRCode(data.getBarcode(), 6, 3, null);
                        }
                    } else if (!TextUtils.isEmpty(data.getContent())) {
                        //文本打印
                        mSunmiPrinterService.printText(data.getContent() + "\n", null);
                    }
                }

                if (!TextUtils.isEmpty(data.getSpace()) && !TextUtils.equals("0", data.getSpace())) {
                    mSunmiPrinterService.lineWrap(Integer.valueOf(data.getSpace()), null);
                }
            }
            mSunmiPrinterService.lineWrap(3, null);
            mSunmiPrinterService.commitPrinterBufferWithCallback(new InnerResultCallback() {
                @Override
                public void onRunResult(boolean isSuccess) {

                }

                @Override
                public void onRaiseException(int code, String msg) {
                }

                @Override
                public void onReturnString(String msg) {

                }

                @Override
                public void onPrintResult(int code, String msg) {
                    // Code 0 sends message 1 (onSuccess). Any other code clears the service, so
                    // the next checkPrintStatus rebinds, and reports failure -1001 with the
                    // service's message.
                    if (code == 0) {
                        //回调写在这里
                        sendMessage(1, "");
                    } else {
                        mSunmiPrinterService = null;
                        sendMessage(2, msg);
                    }
                }
            });

            mSunmiPrinterService.exitPrinterBuffer(true);
        } catch (RemoteException e) {
            // A failed remote call leaves the buffer open. Exiting with false discards the
            // buffered lines before the service reference is dropped.
            if (mSunmiPrinterService != null) {
                try {
                    mSunmiPrinterService.exitPrinterBuffer(false);
                } catch (RemoteException e1) {
                    e1.printStackTrace();
                }
            }

            mSunmiPrinterService = null;
            // Unlike the NullPointerException path below, this failure is only queued when a
            // callback is registered. Exceptions of other types, such as a non-numeric space, are
            // not caught here and reach the caller.
            if (mPrinterCallback != null) {
                sendMessage(2, "");
            }
        } catch (NullPointerException e) {
            mSunmiPrinterService = null;
            sendMessage(2, "");
        }
    }

    @Override
    public void cutPager() {

    }

    @Override
    public void printQRCode(String data, int x, int width) throws RemoteException {
        // Prints with module size 4 and error level 3, whatever x and width hold.
        mSunmiPrinterService.printQRCode(data, 4, 3, null);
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
    public void lineWarp(int num) throws RemoteException {
        mSunmiPrinterService.lineWrap(num, null);
    }

    @Override
    public void printBarCode(String data, int symbology, int height) throws Exception {
        // Defaults the width to 8. The four-argument version then defaults the text position to 0
        // before calling the service.
        printBarCode(data, symbology, height, 8);
    }

    @Override
    public void printBarCode(String data, int symbology, int height, int width) throws Exception {
        printBarCode(data, symbology, height, width, 0);
    }

    @Override
    public void printBarCode(String data, int symbology, int height, int width, int textposition) throws Exception {
        mSunmiPrinterService.printBarCode(data, symbology, height, width, textposition, null);
    }

    @Override
    public void registerPrintCallback(PrintCallback callback) {
        // Only one listener is kept; a new registration replaces the old one. It receives
        // Handler-delivered results from the Context-list and single-string print paths.
        this.mPrinterCallback = callback;
    }

    @Override
    public void unregisterPrintCallback() {
        this.mPrinterCallback = null;
    }

    @Override
    public void printQRCode(final String data) throws RemoteException {
        mSunmiPrinterService.printQRCode(data, 4, 3, null);
    }

    /**
     * Connection listener shared by binding and unbinding. It updates the outer instance's service
     * and connected flag, then reports to the optional check callback.
     */
    public class InnerPrinterCallback extends com.sunmi.peripheral.printer.InnerPrinterCallback {
        public PrinterCheckCallback callback;

        @Override
        public void onConnected(SunmiPrinterService service) {
            // Setting the flag and the service here is what lets checkPrinter report success
            // immediately on later calls.
            isConnected = true;
            mSunmiPrinterService = service;
            if (callback != null) {
                callback.onConnectionSuccess(SunmiV2Printer.this);
            }
        }

        @Override
        public void onDisconnected() {
            // Only the flag is cleared; the service reference stays, so checkPrintStatus still
            // returns true after a disconnect while it starts a rebind. The check callback
            // receives failure code 4.
            isConnected = false;
            if (callback != null) {
                callback.onFailure(4, "打印机服务已断开");
            }
        }

        public void setCallback(PrinterCheckCallback callback) {
            this.callback = callback;
        }
    }
}
