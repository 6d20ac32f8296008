/*
 * Drives a built-in receipt printer through a device manager and reports results to one registered
 * PrintCallback. checkPrinter binds on first use: the manager's init callback stores the
 * AdvancedPrinter, installs a status listener and notifies the caller. Later calls query the
 * printer status instead. The list form of printText turns each PrintBean row into separators,
 * barcodes or centred rich text, then flushes the buffer. Results reach the callback either
 * straight from the printer's event listener or through a main-looper Handler. The printer,
 * connection flag and callback are fields shared by all of these paths.
 */
package com.quarinex.printer.core.weipos;

import device.api.AdvancedPrinter;
import device.api.DeviceManager;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.text.TextUtils;

import device.service.WeiposManager;

import com.quarinex.printer.base.model.LocationType;
import com.quarinex.printer.base.model.PrintBean;
import com.quarinex.printer.base.model.PrintContent;

import printerapi.Printer2;
import printerapi.PrintCallback;
import printerbase.PrinterCheckCallback;

import printer5.TextWidthUtil;

import java.io.IOException;
import java.util.List;
import java.util.regex.Pattern;

public class WeiPosPrinter implements Printer2 {
    public Pattern pattern = Pattern.compile("\\s{3,}");
    public Context mContext;
    /**
     * Set true only after a successful bind and false on destroy, error or a failed init; it is
     * raised after config.onConnectionSuccess returns, so it is still false during that first
     * callback.
     */
    public boolean isConnected = false;
    /**
     * Null until the manager reports onInitSuccess, and reset to null on destroy or an init
     * exception; checkPrinter uses null to decide whether to bind.
     */
    public device.api.AdvancedPrinter latticePrinter;
    /**
     * Character widths of one line at LARGE and MEDIUM font size, used as the space available when
     * centring text.
     */
    public static final int largeSize = 24;
    public static final int mediumSize = 32;
    /**
     * The only result listener; it is replaced by registerPrintCallback or the printText overload
     * that takes a callback, and every report is dropped while it is null.
     */
    public PrintCallback mPrinterCallback;

    /**
     * Bound to the main looper, so callbacks sent through sendMessage run on the main thread; the
     * text is read from the "msg" key of the message bundle, and a `what` outside 1–4 is ignored.
     */
    public Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (mPrinterCallback == null) {
                return;
            }
            Bundle bundle = msg.getData();
            String message = "";
            if (bundle != null) {
                message = bundle.getString("msg");
            }
            switch (msg.what) {
                case 1:
                    //打印成功
                    mPrinterCallback.onSuccess();
                    break;
                case 2:
                    //打印失败
                    mPrinterCallback.onFailure(-1001, message);
                    break;
                case 3:
                    //正在打印
                    mPrinterCallback.onPrinting();
                    break;
                case 4:
                    // Code 4 reports failure as -1000, while code 2 reports -1001, so callers can
                    // tell the two failure kinds apart.
                    mPrinterCallback.onFailure(-1000, message);
                    break;

            }
        }
    };

    /**
     * Posts a result code and text to mHandler; in the shown code it is only called with code 2,
     * when binding throws and there is no check callback.
     */
    private void sendMessage(int what, String message) {
        Message msg = mHandler.obtainMessage();
        msg.what = what;
        Bundle bundle = new Bundle();
        bundle.putString("msg", message);
        msg.setData(bundle);
        mHandler.sendMessage(msg);
    }

    @Override
    public void initUse(Context context) {

    }

    /**
     * 绑定打印机
     */
    private void bindService(final PrinterCheckCallback config) {
        // Binding is asynchronous: init returns at once and the listener below later delivers
        // success, destroy or error; only an exception thrown by init itself is handled
        // synchronously in the catch block.
        try {
            WeiposManager.getInstance().init(mContext, new DeviceManager.DeviceManagerListener() {
                @Override
                public void onInitSuccess() {
                    latticePrinter = WeiposManager.getInstance().getAdvancedPrinter();
                    // Printer events go straight to mPrinterCallback rather than through mHandler:
                    // status 3 means success, statuses 5 and 7 are ignored, and every other status
                    // becomes onFailure code 2 with getPrintErrorInfo appended.
                    latticePrinter.setOnEventListener((status, message) -> {
                        if (status == 7 || status == 5) {
                            return;
                        }
                        if (status == 3) {
                            if (mPrinterCallback != null) {
                                mPrinterCallback.onSuccess();
                            }
                        } else {
                            if (mPrinterCallback != null) {
                                mPrinterCallback.onFailure(2, "errorCode:" + status + " message:" + message + "#" + getPrintErrorInfo(status));
                            }
                        }
                    });
                    // A null config, as passed by initPrinter, still completes the bind; only the
                    // notification is skipped.
                    if (config != null) {
                        config.onConnectionSuccess(WeiPosPrinter.this);
                    }
                    isConnected = true;
                }

                @Override
                public void onDestroy() {
                    latticePrinter = null;
                    isConnected = false;
                }

                @Override
                public void onError(String s) {
                    if (config != null) {
                        config.onFailure(2, s);
                    }
                    isConnected = false;
                }
            });
        } catch (Exception e) {
            // Clearing the printer makes the next checkPrinter call try to bind again.
            latticePrinter = null;
            isConnected = false;
            if (config != null) {
                config.onFailure(2, e.getMessage());
            } else {
                sendMessage(2,e.getMessage());
            }
        }
    }

    @Override
    public boolean isInit() {
        return false;
    }

    /**
     * Builds "printerState:<n> result:" and appends a text for states 0, 1, 2, 4, 6 and 8; any
     * other state leaves the suffix empty, e.g. 9 gives "printerState:9 result:".
     */
    public static String getPrintErrorInfo(int state) {
        String result = "printerState:" + state + " result:";
        switch (state) {
            case 4:
                result += "打印机高温";
                break;
            case 0:
                result += "打印机未知错误";
                break;
            case 6:
                result += "连接打印机失败";
                break;
            case 2:
                result += "打印机卡纸";
                break;
            case 8:
                result += "打印失败";
                break;
            case 1:
                result += "打印机缺纸";
                break;
            default:
                break;
        }
        return result;
    }

    /**
     * 打印行间分隔线
     */
    private String getSeparatorLine() {
        // Draws 32 dashes, the same as mediumSize, so a separator fills one medium-font line,
        // followed by a newline.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 32; i++) {
            sb.append("-");
        }
        sb.append("\n");
        return sb.toString();
    }

    /**
     * 打印空格
     */
    public static String getBlankBySize(int size) {
        // Gives an empty string for zero or negative sizes because the loop body never runs.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < size; i++) {
            sb.append(" ");
        }
        return sb.toString();
    }

    @Override
    public void reset() {

    }

    @Override
    public void lineWarp(int lineNum) throws RemoteException, IOException {

    }

    /**
     * Prints in medium bold Song font and then clears the buffer; latticePrinter must already be
     * bound by checkPrinter or initPrinter.
     */
    @Override
    public void printText(String text) {
        latticePrinter.printRich(text, AdvancedPrinter.SongType.SONG, AdvancedPrinter.FontSize.MEDIUM, AdvancedPrinter.FontStyle.BOLD);
        latticePrinter.clearBuffer();
    }

    @Override
    public void printText(String text, LocationType locationType) {

    }

    @Override
    public void printText(String text, LocationType locationType, boolean ifBold) {

    }

    @Override
    public void printText(String text, LocationType locationType, boolean ifBold, int lineWidth) {

    }

    @Override
    public void printBarCode(String text, int width, int height) throws Exception {

    }

    @Override
    public void printBarCode(String text, int width, int height, int align) throws Exception {

    }

    @Override
    public void printBarCode(String text, int width, int height, int align, int textPosition) throws Exception {

    }

    @Override
    public void printQRCode(String text) throws RemoteException {

    }

    @Override
    public void printQRCode(String text, int width, int height) throws RemoteException {

    }

    @Override
    public void cutPager() {

    }

    @Override
    public void printBitmap(Context context, Bitmap bitmap) {

    }

    @Override
    public void printText(List<PrintContent> list) {

    }

    /**
     * Handles each row in order and calls setFontSize and clearBuffer only after the last row. Any
     * exception stops the remaining rows and goes to mPrinterCallback as code 2 with its message.
     * The context argument is not used.
     */
    @Override
    public void printText(Context context, List<PrintBean> list) {
        try {
            for (PrintBean printData : list) {
                // The 0.2 spacing only stays in effect for separator and barcode rows, because
                // plain text rows reset it to 0.1.
                if (printData.getLineSpace() == 0) {
                    latticePrinter.setLineSpacing(0.1);
                } else {
                    latticePrinter.setLineSpacing(0.2);
                }
                // Line types "1" and "2" both print the same bold dashed separator.
                if (TextUtils.equals(printData.getLineType(), "1")) {
                    latticePrinter.printRich(getSeparatorLine(), device.api.AdvancedPrinter.SongType.SONG, device.api.AdvancedPrinter.FontSize.MEDIUM, device.api.AdvancedPrinter.FontStyle.BOLD);
                } else if (TextUtils.equals(printData.getLineType(), "2")) {
                    latticePrinter.printRich(getSeparatorLine(), device.api.AdvancedPrinter.SongType.SONG, device.api.AdvancedPrinter.FontSize.MEDIUM, device.api.AdvancedPrinter.FontStyle.BOLD);
                } else {
                    if (!TextUtils.isEmpty(printData.getBarcode())) {
                        // A non-empty barcode with bar type "2" is printed as a barcode; any other
                        // bar type passes the value to printWithAlign, centred.
                        if(TextUtils.equals("2", printData.getBarType())){
                            latticePrinter.printBarCode(printData.getBarcode(), 500, 80, 73);
                        } else {
                            latticePrinter.printWithAlign(printData.getBarcode(), 300, device.api.ThermalPrinter.Alignment.CENTER);
                        }
                    } else {
                        latticePrinter.setLineSpacing(0.1);
                        device.api.AdvancedPrinter.FontSize fontsize = device.api.AdvancedPrinter.FontSize.MEDIUM;
                        int width = mediumSize;
                        // Size "2" switches to LARGE font and a 24-character width; every other
                        // value keeps MEDIUM and 32.
                        if(TextUtils.equals("2", printData.getSize())){
                            fontsize = device.api.AdvancedPrinter.FontSize.LARGE;
                            width = largeSize;
                        }
                        // Null or empty content becomes "" and other content is trimmed, so
                        // leading spaces never add to the centring pad.
                        String content = TextUtils.isEmpty(printData.getContent()) ? "" : printData.getContent().trim();
                        if (TextUtils.equals("M", printData.getLocate())) {
                            // Pads with half the free width, rounded down: medium text that
                            // measures 10 gives (32 − 10) / 2 = 11 spaces, and large text
                            // measuring 5 gives 19 / 2 = 9.5, so 9 spaces. Text wider than the
                            // line gives a negative count, and therefore no padding.
                            double leftBlankNum = width - TextWidthUtil.measure(content);
                            content =  getBlankBySize((int) (leftBlankNum / 2)) + content;
                        } else if (TextUtils.equals("R", printData.getLocate())) {

                        }
                        if (content.indexOf("@") == -1) {
                            latticePrinter.printRich(content + "\n", device.api.AdvancedPrinter.SongType.SONG, fontsize, device.api.AdvancedPrinter.FontStyle.BOLD);
                        } else {
                            // 文本在 "@" 之后的部分用大号字体打印
                            String myString = content;
                            // For "Table 5@Delivery" the first part prints in the row's font with
                            // no newline, then "Delivery" prints LARGE on the same line. Text
                            // after a second "@" is not printed. "abc@" has no second part, so the
                            // catch leaves platform as "" and only a newline follows. A lone "@"
                            // splits to an empty array and prints nothing.
                            String[] subString = myString.split("@");
                            if (subString != null && subString.length > 0) {
                                latticePrinter.printRich(subString[0], device.api.AdvancedPrinter.SongType.SONG, fontsize, device.api.AdvancedPrinter.FontStyle.BOLD);
                                String platform = "";
                                try {
                                    platform = subString[1];
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                latticePrinter.printRich(platform + "\n", device.api.AdvancedPrinter.SongType.SONG, device.api.AdvancedPrinter.FontSize.LARGE, AdvancedPrinter.FontStyle.BOLD);
                            }
                        }

                    }
                }
            }
            latticePrinter.setFontSize(5);
            latticePrinter.clearBuffer();
        } catch (Exception e) {
            if (mPrinterCallback != null) {
                mPrinterCallback.onFailure(2, e.getMessage());
            }
        }

    }

    @Override
    public void checkPrinter(final PrinterCheckCallback config) {
        // A printer that is not bound triggers binding, and config hears the result later from
        // bindService. Otherwise the current status is mapped at once.
        if (latticePrinter == null) {
            bindService(config);
        } else {
            final int status = latticePrinter.getPrinterStatus();
            switch (status) {
                case 4:
                    if (config != null) {
                        config.onFailure(status, "打印机高温");
                    }
                    break;
                case 0:
                    if (config != null) {
                        config.onFailure(status, "打印机未知错误");
                    }
                    break;
                case 6:
                    if (config != null) {
                        config.onFailure(status, "连接打印机失败");
                    }
                    break;
                case 2:
                    if (config != null) {
                        config.onFailure(status, "打印机卡纸");
                    }
                    break;
                case 8:
                    if (config != null) {
                        config.onFailure(status, "打印失败");
                    }
                    break;
                case 1:
                    if (config != null) {
                        config.onFailure(status, "打印机缺纸");
                    }
                    break;
                // Statuses 3, 5 and 7 count as ready, matching the statuses the event listener
                // does not report as failures; a status outside the listed cases calls neither
                // method on config.
                case 3:
                case 5:
                case 7:
                    if (config != null) {
                        config.onConnectionSuccess(WeiPosPrinter.this);
                    }
                    break;
            }
        }
    }
    @Override
    public void registerPrintCallback(PrintCallback callback) {
        // Replaces any earlier callback; only one listener is kept.
        mPrinterCallback = callback;
    }

    @Override
    public void unregisterPrintCallback() {
        mPrinterCallback = null;
    }

    @Override
    public void destroyPrinter() {
        try{
            // Any exception from destroy is swallowed. The manager's onDestroy callback is what
            // clears latticePrinter and isConnected.
            WeiposManager.getInstance().destroy();
        }catch (Exception e){
        }
    }

    @Override
    public void initPrinter(Context context) {
        // The context must be stored before checkPrinter, because bindService passes mContext to
        // the manager's init; with a null config, readiness is only visible through isConnected.
        mContext = context;
        checkPrinter(null);
    }

    @Override
    public void printText(List<PrintBean> list, PrintCallback callback) {
        // Overwrites the registered callback, so results of this and later prints go to the new
        // listener until it is replaced or unregistered.
        mPrinterCallback = callback;
        printText(null,list);
    }

    @Override
    public void printImaginaryLine() throws RemoteException {

    }

    @Override
    public void printFullLine() throws RemoteException {

    }
}
